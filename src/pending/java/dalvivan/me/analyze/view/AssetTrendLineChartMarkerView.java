/*
 * Shows a popup over a highlighted asset-trend point: a String label taken from the entry's data,
 * above the formatted y value. It keeps MarkerView's own getOffset. It calls super.refreshContent
 * first and only then rebuilds and sets the styled two-line text.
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

import dalvivan.me.lightbookkeeping.AttrIds;
import dalvivan.me.lightbookkeeping.DimensionUtils;
import dalvivan.me.lightbookkeeping.IdRes;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.NumberFormatter;
import dalvivan.me.lightbookkeeping.ThemeColors;

public final class AssetTrendLineChartMarkerView extends MarkerView {


    public AssetTrendLineChartMarkerView(final Context context) {
        super(context, LayoutRes.marker_chart_common_text);
    }


    @Override
    public final void refreshContent(final Entry e, final Highlight highlight) {
        // MarkerView's refresh runs here, before the text view below receives the new label and
        // value.
        super.refreshContent(e, highlight);
        final View flMarker = findViewById(IdRes.flMarkerLayout);
        // Tints the background with the same theme color used by the line-chart marker.
        flMarker.setBackgroundTintList(ThemeColors.resolveThemeColor(getContext(), AttrIds.colorItemBgOnPageInThemeLayer2));
        // Data that is missing or not a String gives an empty label, leaving the first line blank
        // above the value.
        final String label = e == null || !(e.getData() instanceof String) ? "" : (String) e.getData();
        // A null entry shows zero.
        final double y = e == null ? 0d : e.getY();
        // Uses the same format flags and last argument as the line-chart marker, so both show
        // values alike.
        final String numberStr = NumberFormatter.formatNumber(y, null, false, false, 5);

        final TextView tvMarkerValue = findViewById(IdRes.tvMarkerValue);
        final SpannableStringBuilder textBuilder = new SpannableStringBuilder();
        // each group of spans covers only the text appended after its start index
        final Object[] labelSpans = {
                new ForegroundColorSpan(ThemeColors.resolveThemeColorOrDefault(getContext(), AttrIds.colorTextSubDisplay2DimOnTheme, 0, 2)),
                new AbsoluteSizeSpan(DimensionUtils.spToPx(12, getContext()))};
        int start = textBuilder.length();
        textBuilder.append(label);
        for (final Object span : labelSpans) {
            // The spans are exclusive at both ends, so the newline and value appended next stay
            // out of the 12sp label style.
            textBuilder.setSpan(span, start, textBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textBuilder.append("\n");
        final Object[] valueSpans = {
                new ForegroundColorSpan(ThemeColors.resolveThemeColorOrDefault(getContext(), AttrIds.colorTextDisplayOnThemeOrImagePrimary, 0, 2)),
                new AbsoluteSizeSpan(DimensionUtils.spToPx(13, getContext()))};
        start = textBuilder.length();
        textBuilder.append(numberStr);
        for (final Object span : valueSpans) {
            textBuilder.setSpan(span, start, textBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvMarkerValue.setText(textBuilder);
    }
}
