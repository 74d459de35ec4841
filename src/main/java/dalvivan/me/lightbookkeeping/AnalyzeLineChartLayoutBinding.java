/*
 * Holds the views of the line chart block: the ConstraintLayout root, an expense chip, an income
 * chip, the LineChart and its title. Each is a final field set once by the constructor.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.Chip;

/** Views of analyze_line_chart_layout: the daily (or monthly) trend of expense and income. */
public final class AnalyzeLineChartLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Chip chipLineChartExpense;
    public final Chip chipLineChartIncome;
    public final LineChart lineChartAnalyzeDetail;
    public final TextView tvLineChartTitle;

    /**
     * Arguments are stored as given, with no checks.
     */
    public AnalyzeLineChartLayoutBinding(ConstraintLayout rootView, Chip chipLineChartExpense, Chip chipLineChartIncome,
                                         LineChart lineChartAnalyzeDetail, TextView tvLineChartTitle) {
        this.rootView = rootView;
        this.chipLineChartExpense = chipLineChartExpense;
        this.chipLineChartIncome = chipLineChartIncome;
        this.lineChartAnalyzeDetail = lineChartAnalyzeDetail;
        this.tvLineChartTitle = tvLineChartTitle;
    }

    /**
     * Returns the root passed to the constructor, as ViewBinding requires.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
