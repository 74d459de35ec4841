package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import dalvivan.me.base.widget.RecordWidgetService;
import kotlin.jvm.functions.Function0;

/**
 * The app's static helpers that its Java callers reach as AppUtils.*: version and channel of the
 * package, the Koin container, date conversions and money text. They do what the app's Kotlin
 * helpers of the same meaning do (obtainAppVersionName, getChannel, toLocalDate, dateInMillis,
 * logInfo ...). The int last argument of the log and date helpers is the caller's mask of
 * defaulted arguments: bit 1 = the tag (or maxTime), bit 2 = minTime.
 * (The first commit's AppUtils.kt holds library pieces under this name; it waits in src/pending.)
 */
public final class AppUtils {
    /** Copies text to the clipboard and shows tip (copiedTipRes and mask: unused defaults). */
    public static void copyToClipboard(String text, Context context, int copiedTipRes, String tip, int mask) {
        android.content.ClipboardManager manager = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
        UiExtKt.toastShort(context, tip);
    }

    private AppUtils() {
    }

    /** The colour that id names: a theme attribute's colour, or a colour resource (its callers pass both). */
    public static int getColor(Context context, int id) {
        if ("attr".equals(context.getResources().getResourceTypeName(id))) {
            return obtainAttrColor(context, id, 0, 2);
        }
        return androidx.core.content.ContextCompat.getColor(context, id);
    }

    public static String getVersionName(Context context) {
        return getAppVersionName(context);
    }

    /** The package's versionName, or "unknown". */
    public static String getAppVersionName(Context context) {
        String versionName = "unknown";
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (name != null) {
                versionName = name;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /** The package's version code, or 0 when the package is not found. */
    public static long getAppVersionCode(Context context) {
        long versionCode = 0L;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /** The APP_CHANNEL meta-data of the application, or "unknown". */
    public static String getAppChannel(Context context) {
        String channel = "unknown";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String value = appInfo.metaData != null ? appInfo.metaData.getString("APP_CHANNEL") : null;
            channel = value != null ? value : "unknown";
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
    }

    // The app's log helpers produce no output (as logInfo, logDebug and logWarning do).
    public static void logInfo(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg, int defaultsMask) {
    }

    public static void logDefault(String tag, String msg, int defaultsMask) {
    }

    public static void logDebugWithDefaultTag(String tag, String msg, int defaultsMask) {
    }

    public static void logInfoWithDefaultTag(String tag, String msg, int defaultsMask) {
    }

    public static void logWarningWithDefaultTag(String tag, String msg, int defaultsMask) {
    }

    /** The Koin container that startKoin registered. */
    public static Koin getDefaultKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public static Koin getKoinApplication() {
        return GlobalContext.INSTANCE.get();
    }

    /** The calendar date of the instant in the default time zone. */
    public static LocalDate toLocalDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Millis of the date at 23:59:59.999 when maxTime, else at 00:00:00.000 (minTime and the
     * default give the same). Mask bit 1 = maxTime defaulted (false), bit 2 = minTime defaulted.
     */
    public static long dateInMillis(LocalDate date, boolean maxTime, boolean minTime, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            maxTime = false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        if (maxTime) {
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar.getTimeInMillis();
    }

    /** The amount rounded half-up to two places, for example 12.345 gives "12.35". */
    public static String formatMoney(double amount, boolean flag) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Refreshes the home-screen widgets when any is placed (for Kotlin callers, which cannot reach
     * RecordWidgetService.Companion, a field hidden by the class of the same name).
     */
    public static void updateWidgetsIfPresent(Context context) {
        RecordWidgetService.Companion.updateWidgetsIfPresent(context);
    }

    /** Runs the task at once on the calling thread. */
    public static void runTask(Function0<?> task) {
        task.invoke();
    }

    /** The colour list of a colour resource, resolved against the context's theme. */
    public static android.content.res.ColorStateList getThemeColorStateList(Context context, int colorRes) {
        return androidx.core.content.ContextCompat.getColorStateList(context, colorRes);
    }

    /** A remark as a list shows it, on one line; mask is the caller's mask of defaulted arguments. */
    public static String formatRemark(String remark, String fallback, int mask) {
        return CommonUtils.newLineToSpace(remark, fallback, mask);
    }

    public static String getStringById(int stringRes) {
        return CommonUtils.getStringById(stringRes);
    }

    /** Sets the calendar to the start of its day (00:00:00.000). */
    public static void appendMinimumTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** Sets the calendar to the end of its day (23:59:59.999). */
    public static void appendMaximumTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /** Joins a further condition to a where-clause: " and " once the clause holds one. */
    public static void appendAnd(StringBuilder clause) {
        if (clause.length() > 0) {
            clause.append(" and ");
        }
    }

    public static void makeVisible(android.view.View view) {
        view.setVisibility(android.view.View.VISIBLE);
    }

    public static void makeGone(android.view.View view) {
        view.setVisibility(android.view.View.GONE);
    }

    /** The theme's colour for attrId; mask bit 2 means the default was left out. */
    public static int obtainAttrColor(Context context, int attrId, int defaultColor, int mask) {
        return CommonUtils.obtainAttrColor(context, attrId, defaultColor, mask);
    }

    /** Redraws a chart after its data changed. */
    public static void invalidateChart(com.github.mikephil.charting.charts.Chart<?> chart) {
        chart.notifyDataSetChanged();
        chart.invalidate();
    }
}
