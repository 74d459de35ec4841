package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.forlist.BudgetWithProperty;
import dalvivan.me.base.view.CircularProgressView;

public final class BudgetCategoryAdapter extends RecyclerAdapter implements ListAdapterModule {

    public BudgetCategoryAdapter(List<BudgetWithProperty> data) {
        super(LayoutRes3.budget_category_list_item_new_design, data);
        NullChecks.checkParameterIsNotNull(data, "data");
        // Taps on the budget amount and the spend chip go to the child click listener, not the row
        // click.
        addChildClickViewIds(ViewIdResources.tvCategoryBudgetAmount, ViewIdResources.chipBudgetSpendMoney);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        BudgetWithProperty budgetWithProperty = (BudgetWithProperty) item;
        NullChecks.checkParameterIsNotNull(helper, "holder");
        NullChecks.checkParameterIsNotNull(budgetWithProperty, "item");
        CoroutineUtils.showCategoryIcon((ImageView) helper.getView(ViewIdResources.ivRecordCategory), getContext(), budgetWithProperty.getCategory());
        BaseViewHolder baseViewHolderText = helper.setText(ViewIdResources.tvCategoryName, budgetWithProperty.getCategory().name).setText(ViewIdResources.tvCategoryBudgetAmount, CoroutineUtils.formatAmount(budgetWithProperty.getBudget().amount, (String) null, true, 1));
        double d = budgetWithProperty.getBudget().amount;
        double d2 = budgetWithProperty.getUsedMoney();
        TextView textView = baseViewHolderText.getView(ViewIdResources.tvAmountTip);
        Chip chip = baseViewHolderText.getView(ViewIdResources.chipBudgetSpendMoney);
        CircularProgressView circularProgressView = baseViewHolderText.getView(ViewIdResources.progressBarRatio);
        // Exact double equality: only used money equal to the budget shows "run out". Any tiny
        // difference falls through to the overspent or surplus branch.
        if (d2 == d) {
            textView.setText(YiYuApp.getInstance().getString(StringRes.budget_surplus_plain_text));
            chip.setText(YiYuApp.getInstance().getString(StringRes.budget_run_out));
            chip.setChipBackgroundColor(ViewUtils.getChipBackgroundColor(BudgetCategoryAdapter.this.getContext(), ColorRes3.colorRecordReduce));
            circularProgressView.setPercent(1.0f);
            circularProgressView.setProgressColor(ViewUtils.getProgressColor(BudgetCategoryAdapter.this.getContext(), ColorRes3.colorRecordReduce));
            return;
        }
        // Overspent: the chip shows the excess and the ring is drawn full in the reduce color.
        if (d2 > d) {
            textView.setText(YiYuApp.getInstance().getString(StringRes.budget_overspend_plain_text));
            chip.setText(CoroutineUtils.formatAmount(d2 - d, (String) null, true, 1));
            chip.setChipBackgroundColor(ViewUtils.getChipBackgroundColor(BudgetCategoryAdapter.this.getContext(), ColorRes3.colorRecordReduce));
            circularProgressView.setPercent(1.0f);
            circularProgressView.setProgressColor(ViewUtils.getProgressColor(BudgetCategoryAdapter.this.getContext(), ColorRes3.colorRecordReduce));
            return;
        }
        // Under budget: the chip shows what is left in the theme color.
        textView.setText(YiYuApp.getInstance().getString(StringRes.budget_surplus_plain_text));
        chip.setText(CoroutineUtils.formatAmount(d - d2, (String) null, true, 1));
        chip.setChipBackgroundColor(ViewUtils.getBackgroundTintAttr(BudgetCategoryAdapter.this.getContext(), ColorRes4.colorThemePrimary));
        // The ring shows the remaining share, not the spent share: budget 200 with 50 used gives
        // 0.75.
        circularProgressView.setPercent((float) ((d - d2) / d));
        circularProgressView.setProgressColor(ViewUtils.obtainAttrColor$default(BudgetCategoryAdapter.this.getContext(), ColorRes4.colorThemePrimary, 0, 2));
    }
}
