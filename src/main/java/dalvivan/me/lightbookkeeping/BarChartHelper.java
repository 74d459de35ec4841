/*
 * Builds grouped income-and-expense bar data for an MPAndroidChart BarChart. createEntries turns
 * an array of amounts into entries at x = 1, 2, 3 and so on, and createDataSet styles a series by
 * type. setupChart pairs the two series, fills any missing one with zero bars, then groups the
 * bars and refreshes the chart.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import kotlin.jvm.internal.Intrinsics;

public final class BarChartHelper {
    public static final BarChartHelper INSTANCE = new BarChartHelper();

    /**
     * Bit 4 of i drops the income set and bit 8 drops the expense set, and other bits are ignored.
     * For example, i = 12 nulls both, so setupChart draws two series of twelve zero bars.
     */
    public static void setupChartDefaults$default(BarChartHelper barChartHelper, Context context, BarChart barChart, BarDataSet barDataSet, BarDataSet barDataSet2, int i) {
        if ((i & 4) != 0) {
            barDataSet = null;
        }
        if ((i & 8) != 0) {
            barDataSet2 = null;
        }
        barChartHelper.setupChart(context, barChart, barDataSet, barDataSet2);
    }

    public static void setupChart(Context context, BarChart barChart, BarDataSet incomeDataSet) {
        setupChart(context, barChart, incomeDataSet, null);
    }

    public static void setupChart(Context context, BarChart barChart, BarDataSet incomeDataSet, BarDataSet expenseDataSet) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(barChart, "barChart");
        // A missing series becomes twelve zero-height bars, so grouping always has two series to
        // lay out.
        if (incomeDataSet == null) {
            List<BarEntry> createEntries = createEntries(new double[12], 1);
            incomeDataSet = createDataSet(context, createEntries, 1);
        }
        if (expenseDataSet == null) {
            expenseDataSet = createDataSet(context, createEntries(new double[12], 0), 0);
        }
        BarData barData = new BarData(incomeDataSet, expenseDataSet);
        barData.setBarWidth(0.3f);
        barChart.setData(barData);
        // With two sets, bar width 0.3 and bar space 0.1, each group spans 2 × (0.3 + 0.1) + 0.2 =
        // 1.0. That is one x unit per group, starting at x = 1, which matches the entries' x
        // values.
        barData.groupBars(1.0f, 0.2f, 0.1f);
        CommonUtils.refreshChart(barChart);
    }

    /**
     * Doubles are narrowed to float, and type is kept as each entry's data object. For example,
     * {5.0, 3.0} with type 0 gives (1, 5) and (2, 3). An empty array gives an empty list.
     */
    public static List<BarEntry> createEntries(double[] yData, int type) {
        Intrinsics.checkNotNullParameter(yData, "yData");
        ArrayList<BarEntry> entries = new ArrayList<>();
        // x values start at 1
        int x = 0;
        for (double y : yData) {
            x++;
            entries.add(new BarEntry((float) x, (float) y, Integer.valueOf(type)));
        }
        return entries;
    }

    @SuppressWarnings("unchecked")
    public static BarDataSet createDataSet(Context context, List<? extends BarEntry> entries, int type) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(entries, "entries");

        BarDataSet dataSet = new BarDataSet((List<BarEntry>) entries, "");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setDrawValues(false);
        // Only type 0 picks the expense color and label; any other value, such as the 1 used by
        // setupChart, falls to income.
        if (type == 0) { //0 -> 支出
            dataSet.setColor(CoroutineUtils.getExpenseColor(context));
            dataSet.setLabel(YiYuApp.getInstance().getString(StringResIds.type_expense));
        } else { //不是0 -> 收入
            dataSet.setColor(CoroutineUtils.getIncomeColor(context));
            dataSet.setLabel(YiYuApp.getInstance().getString(StringResIds.type_income));
        }
        dataSet.setValueFormatter(new BarValueFormatter());
        dataSet.setValueTextSize(12.0f);
        dataSet.setDrawIcons(false);

        return dataSet;
    }
}
