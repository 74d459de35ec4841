/*
 * Redraws the analysis line chart of an AnalyzeDetailFragment whenever a new pair of income and
 * expense results arrives. If neither result has values, the chart's data is cleared and the chart
 * is redrawn. Otherwise both chips get their income or expense color with white text, and each
 * result is turned into chart entries. The two data sets are then built, kept on the fragment and
 * made the chart's data, after which its axis and view are reset. The income visibility toggle
 * runs only when both series have values.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.chip.Chip;

import java.util.List;

import dalvivan.me.analyze.ui.AnalyzeDetailFragment;

/**
 * Declared with the raw Observer type, so onChanged receives Object and casts it; anything other
 * than a Pair2 of two AnalyzeResult values throws ClassCastException.
 */
public final class AnalyzeChartObserver<T> implements Observer {
    public final AnalyzeDetailFragment fragment;

    public AnalyzeChartObserver(AnalyzeDetailFragment analyzeDetailFragment) {
        this.fragment = analyzeDetailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object o) {
        Pair2 pair2 = (Pair2) o;
        AnalyzeResult incomeResult = (AnalyzeResult) pair2.getFirst();
        AnalyzeResult expenseResult = (AnalyzeResult) pair2.getSecond();
        // A null values list counts as empty; if only one side is empty, the code below still runs
        // and builds an empty series for that side.
        boolean incomeEmpty = incomeResult.values == null || incomeResult.values.isEmpty();
        boolean bothEmpty = incomeEmpty && (expenseResult.values == null || expenseResult.values.isEmpty());
        if (bothEmpty) {
            LineChart lineChart = fragment.getLayoutLineChart().lineChartAnalyzeDetail;
            Intrinsics.checkNotNullExpressionValue(lineChart, "layoutLineChart.lineChartAnalyzeDetail");
            // Passing null drops the previous series, so stale lines are not drawn when there is
            // nothing to show.
            lineChart.setData(null);
            fragment.getLayoutLineChart().lineChartAnalyzeDetail.invalidate();
            return;
        }
        Chip chip = fragment.getLayoutLineChart().chipLineChartIncome;
        Intrinsics.checkNotNullExpressionValue(chip, "layoutLineChart.chipLineChartIncome");
        chip.setChipBackgroundColor(CommonUtils.colorStateList(CoroutineUtils.getIncomeColor(fragment.getDialogContext())));
        fragment.getLayoutLineChart().chipLineChartIncome.setTextColor(fragment.getColor(ColorIds.colorWhite));
        Chip expenseChip = fragment.getLayoutLineChart().chipLineChartExpense;
        Intrinsics.checkNotNullExpressionValue(expenseChip, "layoutLineChart.chipLineChartExpense");
        expenseChip.setChipBackgroundColor(CommonUtils.colorStateList(CoroutineUtils.getExpenseColor(fragment.getDialogContext())));
        fragment.getLayoutLineChart().chipLineChartExpense.setTextColor(fragment.getColor(ColorIds.colorWhite));
        LineChart incomeEntriesChart = fragment.getLayoutLineChart().lineChartAnalyzeDetail;
        Intrinsics.checkNotNullExpressionValue(incomeEntriesChart, "layoutLineChart.lineChartAnalyzeDetail");
        List<Entry> incomeEntries = LineChartUtilsKt.buildEntries(incomeEntriesChart, incomeResult);
        LineChart expenseEntriesChart = fragment.getLayoutLineChart().lineChartAnalyzeDetail;
        Intrinsics.checkNotNullExpressionValue(expenseEntriesChart, "layoutLineChart.lineChartAnalyzeDetail");
        List<Entry> expenseEntries = LineChartUtilsKt.buildEntries(expenseEntriesChart, expenseResult);
        // The data sets are kept in fragment fields rather than locals, so fragment code can reach
        // them after this call; the two calls differ only in their entries and third argument.
        fragment.incomeDataSet = CommonUtils.getLineChartDataSet$default(fragment.getDialogContext(), incomeEntries, 1, 0, fragment.getThemeColor(AttrIds2.colorItemBgOnPagePrimaryLayer1), 4);
        fragment.expenseDataSet = CommonUtils.getLineChartDataSet$default(fragment.getDialogContext(), expenseEntries, 0, 0, fragment.getThemeColor(AttrIds2.colorItemBgOnPagePrimaryLayer1), 4);
        LineChart dataChart = fragment.getLayoutLineChart().lineChartAnalyzeDetail;
        Intrinsics.checkNotNullExpressionValue(dataChart, "layoutLineChart.lineChartAnalyzeDetail");
        dataChart.setData(new LineData(fragment.incomeDataSet, fragment.expenseDataSet));
        BarLineChartBase barLineChartBase = fragment.getLayoutLineChart().lineChartAnalyzeDetail;
        Intrinsics.checkNotNullExpressionValue(barLineChartBase, "layoutLineChart.lineChartAnalyzeDetail");
        // Clears any fixed maximum on the left axis, so its range follows the new data.
        barLineChartBase.getAxisLeft().resetAxisMaximum();
        LineChart resetChart = fragment.getLayoutLineChart().lineChartAnalyzeDetail;
        Intrinsics.checkNotNullExpressionValue(resetChart, "layoutLineChart.lineChartAnalyzeDetail");
        CommonUtils.resetLineChart(resetChart);
        if ((incomeResult.values != null && !incomeResult.values.isEmpty()) && (expenseResult.values != null && !expenseResult.values.isEmpty())) {
            AnalyzeDetailFragment.toggleIncomeVisibility(fragment);
        }
    }
}
