/*
 * Configures bar charts in two steps. applyBaseStyle sets interaction, empty-state text, axis
 * styling and padding. setupBarData loads the data sets, switches the x axis between a grouped
 * layout for several sets and a plain one for a single set, then animates and redraws.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import dalvivan.me.base.view.chart.RoundBarChart;
import dalvivan.me.bookkeeping.view.analyze.AnalyzeLineChartMarkerView;

public final class ChartStyler {
    public static void applyBaseStyle(Context context, RoundBarChart chart,
                                      AnalyzeLineChartMarkerView analyzeLineChartMarkerView,
                                      int i) {
        // Flag bit 8 drops the fixed count of 7 x labels, and bit 16 drops the marker even when
        // one is passed; for example i = 24 clears both and i = 0 keeps both.
        Integer labelCountX = 7;
        if ((i & 8) != 0) {
            labelCountX = null;
        }
        if ((i & 16) != 0) {
            analyzeLineChartMarkerView = null;
        }

        chart.setOnChartValueSelectedListener(new CalendarMmkvDelegate(chart));
        chart.setNoDataText(context.getString(StringIds.record_empty_common));
        chart.setNoDataTextColor(ColorResolver.resolve(context, ColorRes2.colorAccent));
        chart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
        chart.getDescription().setEnabled(false);
        // Zoom is off, both by pinch and by double tap, while dragging and touch stay on.
        chart.setScaleEnabled(false);
        chart.setDragEnabled(true);
        chart.setTouchEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        if (analyzeLineChartMarkerView != null) {
            analyzeLineChartMarkerView.setChartView(chart);
            chart.setMarker(analyzeLineChartMarkerView);
        }
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ColorResolver.resolve(context, ColorRes2.colorSecondaryLabel1));
        xAxis.setTextSize(12.0f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1.0f);
        if (labelCountX != null) {
            xAxis.setLabelCount(labelCountX.intValue());
        }
        chart.getAxisRight().setEnabled(false);
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);
        // The left axis stays enabled with its line, grid and labels hidden, so it only pins the
        // value range to start at zero.
        axisLeft.setAxisMinimum(0.0f);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawLabels(false);
        chart.setExtraOffsets(12.0f, 12.0f, 12.0f, 12.0f);
        chart.getLegend().setEnabled(false);
    }

    public static void setupBarData(BarChart barChart, List list, boolean z) {
        BarData barData = new BarData(list);
        barChart.setData(barData);
        int size = ((Collection) list).size();
        // Grouping math: a bar width of 0.75/n - 0.1, plus a bar space of 0.1 per set and a group
        // space of 0.25, makes each group exactly 1 x unit wide. For n = 3 that is (0.15 + 0.1) *
        // 3 + 0.25 = 1.0.
        if (size > 1) {
            barData.setBarWidth((0.75f / size) - 0.1f);
            barData.groupBars(0.0f, 0.25f, 0.1f);
            barChart.getXAxis().setAxisMinimum(0.0f);
            AxisBase xAxis = barChart.getXAxis();

            Iterator iterator = list.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }

            // The axis maximum is the longest set's entry count, so sets of 5 and 7 entries give 7
            // one-unit groups spanning 0 to 7, with labels centered under each group.
            int entryCount = ((IBarDataSet) iterator.next()).getEntryCount();
            while (iterator.hasNext()) {
                int entryCount2 = ((IBarDataSet) iterator.next()).getEntryCount();
                if (entryCount < entryCount2) {
                    entryCount = entryCount2;
                }
            }
            xAxis.setAxisMaximum(entryCount);
            barChart.getXAxis().setCenterAxisLabels(true);

        } else {
            barData.setBarWidth(0.38f);
            // When z is true, each entry's x is overwritten with its index 0, 1, 2 and so on, so
            // bars sit side by side whatever x they came with.
            if (z) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    IDataSet dataSet = (IBarDataSet) it.next();
                    int entryCount = dataSet.getEntryCount();

                    for (int i = 0; i < entryCount; i++) {
                        ((BarEntry) dataSet.getEntryForIndex(i)).setX(i);
                    }
                }
            }
            // Clearing the fixed range and the label centering undoes grouped settings left over
            // from an earlier call on the same chart.
            barChart.getXAxis().resetAxisMinimum();
            barChart.getXAxis().resetAxisMaximum();
            barChart.getXAxis().setCenterAxisLabels(false);

        }
        barChart.setDrawMarkers(false);
        barChart.animateXY(500, 500);
        // notifyDataSetChanged recomputes ranges from the new data before invalidate redraws.
        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }
}
