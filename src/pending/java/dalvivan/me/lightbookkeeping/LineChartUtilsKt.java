/*
 * Turns per-day totals into line-chart points and sets up the chart to match. Each entry of
 * amountPerDay becomes one point: its x is the entry's position in iteration order, and its data
 * is that day's record list. Labels kept in the same order supply the x-axis text. The left-axis
 * floor depends on whether any total is negative, and the x-label angle depends on the first
 * per-day key.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class LineChartUtilsKt {
    /**
     * Returns the entries for the caller to put in a dataset and changes the chart's axes as a
     * side effect. amountPerDay values must be non-null, because each one is unboxed to a double.
     */
    public static final List<Entry> buildEntries(LineChart lineChart, DataForLineChart dataForLineChart) {
        RuntimeChecks.checkParameter(lineChart, "lineChart");
        RuntimeChecks.checkParameter(dataForLineChart, "dataForLineChart");
        final List<String> labels = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();
        float nextX = 0.0f;
        boolean hasNegative = false;
        // The iteration order of amountPerDay fixes the x positions and labels. For example, keys
        // "01", "02" and "03" get x = 0, 1 and 2.
        for (Map.Entry<String, Double> entry : dataForLineChart.amountPerDay.entrySet()) {
            String key = entry.getKey();
            double value = entry.getValue();
            List<RecordWithProperty> list = dataForLineChart.dataPerDay.get(key);
            // A day without records still gets a point, carrying an empty list instead of null.
            if (list == null) {
                list = new ArrayList<>();
            }
            float x = nextX;
            nextX += 1.0f;
            entries.add(new Entry(x, (float) value, list));
            labels.add(key);
            if (!hasNegative && value < 0.0d) {
                hasNegative = true;
            }
        }
        // If any total is negative, the axis chooses its own minimum. Otherwise it is pinned at
        // zero, so an all-positive line starts from the baseline.
        if (hasNegative) {
            lineChart.getAxisLeft().resetAxisMinimum();
        } else {
            AxisBase axisLeft = lineChart.getAxisLeft();
            RuntimeChecks.checkExpression(axisLeft, "lineChart.axisLeft");
            axisLeft.setAxisMinimum(0.0f);
        }
        XAxis xAxis = lineChart.getXAxis();
        RuntimeChecks.checkExpression(xAxis, "lineChart.xAxis");
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // X values are float indexes into labels, and an index outside the list falls back
                // to "e". With labels ["01","02"], a value of 1.0 gives "02" and 5.0 gives "e".
                String label = CollectionUtils.getOrNull(labels, (int) value);
                return label == null ? "e" : label;
            }
        });
        Iterable<String> iterable = dataForLineChart.dataPerDay.keySet();
        RuntimeChecks.checkExpression(iterable, "dataForLineChart.dataPerDay.keys");
        // First key of the per-day data, or null when there is none
        Object first = null;
        // The first key is read from dataPerDay, not amountPerDay. The List branch reads index 0;
        // any other Iterable yields its first iterated key.
        if (iterable instanceof List) {
            List<String> keyList = (List<String>) iterable;
            if (!keyList.isEmpty()) {
                first = keyList.get(0);
            }
        } else {
            Iterator<String> iterator = iterable.iterator();
            if (iterator.hasNext()) {
                first = iterator.next();
            }
        }
        String str = (String) first;
        // Keys of two characters or fewer, such as "05", keep the labels flat; a five-character
        // key turns them 90 degrees. With no per-day keys, the rotation is left as it was.
        if (str != null) {
            if (str.length() <= 2) {
                XAxis labelAxis = lineChart.getXAxis();
                RuntimeChecks.checkExpression(labelAxis, "lineChart.xAxis");
                labelAxis.setLabelRotationAngle(0.0f);
            } else {
                XAxis labelAxis = lineChart.getXAxis();
                RuntimeChecks.checkExpression(labelAxis, "lineChart.xAxis");
                labelAxis.setLabelRotationAngle(90.0f);
            }
        }
        return entries;
    }


}
