/*
 * Holds the views of the pie chart block: the ConstraintLayout root, an expense chip, an income
 * chip, the SuperPieChart and its title. Each is a final field set once by the constructor.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import dalvivan.me.analyze.view.SuperPieChart;

/** Views of analyze_pie_chart_layout: the category shares of expense or income. */
public final class AnalyzePieChartLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Chip chipPieChartExpense;
    public final Chip chipPieChartIncome;
    public final SuperPieChart pieChartAnalyzeDetail;
    public final TextView tvPieChartTitle;

    /**
     * Arguments are stored as given, with no checks.
     */
    public AnalyzePieChartLayoutBinding(ConstraintLayout rootView, Chip chipPieChartExpense, Chip chipPieChartIncome,
                                        SuperPieChart pieChartAnalyzeDetail, TextView tvPieChartTitle) {
        this.rootView = rootView;
        this.chipPieChartExpense = chipPieChartExpense;
        this.chipPieChartIncome = chipPieChartIncome;
        this.pieChartAnalyzeDetail = pieChartAnalyzeDetail;
        this.tvPieChartTitle = tvPieChartTitle;
    }

    /**
     * Returns the root passed to the constructor, as ViewBinding requires.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
