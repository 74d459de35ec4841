/*
 * Listens for value selection on one LineChart and switches that chart's markers on when a point
 * is picked.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public final class LineChartValueListener implements OnChartValueSelectedListener {
    public final LineChart chart;

    @Override
    public void onValueSelected(Entry entry, Highlight h) {
        // Markers stay on after the first selection; onNothingSelected does nothing, so they are
        // never turned off here.
        this.chart.setDrawMarkers(true);
    }

    @Override
    public void onNothingSelected() {
    }

    public LineChartValueListener(final LineChart chart) {
        this.chart = chart;
    }
}
