package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import androidx.core.content.ContextCompat;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.helper.TimeParseException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Static forms of the app's small view and theme helpers, as Java and Kotlin callers name them.
 */
public final class CommonUtils {
    /** A parent row of the category tree with a child besides its "add a child" cell. */
    public static boolean isContainsChild(CategoryNode node) {
        return node != null && node.itemType == 0 && node.childNodes.size() > 1;
    }

    private CommonUtils() {
    }

    /** Focuses the field and opens the soft keyboard on it. */
    public static void showSoftInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Attaches a TextWatcherBuilder to the field; setup fills in its callbacks. */
    public static void addTextWatcher(EditText editText, Function1<? super TextWatcherBuilder, Unit> setup) {
        setup.invoke(new TextWatcherBuilder(editText));
    }

    /**
     * The theme's colour for attrId. Bit 2 of mask means no default colour was given, and the
     * theme default colour is used.
     */
    /** Redraws the chart after its data changed. */
    public static void refreshChart(com.github.mikephil.charting.charts.Chart<?> chart) {
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    public static int obtainAttrColor(Context context, int attrId, int defaultColor, int mask) {
        if ((mask & 2) != 0) {
            defaultColor = R.color.colorThemeDefault;
        }
        return UiExtKt.obtainAttrColor(context, attrId, defaultColor);
    }

    public static void makeVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void makeGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static String getStringById(int stringRes) {
        return YiYuApp.getInstance().getString(stringRes);
    }

    /** The MD5 of the text's UTF-8 bytes in lowercase hex, leading zeros dropped as String.md5() drops them. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, digest).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isEmail(CharSequence text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** A result whose code is 200. */
    public static boolean isSuccess(ResultInfo<?> result) {
        return result.code == 200;
    }

    /** Runs the action and returns how long it took, in milliseconds. */
    public static double measureTimeMillis(Function0<?> action) {
        long start = SystemClock.elapsedRealtimeNanos();
        action.invoke();
        return (SystemClock.elapsedRealtimeNanos() - start) / 1_000_000.0;
    }

    public static String stringOf(int stringRes) {
        return getStringById(stringRes);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** Bit 1 of mask means no tag was given, and the app's tag is used. */
    public static void logDebug(String tag, String msg, int mask) {
        Log.d((mask & 1) != 0 || tag == null ? "YI_YU_APP" : tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        logDebug(tag, msg, 0);
    }

    /**
     * What a tap on a record widget opens: the new-record page, marked as entered from a widget
     * (KEY_ENTER_RECORD_FROM 1), so that it leaves the app afterwards when the widget setting says so.
     */
    public static android.app.PendingIntent newRecordPendingIntent(Context context) {
        android.content.Intent intent = new android.content.Intent(context,
                dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity.class)
                .putExtra("KEY_ENTER_RECORD_FROM", 1)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return android.app.PendingIntent.getActivity(context, 0, intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
    }

    public static void logDebugWithDefaultTag(String tag, String msg, int mask) {
        logDebug(tag, msg, mask);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static int dpToPxInt(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void disableInput(EditText editText) {
        UiExtKt.disableInput(editText);
    }

    public static void removeBackground(View view) {
        view.setBackgroundResource(0);
    }

    public static LocalDate toLocalDate(Date date) {
        return DateExtKt.toLocalDate(date);
    }

    /** The date that format reads from text; text it cannot read throws TimeParseException. */
    public static Date parseExact(SimpleDateFormat format, String text) {
        Date date;
        try {
            date = format.parse(text);
        } catch (ParseException e) {
            date = null;
        }
        if (date == null) {
            throw new TimeParseException();
        }
        return date;
    }

    /** The view's text as a String, never null. */
    public static String getTextContent(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString();
    }

    /** Shows a gone view and hides a shown one. */
    public static void toggleVisibility(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The text on one line: each line break becomes a space. A null text gives the fallback, or ""
     * when bit 2 of mask says no fallback was given.
     */
    public static String newLineToSpace(String text, String fallback, int mask) {
        if (text == null) {
            return (mask & 2) != 0 || fallback == null ? "" : fallback;
        }
        return text.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ');
    }

    /** The text to show for a failure: the no-network text, else its message, else an unknown error. */
    public static String extraError(Throwable throwable) {
        if (throwable instanceof dalvivan.me.base.helper.net.NoConnectivityException) {
            return getStringById(R.string.network_no_connectivity);
        }
        String message = throwable.getMessage();
        return message != null ? message : getStringById(R.string.error_unknown);
    }

    /** The amount as plain text; with stripZeros, without trailing zeros ("12.50" gives "12.5"). */
    public static String formatAmount(double amount, boolean stripZeros) {
        java.math.BigDecimal value = java.math.BigDecimal.valueOf(amount).setScale(2, java.math.RoundingMode.HALF_UP);
        return (stripZeros ? value.stripTrailingZeros() : value).toPlainString();
    }

    /** A list's empty view: an image above a line of text. */
    public static View emptyView(Context context, int drawableRes, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(android.view.Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        return view;
    }

    /** Loads a book's cover picture (an address or a path) into the view, with the default cover as a thumbnail. */
    public static void loadBookCover(android.widget.ImageView view, String coverUrl) {
        com.bumptech.glide.Glide.with(view).asDrawable().load(coverUrl).thumbnail(com.bumptech.glide.Glide.with(view).asDrawable().load("https://www.helloimg.com/images/2020/12/25/clip-dancing-in-front-of-the-laptop60961505ce07cbbf.png")).into(view);
    }

    /** The theme colour of attrId as a one-colour list, for tints. */
    public static android.content.res.ColorStateList obtainColorStateListAttr(Context context, int attrId) {
        return android.content.res.ColorStateList.valueOf(UiExtKt.obtainAttrColor(context, attrId, R.color.colorThemeDefault));
    }

    public static android.content.res.ColorStateList getBackgroundTintAttr(Context context, int attrId) {
        return obtainColorStateListAttr(context, attrId);
    }

    /** The colour of a "#RRGGBB" or "#AARRGGBB" text, or null when it is none. */
    public static Integer parseColorOrNull(String color) {
        try {
            return android.graphics.Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static android.content.res.ColorStateList colorStateList(int color) {
        return android.content.res.ColorStateList.valueOf(color);
    }

    /** A success carrying data (null for none). */
    public static <T> ResultBoolean<T> successResultWithDefault(T data) {
        return new ResultBoolean<>(true, "", data);
    }

    /** The theme attribute's colour in this context. */
    public static int getAttrColor(android.content.Context context, int attr) {
        return StatTabExtKt.getAttrColor(context, attr);
    }

    /** Shows the view, or hides it (gone). */
    public static void visible(android.view.View view, boolean visible) {
        view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * A filled line set for the classify chart in color (-1: the theme's primary colour; colorType
     * and mask are the callers' and change nothing here); circleHoleColor -1 leaves the hole's
     * colour as it is.
     */
    public static com.github.mikephil.charting.data.LineDataSet getLineChartDataSet(Context context,
            java.util.List<com.github.mikephil.charting.data.Entry> entries, int colorType, int color, int circleHoleColor, int mask) {
        com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(entries, "");
        set.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        set.setLineWidth(1.32f);
        int lineColor = color != -1 ? color : obtainAttrColor(context, R.attr.colorThemePrimary, 0, 2);
        set.setColor(lineColor);
        set.setFillColor(lineColor);
        set.setDrawFilled(true);
        set.setFillAlpha(48);
        set.setDrawCircles(true);
        set.setDrawCircleHole(true);
        set.setCircleColor(lineColor);
        if (circleHoleColor != -1) {
            set.setCircleHoleColor(circleHoleColor);
        }
        set.setCircleRadius(2.8f);
        set.setCircleHoleRadius(1.48f);
        set.setDrawHighlightIndicators(false);
        return set;
    }

    /** Hides the markers until the next selection and redraws the chart with its new data. */
    public static void resetLineChart(com.github.mikephil.charting.charts.LineChart chart) {
        chart.setDrawMarkers(false);
        chart.animateXY(520, 520);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /** The view of that id under root, or null. */
    public static <T extends android.view.View> T findChildViewById(android.view.View root, int id) {
        return root.findViewById(id);
    }

    /** The first and last millisecond of the month that begins on startDay of year and month. */
    public static kotlin.Pair<Long, Long> monthRange(int year, int month, int startDay) {
        TimeRange range = TimeRange.Companion.ofMonth(year, month, startDay);
        return new kotlin.Pair<>(range.getStart(), range.getEnd());
    }
}
