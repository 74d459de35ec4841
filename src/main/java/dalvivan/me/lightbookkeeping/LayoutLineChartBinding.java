/*
 * Keeps direct references to the views of a line-chart layout, so callers can reach the chips,
 * titles, chart container and guideline without view lookups. It hands out the top
 * ConstraintLayout as the binding's root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class LayoutLineChartBinding implements ViewBinding {
    public final ImageView chipExpense;
    public final ImageView chipIncome;
    public final Guideline guideline;
    public final FrameLayout lineChartAnalyzeDetail;
    public final ConstraintLayout rootView;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * Each field is final and set once here, so the binding points at the same views for its whole
     * life.
     */
    public LayoutLineChartBinding(ConstraintLayout rootView, ImageView chipExpense, ImageView chipIncome, LinearLayout linearLayout, View viewDivider, FrameLayout lineChartAnalyzeDetail, TextView tvTitle, TextView tvSubtitle, Guideline guideline) {
        this.rootView = rootView;
        this.chipExpense = chipExpense;
        this.chipIncome = chipIncome;
        this.lineChartAnalyzeDetail = lineChartAnalyzeDetail;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.guideline = guideline;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns the ConstraintLayout passed in as rootView, which ViewBinding users attach as
        // the content view.
        return this.rootView;
    }
}
