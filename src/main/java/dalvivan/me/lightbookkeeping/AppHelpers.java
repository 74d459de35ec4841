/*
 * Standalone static helpers with no shared state, each called on its own: string joins and
 * StringBuilder appends, Kotlin-style null checks on resource strings before a toast-and-finish
 * call, BigDecimal rounding that ends in a double, and small wrappers over MaterialDialog,
 * ARouter, JavaMail and RecyclerView header inflation. Several methods take a String used only as
 * the label Intrinsics puts in its NullPointerException when the checked value is null. Methods
 * that append to a caller's StringBuilder change it in place and return its full content, not just
 * the new part.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.TableInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;

import com.sun.mail.util.PropUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;

import javax.mail.internet.InternetHeaders;

import dalvivan.me.base.database.entities.Record;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.settings.ui.user.profile.ProfileActivity;

import org.xmlpull.v1.XmlPullParser;

public class AppHelpers
{
    /**
     * Bits of n2 drop arguments: bit 1 passes null instead of the resource n, bit 2 null instead
     * of the text, bit 4 null instead of the callback; for n2 = 5 the call is message(null,
     * charSequence, null). The dialog is shown right after its message is set.
     */
    public static void showWithText(int n, MaterialDialog dialog, CharSequence charSequence, Function1 unaryFunction, int n2) {
        dialog.message((n2 & 1) != 0 ? null : Integer.valueOf(n), (n2 & 2) != 0 ? null : charSequence, (n2 & 4) != 0 ? null : unaryFunction);
        dialog.show();
    }

    public static String concatPair(String str, String str2)
    {
        return str + str2;
    }

    /**
     * Reads string resource n from the first activity, throws a NullPointerException labelled s if
     * it is null, then hands the text and the second activity to finishActivityAfterToast; the two
     * activities may differ.
     */
    public static void setAuthText(Activity authActivity, int n, String s, Activity authActivity2) {

        String content = authActivity.getString(n);
        Intrinsics.checkNotNullExpressionValue(content, s);
        UiUtilsKt.finishActivityAfterToast(authActivity2, content);
    }

    /**
     * Shifts n by n2, scales by n3, then adds n4: for n = 5, n2 = 2, n3 = 3, n4 = 1 the result is
     * (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float n, float n2, float n3, float n4) {

        return (n - n2) * n3 + n4;
    }

    public static void setInstallmentText(Activity installmentAddActivity, int n, String s, Activity installmentAddActivity2) {

        String content = installmentAddActivity.getString(n);
        Intrinsics.checkNotNullExpressionValue(content, s);
        UiUtilsKt.finishActivityAfterToast(installmentAddActivity2, content);
    }

    public static String concatMixed(String str, int n, String str2, int n2)
    {
        return str + n + str2 + n2;
    }

    /**
     * The three parts are joined with no separator into one property key; PropUtil falls back to
     * bl when that key is not set.
     */
    public static boolean readBooleanProperty(String str, String str2, String str3, Properties properties, boolean bl)
    {
        return PropUtil.getBooleanProperty(properties, str + str2 + str3, bl);
    }

    public static String concatIntBetween(String str, int n, String str2)
    {
        return str + n + str2;
    }

    /**
     * n is milliseconds since the epoch, as java.util.Date takes it; the text follows the
     * formatter's pattern and time zone.
     */
    public static String formatDate(long n, SimpleDateFormat simpleDateFormat, String s) {

        String formatted = simpleDateFormat.format(new Date(n));
        Intrinsics.checkNotNullExpressionValue(formatted, s);
        return formatted;
    }

    public static String concatFour(String str, TableInfo tableInfo, String str2, TableInfo tableInfo2)
    {
        return str + tableInfo + str2 + tableInfo2;
    }

    public static String concatStringInt(String str, int n)
    {
        return str + n;
    }

    /** The same join, under the name that the category defaults call. */
    public static String concatInt(String str, int n) {
        return str + n;
    }

    /**
     * Puts a fresh empty list under string2 and returns it for the caller to fill; an existing
     * list for that name is replaced and dropped, while the key keeps its first insertion position
     * in the LinkedHashMap.
     */
    public static ArrayList putNewListForName(LinkedHashMap linkedHashMap, String string2) {

        ArrayList<?> arrayList = new ArrayList<Object>();
        linkedHashMap.put(string2, arrayList);
        return arrayList;
    }

    public static ArrayList putNewListForId(LinkedHashMap linkedHashMap, Integer id) {

        ArrayList<?> arrayList = new ArrayList<Object>();
        linkedHashMap.put(id, arrayList);
        return arrayList;
    }

    /**
     * Packs the values into a Kotlin Triple in the order n, string2, string3 and passes it to the
     * callback before returning.
     */
    public static void deliverResult(int n, String string2, String string3, Callback2 resultCallback6)
    {
        resultCallback6.onResult(new Triple(n, string2, string3));
    }

    /**
     * Rounds decimal to n places, adds it to bigDecimal and converts to double: for decimal 1.235,
     * n 2, HALF_UP and bigDecimal 10 the result is 10 + 1.24 = 11.24.
     */
    public static double roundedSum(BigDecimal decimal, int n, RoundingMode roundingMode, BigDecimal bigDecimal, String string2, String string3, String string4) {

        // Under RoundingMode.UNNECESSARY setScale throws ArithmeticException when digits would be
        // lost; the three strings only label the null checks below.
        BigDecimal bigDecimal3 = decimal.setScale(n, roundingMode);
        Intrinsics.checkNotNullExpressionValue(bigDecimal, string2);
        Intrinsics.checkNotNullExpressionValue(bigDecimal3, string3);
        BigDecimal bigDecimal4 = bigDecimal.add(bigDecimal3);
        Intrinsics.checkNotNullExpressionValue(bigDecimal4, string4);
        return bigDecimal4.doubleValue();
    }

    public static String concatType(String str, Type type)
    {
        return str + type;
    }

    /**
     * Subtracts the rounded value from minuend: 10 minus 1.235 rounded HALF_UP to 2 places gives
     * 8.76; the double can lose exact decimal digits.
     */
    public static double roundedDifference(BigDecimal decimal, int n, RoundingMode roundingMode, BigDecimal minuend) {

        return minuend.subtract(decimal.setScale(n, roundingMode)).doubleValue();
    }

    /**
     * With a builder holding "id=", n 7 and str ";" the builder becomes and the method returns
     * "id=7;".
     */
    public static String appendIntAndString(StringBuilder stringBuilder, int n, String str)
    {
        stringBuilder.append(n);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String str)
    {
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * n is passed as the header name and header as its value; the new javax.mail.Header goes to
     * the end of the list.
     */
    public static void  addHeader(String n, String header, List fileInfo) {

        fileInfo.add(new javax.mail.Header(n, header));
    }

    public static String concatLong(String str, long l)
    {
        return str + l;
    }

    public static StringBuilder newBuilderWithChar(char c)
    {
        return new StringBuilder().append(c);
    }

    public static double addDoubles(double p1, double p2) {
        return new Double(p1).doubleValue() + p2;
    }

    /**
     * Two unrelated steps: stores the column under name, replacing any earlier column of that
     * name, then returns a new empty set whose initial capacity is n.
     */
    public static HashSet putAndNewSet(HashMap hashMap, String name, TableInfo.Column column, int n) {

        hashMap.put(name, column);
        return new HashSet<String>(n);
    }

    public static StringBuilder newBuilderPair(String str, String str2)
    {
        return new StringBuilder().append(str).append(str2);
    }

    public static String concatThree(String str, String str2, String str3)
    {
        return str + str2 + str3;
    }

    public static String appendLong(StringBuilder stringBuilder, long l, String str)
    {
        stringBuilder.append(l);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {

        return str + fragment + str2;
    }

    /**
     * Appends str1 to the first builder, copies that builder's full content onto the end of the
     * second, and returns a new builder starting with str2; with builders "a" and "x", str1 "b"
     * and str2 "c", the second becomes "xab" and the result holds "c".
     */
    public static StringBuilder appendBuilders(StringBuilder stringBuilder1, String str1, StringBuilder stringBuilder2, String str2) {

        stringBuilder1.append(str1);
        stringBuilder2.append(stringBuilder1.toString());
        return new StringBuilder().append(str2);
    }

    public static void appendFour(StringBuilder stringBuilder, String p1, String p2, String p3, String p4)
    {
        stringBuilder.append(p1);
        stringBuilder.append(p2);
        stringBuilder.append(p3);
        stringBuilder.append(p4);
    }

    public static StringBuilder newBuilderWithInt(String str, int i, String str2)
    {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    public static StringBuilder newBuilder(String str)
    {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderTriple(String str, String str2, String str3)
    {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    /**
     * Builds an ARouter request for path str carrying two string extras, str2 = str3 and str4 =
     * str5, and starts navigation at once.
     */
    public static void navigateWithExtras(String str, String str2, String str3, String str4, String str5)
    {
        ARouter.getInstance().build(str)
                .withString(str2, str3)
                .withString(str4, str5)
                .navigation();
    }

    public static void setProfileText(ProfileActivity profileActivity, int n, String s, ProfileActivity profileActivity2) {

        String content = profileActivity.getString(n);
        Intrinsics.checkNotNullExpressionValue(content, s);
        UiUtilsKt.finishActivityAfterToast(profileActivity2, content);
    }

    /**
     * Adds a leading space, then the view, its adapter, layout manager and context as toString
     * text, so a missing adapter or layout manager shows as null.
     */
    public static String appendRecyclerInfo(RecyclerView recyclerView, StringBuilder stringBuilder4)
    {
        stringBuilder4.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return stringBuilder4.toString();
    }

    /**
     * The simple name is written twice, before str and before str2: for a class Foo, str " and "
     * and str2 "." the builder gains "Foo and Foo.".
     */
    public static String appendSimpleNames(Class<?> cls, StringBuilder stringBuilder2, String str, String str2)
    {
        stringBuilder2.append(cls.getSimpleName())
                .append(str)
                .append(cls.getSimpleName())
                .append(str2);
        return stringBuilder2.toString();
    }

    /**
     * Throws a NullPointerException labelled str when textView is null, otherwise shows the text
     * RecordFormatter.formatAmount builds from d, record, z and i.
     */
    public static void setRecordText(TextView textView, String str, double d, Record record, boolean z, int i) {

        Intrinsics.checkNotNullExpressionValue(textView, str);
        textView.setText(RecordFormatter.formatAmount(d, record, z, i));
    }

    /** The amount as setRecordText writes it, with the record and flag left at their defaults. */
    public static void setRecordText(TextView textView, double d) {
        setRecordText(textView, "textView", d, null, false, 6);
    }

    public static String appendTwo(StringBuilder stringBuilder, String str, String str2)
    {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }

    public static String concatUri(String str, Uri uri)
    {
        return str + uri;
    }

    /** Kotlin's compareValues: nulls first, then natural order. */
    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    /**
     * A header row for a list (item_recycler_view_title_header), not attached to it: title at
     * textSize sp and gravity; textColor and paddingHorizontal 0 keep the layout's, bold makes
     * the title bold. Bit 1, 8, 32 and 64 of mask mean no marginTop, textColor, padding or bold was
     * given.
     */
    public static android.view.View createTitleHeader(RecyclerView recyclerView, int marginTop, String title, float textSize,
            int textColor, int gravity, int paddingHorizontal, boolean bold, int mask) {
        // With attachToRoot false the RecyclerView only supplies layout params for the header's
        // root; the view is not added, so the caller places it.
        android.view.View header = android.view.LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.item_recycler_view_title_header, recyclerView, false);
        TextView titleView = header.findViewById(R.id.tvHeaderTitle);
        titleView.setText(title);
        titleView.setTextSize(textSize);
        titleView.setGravity(gravity);
        ((android.widget.FrameLayout.LayoutParams) titleView.getLayoutParams()).gravity = gravity;
        // Each optional value is used only when its mask bit is clear and it is non-zero (or true
        // for bold), so either way of leaving it out keeps the layout's own value.
        if ((mask & 8) == 0 && textColor != 0) {
            titleView.setTextColor(textColor);
        }
        if ((mask & 32) == 0 && paddingHorizontal != 0) {
            titleView.setPadding(paddingHorizontal, titleView.getPaddingTop(), paddingHorizontal, titleView.getPaddingBottom());
        }
        if ((mask & 64) == 0 && bold) {
            titleView.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        }
        // marginTop becomes the header's top padding, not a layout margin; its other paddings are
        // kept.
        if ((mask & 1) == 0 && marginTop != 0) {
            header.setPadding(header.getPaddingLeft(), marginTop, header.getPaddingRight(), header.getPaddingBottom());
        }
        return header;
    }

    /** The layout inflated for the list as a header, not attached to it. */
    public static android.view.View inflateHeaderLayout(RecyclerView recyclerView, int layout) {
        return android.view.LayoutInflater.from(recyclerView.getContext()).inflate(layout, recyclerView, false);
    }
}
