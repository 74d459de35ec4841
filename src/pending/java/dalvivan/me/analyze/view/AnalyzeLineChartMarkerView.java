/*
 * Shows a two-line popup over a highlighted line-chart point: the entry's label, then an optional
 * income or expense word followed by the point's y value. refreshContent reads a MapEntry of type
 * flag and label from the entry's data. It styles each piece with its own color and size spans in
 * one SpannableStringBuilder and sets that on the layout's text view. Only then does it let
 * MarkerView refresh, so getOffset places the marker using its new width and height.
 */
package dalvivan.me.analyze.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import dalvivan.me.lightbookkeeping.AppGlobals;
import dalvivan.me.lightbookkeeping.AttrIds;
import dalvivan.me.lightbookkeeping.DimensionUtils;
import dalvivan.me.lightbookkeeping.IdRes;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.MapEntry;
import dalvivan.me.lightbookkeeping.NumberFormatter;
import dalvivan.me.lightbookkeeping.ResString;
import dalvivan.me.lightbookkeeping.ThemeColors;

public final class AnalyzeLineChartMarkerView extends MarkerView {


    public AnalyzeLineChartMarkerView(final Context context) {
        super(context, LayoutRes.marker_chart_common_text);
    }


    @Override
    public final MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so its bottom center
        // sits on the touched point; a 120x60 px marker gets an offset of (-60, -60).
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }


    @Override
    public final void refreshContent(final Entry e, final Highlight highlight) {
        final View flMarker = findViewById(IdRes.flMarkerLayout);
        flMarker.setBackgroundTintList(ThemeColors.resolveThemeColor(getContext(), AttrIds.colorItemBgOnPageInThemeLayer2));
        final Object entryData = e == null ? null : e.getData();
        // The cast is unchecked: any MapEntry is accepted, with its first value read as the type
        // flag and its second as the label.
        MapEntry<Boolean, String> mapEntry = (entryData instanceof MapEntry) ? (MapEntry<Boolean, String>) entryData : null;
        if (mapEntry == null) {
            // Entries without a MapEntry fall back to the session label and a null flag, which
            // later selects the untyped second line.
            mapEntry = new MapEntry<>(null, AppGlobals.Companion.getSessionState().getLabel());
        }
        // A null entry shows a value of zero.
        final double y = e == null ? 0d : e.getY();

        final Boolean isIncomeOrNullForSum = mapEntry.getFirst();
        final String label = mapEntry.getSecond();


        final TextView tvMarkerValue = findViewById(IdRes.tvMarkerValue);
        final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // each group of spans covers only the text appended after its start index
        final Object[] labelSpans = {
                new ForegroundColorSpan(ThemeColors.resolveThemeColorOrDefault(getContext(), AttrIds.colorTextSubDisplay2DimOnTheme, 0, 2)),
                new AbsoluteSizeSpan(DimensionUtils.spToPx(12, getContext()))};
        int start = spannableBuilder.length();
        spannableBuilder.append(label);
        for (final Object span : labelSpans) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps these spans from stretching over text appended right
            // after them.
            spannableBuilder.setSpan(span, start, spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableBuilder.append("\n");
        final Object[] typeSpans = {
                new ForegroundColorSpan(ThemeColors.resolveThemeColorOrDefault(getContext(),
                        AttrIds.colorTextDisplayOnThemeOrImagePrimary, 0, 2)),
                new AbsoluteSizeSpan(DimensionUtils.spToPx(12, getContext()))};
        start = spannableBuilder.length();
        if (Boolean.TRUE.equals(isIncomeOrNullForSum)) {
            spannableBuilder.append(getContext().getString(ResString.type_income));
        } else if (Boolean.FALSE.equals(isIncomeOrNullForSum)) {
            spannableBuilder.append(getContext().getString(ResString.type_expense));
        } else {
            spannableBuilder.append(" ");
        }
        // Only a named type gets a trailing space here; the null case already wrote its single
        // space above. A typed line is therefore the type word, a space, then the value, and an
        // untyped line is one space then the value.
        if (isIncomeOrNullForSum != null) {
            spannableBuilder.append(" ");
        }
        for (final Object span : typeSpans) {
            spannableBuilder.setSpan(span, start, spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        final Object[] valueSpans = {
                new ForegroundColorSpan(ThemeColors.resolveThemeColorOrDefault(getContext(),
                        AttrIds.colorTextDisplayOnThemeOrImagePrimary, 0, 2)),
                new AbsoluteSizeSpan(DimensionUtils.spToPx(13, getContext()))};
        start = spannableBuilder.length();
        spannableBuilder.append(NumberFormatter.formatNumber(y, null, false, false, 5));
        for (final Object span : valueSpans) {
            spannableBuilder.setSpan(span, start, spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvMarkerValue.setText(spannableBuilder);
        // Called after setText so MarkerView measures and lays out the view with the new text
        // before getOffset reads its size.
        super.refreshContent(e, highlight);
    }
}
