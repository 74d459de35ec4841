/*
 * Shows the popup for a highlighted bar with a month label and the bar's amount. The constructor
 * inflates the marker layout and looks up the two text views once. The chart calls refreshContent
 * for each highlight; it fills both views from the entry and then hands off to the superclass.
 */
package dalvivan.me.analyze.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.CalendarUtils;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.LayoutIds;
import dalvivan.me.lightbookkeeping.StringResIds;
import dalvivan.me.lightbookkeeping.ViewIdRegistry;

public final class DiyBarChartMarkerView extends MarkerView {
    public TextView monthText;
    public TextView valueText;

    public DiyBarChartMarkerView(Context context) {
        super(context, LayoutIds.layout_bar_chart_marker_view);
        this.monthText = (TextView) this.findViewById(ViewIdRegistry.tvBarChartMonth);
        this.valueText = (TextView) this.findViewById(ViewIdRegistry.tvBarChartYValue);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so it sits centered
        // above the touched point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        // The entry data marks the bar type: 0 for expense, anything else for income
        Integer type = data instanceof Integer ? (Integer) data : null;
        String month;
        if (type == null) {
            // The X value is truncated to an int, so an entry at x = 3.0 is labelled as month 3.
            month = YiYuApp.getInstance().getString(StringResIds.month_value, CalendarUtils.twoDigits((int) e.getX()));
        } else if (type.intValue() == 0) {
            month = YiYuApp.getInstance().getString(StringResIds.month_value_expense, CalendarUtils.twoDigits((int) e.getX()));
        } else {
            month = YiYuApp.getInstance().getString(StringResIds.month_value_income, CalendarUtils.twoDigits((int) e.getX()));
        }
        this.monthText.setText(month);
        this.valueText.setText(CoroutineUtils.formatMoney$default(e.getY(), null, false, 3));
        // Runs after the text is set, so the superclass sizes the marker around the new content.
        super.refreshContent(e, highlight);
    }
}
