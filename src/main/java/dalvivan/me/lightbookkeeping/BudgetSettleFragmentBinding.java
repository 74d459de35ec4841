/*
 * Holds direct references to the budget page's views so callers skip repeated lookups. inflate
 * builds the layout, and the private constructor looks up each view once under the root. The total
 * budget card's views are gathered into the nested TotalBudget, which the constructor builds from
 * the card's own root. Fields are final and set only in the constructors, so a binding reflects
 * one inflation and must be built again for a new view tree.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dalvivan.me.base.view.progress.CircularProgressView;

/** The budget page's views (budget_settle_fragment), with its total budget card. */
public final class BudgetSettleFragmentBinding implements ViewBinding {
    /**
     * The FrameLayout chosen by inflate; getRoot returns it so the host can place this view tree.
     */
    public final FrameLayout rootView;
    public final ImageView ivTitleBack;
    public final ImageView ivQuestionHelp;
    public final TextView tvBudgetViewDate;
    public final TotalBudget layoutTotalBudget;
    public final RecyclerView recyclerViewCatBudget;
    public final FloatingActionButton fabAddBudgetCat;
    public final FloatingActionButton fabSortBudgetCat;

    private BudgetSettleFragmentBinding(FrameLayout root) {
        rootView = root;
        // Each lookup searches the whole tree under root; a missing id leaves its field null
        // rather than failing here.
        ivTitleBack = root.findViewById(R.id.ivTitleBack);
        ivQuestionHelp = root.findViewById(R.id.ivQuestionHelp);
        tvBudgetViewDate = root.findViewById(R.id.tvBudgetViewDate);
        // TotalBudget's constructor takes a LinearLayout, so the layoutTotalBudget id must name a
        // LinearLayout or this call fails with a ClassCastException.
        layoutTotalBudget = new TotalBudget(root.findViewById(R.id.layoutTotalBudget));
        recyclerViewCatBudget = root.findViewById(R.id.recyclerViewCatBudget);
        fabAddBudgetCat = root.findViewById(R.id.fabAddBudgetCat);
        fabSortBudgetCat = root.findViewById(R.id.fabSortBudgetCat);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the new view is then read back
     * from it.
     */
    public static BudgetSettleFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns parent rather than the new
        // view, so root is the layout's own top view only in the false case.
        View root = inflater.inflate(R.layout.budget_settle_fragment, parent, attachToParent);
        // When attached, the freshly added view is the parent's last child, so it is taken from
        // there. Either way the chosen view must be a FrameLayout for the cast to hold.
        return new BudgetSettleFragmentBinding((FrameLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The month's total budget card (budget_total_budget_layout). */
    public static final class TotalBudget implements ViewBinding {
        public final LinearLayout root;
        public final ImageView ivTotalBudget;
        public final CircularProgressView progress;
        public final Chip chipBudgetSurplus;
        public final TextView tvMonthlyTotalBudget;
        public final TextView tvClick2Set;
        public final TextView tvMonthAmountTip;

        /**
         * Package-private, so the card binding is built through the page binding's constructor or
         * other code in this package.
         */
        TotalBudget(LinearLayout root) {
            this.root = root;
            ivTotalBudget = root.findViewById(R.id.ivTotalBudget);
            progress = root.findViewById(R.id.progress);
            chipBudgetSurplus = root.findViewById(R.id.chipBudgetSurplus);
            tvMonthlyTotalBudget = root.findViewById(R.id.tvMonthlyTotalBudget);
            tvClick2Set = root.findViewById(R.id.tvClick2Set);
            tvMonthAmountTip = root.findViewById(R.id.tvMonthAmountTip);
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
