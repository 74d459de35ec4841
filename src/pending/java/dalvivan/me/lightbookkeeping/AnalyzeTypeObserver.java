/*
 * Reacts to each new AnalyzeType value by adjusting the income and expense chips in two chart
 * layouts of an AnalyzeDetailFragment, a line chart and a pie chart. In every branch both charts
 * are treated the same way. As an androidx Observer, it receives each emitted value in onChanged,
 * which logs the value first and stops there if it is null. Otherwise the ordinal picks which
 * ViewUtils helper each chip is passed to. After that, for any non-null value, each chip's enabled
 * state is reset from whether the type is INCOME or EXPENSE.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.CheckBox;

import androidx.lifecycle.Observer;

import com.google.android.material.chip.Chip;

import dalvivan.me.analyze.ui.AnalyzeDetailFragment;

public final class AnalyzeTypeObserver<T> implements Observer {
    /**
     * Every UI change goes through this fragment's line-chart and pie-chart layouts; the field is
     * set once in the constructor.
     */
    public final AnalyzeDetailFragment fragment;

    public AnalyzeTypeObserver(AnalyzeDetailFragment analyzeDetailFragment) {
        this.fragment = analyzeDetailFragment;
    }

    @Override
    public void onChanged(Object obj) {
        AnalyzeType analyzeType = (AnalyzeType) obj;
        // This runs before the null check, so null emissions are recorded too.
        ViewUtils.logDebugWithDefaultTag(null, "分析类型结果：" + analyzeType, 1);
        if (analyzeType != null) {
            // 根据分析类型切换折线图和饼图中收入、支出标签的显示
            int ordinal = analyzeType.ordinal();
            // Ordinal 0 passes the income chips of both charts to makeInvisible and the expense
            // chips to makeVisible, then calls selectYear with 128.
            if (ordinal == 0) {
                AnalyzeDetailFragment analyzeDetailFragment = this.fragment;
                Chip chip = analyzeDetailFragment.getLineChartLayout().incomeChip;
                Intrinsics.checkNotNullExpressionValue(chip, "layoutLineChart.chipLineChartIncome");
                ViewUtils.makeInvisible(chip);
                AnalyzeDetailFragment analyzeDetailFragment2 = this.fragment;
                Chip chip2 = analyzeDetailFragment2.getPieChartLayout().incomeChip;
                Intrinsics.checkNotNullExpressionValue(chip2, "layoutPieChart.chipPieChartIncome");
                ViewUtils.makeInvisible(chip2);
                AnalyzeDetailFragment analyzeDetailFragment3 = this.fragment;
                Chip chip3 = analyzeDetailFragment3.getLineChartLayout().expenseChip;
                Intrinsics.checkNotNullExpressionValue(chip3, "layoutLineChart.chipLineChartExpense");
                ViewUtils.makeVisible(chip3);
                AnalyzeDetailFragment analyzeDetailFragment4 = this.fragment;
                Chip chip4 = analyzeDetailFragment4.getPieChartLayout().expenseChip;
                Intrinsics.checkNotNullExpressionValue(chip4, "layoutPieChart.chipPieChartExpense");
                ViewUtils.makeVisible(chip4);
                AnalyzeDetailFragment.selectYear(this.fragment, 128);
            } else if (ordinal == 1) {
                AnalyzeDetailFragment analyzeDetailFragment5 = this.fragment;
                Chip chip5 = analyzeDetailFragment5.getLineChartLayout().expenseChip;
                Intrinsics.checkNotNullExpressionValue(chip5, "layoutLineChart.chipLineChartExpense");
                ViewUtils.makeGone(chip5);
                AnalyzeDetailFragment analyzeDetailFragment6 = this.fragment;
                Chip chip6 = analyzeDetailFragment6.getPieChartLayout().expenseChip;
                Intrinsics.checkNotNullExpressionValue(chip6, "layoutPieChart.chipPieChartExpense");
                ViewUtils.makeGone(chip6);
                AnalyzeDetailFragment analyzeDetailFragment7 = this.fragment;
                Chip chip7 = analyzeDetailFragment7.getLineChartLayout().incomeChip;
                Intrinsics.checkNotNullExpressionValue(chip7, "layoutLineChart.chipLineChartIncome");
                ViewUtils.makeVisible(chip7);
                AnalyzeDetailFragment analyzeDetailFragment8 = this.fragment;
                Chip chip8 = analyzeDetailFragment8.getPieChartLayout().incomeChip;
                Intrinsics.checkNotNullExpressionValue(chip8, "layoutPieChart.chipPieChartIncome");
                ViewUtils.makeVisible(chip8);
                AnalyzeDetailFragment.selectYear(this.fragment, 129);
            } else if (ordinal == 2) {
                AnalyzeDetailFragment analyzeDetailFragment9 = this.fragment;
                Chip chip9 = analyzeDetailFragment9.getLineChartLayout().incomeChip;
                Intrinsics.checkNotNullExpressionValue(chip9, "layoutLineChart.chipLineChartIncome");
                ViewUtils.makeVisible(chip9);
                AnalyzeDetailFragment analyzeDetailFragment10 = this.fragment;
                Chip chip10 = analyzeDetailFragment10.getLineChartLayout().expenseChip;
                Intrinsics.checkNotNullExpressionValue(chip10, "layoutLineChart.chipLineChartExpense");
                ViewUtils.makeVisible(chip10);
                AnalyzeDetailFragment analyzeDetailFragment11 = this.fragment;
                Chip chip11 = analyzeDetailFragment11.getPieChartLayout().incomeChip;
                Intrinsics.checkNotNullExpressionValue(chip11, "layoutPieChart.chipPieChartIncome");
                ViewUtils.makeVisible(chip11);
                AnalyzeDetailFragment analyzeDetailFragment12 = this.fragment;
                Chip chip12 = analyzeDetailFragment12.getPieChartLayout().expenseChip;
                Intrinsics.checkNotNullExpressionValue(chip12, "layoutPieChart.chipPieChartExpense");
                ViewUtils.makeVisible(chip12);
            } else if (ordinal == 3) {
                AnalyzeDetailFragment analyzeDetailFragment13 = this.fragment;
                Chip chip13 = analyzeDetailFragment13.getLineChartLayout().incomeChip;
                Intrinsics.checkNotNullExpressionValue(chip13, "layoutLineChart.chipLineChartIncome");
                ViewUtils.makeInvisible(chip13);
                AnalyzeDetailFragment analyzeDetailFragment14 = this.fragment;
                Chip chip14 = analyzeDetailFragment14.getPieChartLayout().incomeChip;
                Intrinsics.checkNotNullExpressionValue(chip14, "layoutPieChart.chipPieChartIncome");
                ViewUtils.makeInvisible(chip14);
                AnalyzeDetailFragment analyzeDetailFragment15 = this.fragment;
                Chip chip15 = analyzeDetailFragment15.getLineChartLayout().expenseChip;
                Intrinsics.checkNotNullExpressionValue(chip15, "layoutLineChart.chipLineChartExpense");
                ViewUtils.makeGone(chip15);
                AnalyzeDetailFragment analyzeDetailFragment16 = this.fragment;
                Chip chip16 = analyzeDetailFragment16.getPieChartLayout().expenseChip;
                Intrinsics.checkNotNullExpressionValue(chip16, "layoutPieChart.chipPieChartExpense");
                ViewUtils.makeGone(chip16);
            }
            AnalyzeDetailFragment analyzeDetailFragment17 = this.fragment;
            // Material Chip extends CheckBox, so the chips can be handled as CheckBox here. An
            // income chip is disabled only when the type is INCOME, and an expense chip only when
            // it is EXPENSE. For example, EXPENSE leaves both income chips enabled and both
            // expense chips disabled, and any other type enables all four.
            CheckBox checkBox = analyzeDetailFragment17.getLineChartLayout().incomeChip;
            Intrinsics.checkNotNullExpressionValue(checkBox, "layoutLineChart.chipLineChartIncome");
            checkBox.setEnabled(analyzeType != AnalyzeType.INCOME);
            CheckBox checkBox2 = analyzeDetailFragment17.getPieChartLayout().incomeChip;
            Intrinsics.checkNotNullExpressionValue(checkBox2, "layoutPieChart.chipPieChartIncome");
            checkBox2.setEnabled(analyzeType != AnalyzeType.INCOME);
            CheckBox checkBox3 = analyzeDetailFragment17.getLineChartLayout().expenseChip;
            Intrinsics.checkNotNullExpressionValue(checkBox3, "layoutLineChart.chipLineChartExpense");
            checkBox3.setEnabled(analyzeType != AnalyzeType.EXPENSE);
            CheckBox checkBox4 = analyzeDetailFragment17.getPieChartLayout().expenseChip;
            Intrinsics.checkNotNullExpressionValue(checkBox4, "layoutPieChart.chipPieChartExpense");
            checkBox4.setEnabled(analyzeType != AnalyzeType.EXPENSE);
        }
    }
}
