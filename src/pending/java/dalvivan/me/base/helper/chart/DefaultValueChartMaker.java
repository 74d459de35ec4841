/*
 * Chart marker view that inflates its own layout and, each time a point is highlighted, shows that
 * point's y value formatted as an amount in its text view.
 */
package dalvivan.me.base.helper.chart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import dalvivan.me.lightbookkeeping.AmountFormatter;
import dalvivan.me.lightbookkeeping.LayoutIds2;
import dalvivan.me.lightbookkeeping.R;

public final class DefaultValueChartMaker extends MarkerView {
    public final TextView valueText;

    public DefaultValueChartMaker(Context context) {
        super(context, LayoutIds2.marker_chart_default);
        View view = this.findViewById(R.id.tvMarkerValue);
        this.valueText = (TextView)view;
    }

    /**
     * 标记显示在数据点上方并水平居中
     */
    @Override
    public MPPointF getOffset() {
        // Moving x back by half the width and y up by the full height puts the marker's bottom
        // centre on the point; for example, a 100 by 40 marker gets the offset (-50, -40).
        return new MPPointF(-(this.getWidth() / 2.0F), (float)(-this.getHeight()));
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        this.valueText.setText(AmountFormatter.format(e.getY(), null, false, 3));
        // The superclass call comes after the text is set, so that the marker is measured and laid
        // out with the new value's size.
        super.refreshContent(e, highlight);
    }
}
