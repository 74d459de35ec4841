/*
 * Shows a popup over a highlighted annual bar: a month label above the bar's value in larger bold
 * text. The label is an expense, income or plain month string, depending on the entry data.
 * refreshContent picks the label from the entry's Integer data and x position and builds one
 * spanned string of the two styled lines. It sets that on the text view and then lets MarkerView
 * remeasure, so getOffset centers the marker above the bar at its new size.
 */
package dalvivan.me.analyze.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AppGlobals;
import dalvivan.me.lightbookkeeping.AttrIds;
import dalvivan.me.lightbookkeeping.DimensionUtils;
import dalvivan.me.lightbookkeeping.IdRes;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.MonthFormatter;
import dalvivan.me.lightbookkeeping.NumberFormatter;
import dalvivan.me.lightbookkeeping.ResString;
import dalvivan.me.lightbookkeeping.ThemeColors;

public final class AnnualReviewBarChartMarkerView extends MarkerView {


    public AnnualReviewBarChartMarkerView(final Context context) {
        super(context, LayoutRes.marker_chart_common_text);
    }


    @Override
    public final MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }


    @Override
    public final void refreshContent(final Entry e, final Highlight highlight) {
        final View flMarker = findViewById(IdRes.flMarkerLayout);
        // Fades the background layout to 80% opacity rather than tinting it.
        flMarker.setAlpha(0.8f);
        final Object entryData = e == null ? null : e.getData();
        final Integer data = entryData instanceof Integer ? (Integer) entryData : null;
        final String label;
        // Data 0 picks the expense month string and 1 the income one; any other value, non-Integer
        // data or a null entry uses the plain month string. The x value is truncated to an int
        // month, so x = 3.0 formats month 3.
        if (data != null && data == 0) {
            label = YiYuApp.getApp().getString(ResString.month_value_expense, MonthFormatter.formatMonth((int) e.getX()));
        } else if (data != null && data == 1) {
            label = YiYuApp.getApp().getString(ResString.month_value_income, MonthFormatter.formatMonth((int) e.getX()));
        } else {
            // A null entry yields null data, so only this branch can meet it; it then formats the
            // session's start month instead of an x value.
            label = YiYuApp.getApp().getString(ResString.month_value,
                    MonthFormatter.formatMonth(e != null ? (int) e.getX() : AppGlobals.Companion.getSessionState().getStartMonth()));
        }
        final double y = e == null ? 0d : e.getY();
        final String numberStr = NumberFormatter.formatNumber(y, null, true, false, 5);

        final TextView tvMarkerValue = findViewById(IdRes.tvMarkerValue);
        final SpannableStringBuilder textBuilder = new SpannableStringBuilder();
        // each group of spans covers only the text appended after its start index
        final Object[] labelSpans = {
                new ForegroundColorSpan(ThemeColors.resolveThemeColorOrDefault(getContext(), AttrIds.colorTextSubDisplay1, 0, 2)),
                new AbsoluteSizeSpan(DimensionUtils.spToPx(12, getContext()))};
        int start = textBuilder.length();
        textBuilder.append(label);
        for (final Object span : labelSpans) {
            textBuilder.setSpan(span, start, textBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textBuilder.append("\n");
        final Object[] valueSpans = {
                new ForegroundColorSpan(ThemeColors.resolveThemeColorOrDefault(getContext(), AttrIds.colorTextDisplayPrimary, 0, 2)),
                new AbsoluteSizeSpan(DimensionUtils.spToPx(15, getContext())),
                new StyleSpan(Typeface.BOLD)};
        // The value line gets a bold style span on top of its color and 15sp size, so it stands
        // out over the 12sp label.
        start = textBuilder.length();
        textBuilder.append(numberStr);
        for (final Object span : valueSpans) {
            textBuilder.setSpan(span, start, textBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvMarkerValue.setText(textBuilder);
        // Runs after setText so the marker is measured with the new text before getOffset uses its
        // width and height.
        super.refreshContent(e, highlight);
    }
}
