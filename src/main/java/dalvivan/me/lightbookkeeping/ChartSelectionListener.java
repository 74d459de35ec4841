/*
 * Turns on marker drawing for the given bar chart whenever any chart value is selected.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public final class ChartSelectionListener implements OnChartValueSelectedListener {
    public final BarChart chart;

    public ChartSelectionListener(final BarChart chart) {
        this.chart = chart;
    }

    @Override
    public void onValueSelected(final Entry e, final Highlight h) {
        chart.setDrawMarkers(true);
    }

    /**
     * Clearing the selection does nothing, so markers stay on once any value has been selected.
     */
    @Override
    public void onNothingSelected() {
    }
}
