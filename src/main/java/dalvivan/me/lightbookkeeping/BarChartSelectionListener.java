/*
 * Turns on marker drawing for the bar chart once the user selects a value, so the marker appears
 * only after the first selection.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public final class BarChartSelectionListener implements OnChartValueSelectedListener {
    public final BarChart chart;
    public BarChartSelectionListener(BarChart chart) {
        this.chart = chart;
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        this.chart.setDrawMarkers(true);
    }

    @Override
    public void onNothingSelected() {

    }
}
