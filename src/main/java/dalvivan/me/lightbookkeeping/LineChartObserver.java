/*
 * Observer that turns an ordered label-to-number map into the line chart of a
 * RecordClassifyActivity. A non-null map rebuilds the header views and then, if the chart exists,
 * builds one data set. The map's insertion order gives each point's x position and the x-axis
 * label. The y-axis minimum is pinned at zero unless a value is negative. The first label's length
 * sets the x-label rotation. A null map shows an error toast and sets the chart's no-data text to
 * the same error string.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.bookkeeping.ui.recordclassify.RecordClassifyActivity;

public final class LineChartObserver<T> implements Observer {

    public final RecordClassifyActivity activity;

    @Override
    public void onChanged(Object t) {

        // The cast requires a LinkedHashMap, so any other Map type throws; its insertion order is
        // what makes the x positions stable.
        Map yValues = (LinkedHashMap)t;
        if (yValues != null) {
            RecordClassifyActivity activity = LineChartObserver.this.activity;
            int defaultPosition = RecordClassifyActivity.DEFAULT_POSITION;
            // The header views are rebuilt even when lineChart is null, before the chart is
            // checked.
            activity.addHeaderViews();
            LineChart lineChart = activity.lineChart;
            if (lineChart != null) {
                Intrinsics.checkNotNullParameter(lineChart, "lineChart");
                Intrinsics.checkNotNullParameter(yValues, "yValues");
                ArrayList xLabels = new ArrayList();
                ArrayList entries = new ArrayList();
                boolean hasNegValue = false;
                int pos = 0;

                // Each entry becomes a point at x = pos, with its label kept both on the Entry and
                // in xLabels. For {"Jan"=5, "Feb"=-2} this gives (0, 5, "Jan") and (1, -2, "Feb"),
                // and hasNegValue ends up true.
                for(Map.Entry entry : (Set<Map.Entry>) yValues.entrySet()) {
                    String label = (String)entry.getKey();
                    // Values must be Numbers; they are read as double and then narrowed to float
                    // for the Entry.
                    double value = ((Number)entry.getValue()).doubleValue();
                    entries.add(new Entry((float)pos, (float)value, label));
                    xLabels.add(label);
                    if (!hasNegValue && value < 0.0D) {
                        hasNegValue = true;
                    }

                    ++pos;
                }

                // Negative values need a free axis minimum, otherwise the axis starts at zero.
                if (hasNegValue) {
                    lineChart.getAxisLeft().resetAxisMinimum();
                } else {
                    AxisBase axisLeft = lineChart.getAxisLeft();
                    Intrinsics.checkNotNullExpressionValue(axisLeft, "lineChart.axisLeft");
                    axisLeft.setAxisMinimum(0.0F);
                }

                AxisBase xAxis = lineChart.getXAxis();
                Intrinsics.checkNotNullExpressionValue(xAxis, "lineChart.xAxis");
                // The formatter gets the label list in the same order as the x positions, so index
                // 0 shows the first map key.
                xAxis.setValueFormatter(new ListValueFormatter(xLabels));
                String firstLabel = (String)CollectionsKt.firstOrNull(xLabels);
                // An empty map leaves firstLabel null, so the rotation keeps its previous value
                // and the chart is given an empty data set.
                if (firstLabel != null) {
                    // Short labels stay horizontal, longer ones are rotated.
                    if (firstLabel.length() <= 2) {
                        XAxis labelAxis = lineChart.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(labelAxis, "lineChart.xAxis");
                        labelAxis.setLabelRotationAngle(0.0F);
                    } else {
                        XAxis labelAxis = lineChart.getXAxis();
                        Intrinsics.checkNotNullExpressionValue(labelAxis, "lineChart.xAxis");
                        labelAxis.setLabelRotationAngle(90.0F);
                    }
                }

                // Both colors come from the activity's theme attributes, so the line follows the
                // current theme.
                LineDataSet dataSet = CommonUtils.getLineChartDataSet(activity, entries, 0,
                        CommonUtils.obtainAttrColor(activity, AttrRes.colorThemePrimary, 0, 2),
                        CommonUtils.obtainAttrColor(activity, AttrRes.colorPageRootBgPrimary, 0, 2), 2);
                // The new data replaces any earlier data set before the chart is reset and
                // redrawn.
                lineChart.setData(new LineData(dataSet));
                CommonUtils.resetLineChart(lineChart);
            }
        } else {
            // On a null map the same error string is both toasted and used as the chart's
            // empty-state text.
            RecordClassifyActivity activity = LineChartObserver.this.activity;
            int errorDataLoad = R.string.error_data_load;
            String message = activity.getString(errorDataLoad);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_data_load)");
            ToastUtil.show(activity, message);
            Chart lineChart = activity.lineChart;
            if (lineChart != null) {
                lineChart.setNoDataText(activity.getString(errorDataLoad));
            }
        }

    }

    public LineChartObserver(RecordClassifyActivity activity) {

        this.activity = activity;
    }
}
