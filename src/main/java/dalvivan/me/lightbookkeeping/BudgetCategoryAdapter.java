/*
 * Binds budget entries to list rows, each showing the category icon and name, the budget amount
 * and a spending status. The status compares the used money with the budget in one of three ways:
 * run out, overspent or surplus. Each case sets the tip text, chip text and colour, and the
 * circular progress ring. The budget amount and the chip are registered as child click targets,
 * and DraggableModule lets rows be dragged.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;
import android.widget.TextView;

import android.content.res.ColorStateList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.forlist.BudgetWithProperty;
import dalvivan.me.base.view.progress.CircularProgressView;

public final class BudgetCategoryAdapter extends BaseQuickAdapter<BudgetWithProperty, BaseViewHolder> implements DraggableModule {

    public BudgetCategoryAdapter(List<BudgetWithProperty> data) {
        super(LayoutRes3.budget_category_list_item_new_design, data);
        // Taps on these two views are reported as child clicks instead of whole-row clicks.
        addChildClickViewIds(ViewIdResources.tvCategoryBudgetAmount, ViewIdResources.chipBudgetSpendMoney);
    }

    @Override
    public void convert(BaseViewHolder helper, BudgetWithProperty item) {
        BudgetWithProperty budgetWithProperty = item;
        CoroutineUtils.setCategoryIcon((ImageView) helper.getView(ViewIdResources.ivRecordCategory), getContext(), budgetWithProperty.getCategory());
        BaseViewHolder baseViewHolderText = helper.setText(ViewIdResources.tvCategoryName, budgetWithProperty.getCategory().name).setText(ViewIdResources.tvCategoryBudgetAmount, AppUtils.formatMoney(budgetWithProperty.getBudget().amount, true));
        double d = budgetWithProperty.getBudget().amount;
        double d2 = budgetWithProperty.getUsedMoney();
        TextView textView = baseViewHolderText.getView(ViewIdResources.tvAmountTip);
        Chip chip = baseViewHolderText.getView(ViewIdResources.chipBudgetSpendMoney);
        CircularProgressView circularProgressView = baseViewHolderText.getView(ViewIdResources.progressBarRatio);
        // Used money that shows as the same amount as the budget counts as "run out". Any visible
        // difference falls through to the overspent or surplus branch.
        if (AppUtils.formatMoney(d2, true).toString().equals(AppUtils.formatMoney(d, true).toString())) {
            textView.setText(YiYuApp.getInstance().getString(StringRes.budget_surplus_plain_text));
            chip.setText(YiYuApp.getInstance().getString(StringRes.budget_run_out));
            chip.setChipBackgroundColor(ColorStateList.valueOf(AppUtils.obtainAttrColor(getContext(), R.attr.colorRecordReduce, 0, 2)));
            circularProgressView.setPercent(1.0f);
            circularProgressView.setProgressColor(AppUtils.obtainAttrColor(getContext(), R.attr.colorRecordReduce, 0, 2));
            return;
        }
        // Overspent: the chip shows the excess, for example a budget of 100 with 130 used gives
        // 30. The ring is full and uses the reduce colour.
        if (d2 > d) {
            textView.setText(YiYuApp.getInstance().getString(StringRes.budget_overspend_plain_text));
            chip.setText(AppUtils.formatMoney(d2 - d, true));
            chip.setChipBackgroundColor(ColorStateList.valueOf(AppUtils.obtainAttrColor(getContext(), R.attr.colorRecordReduce, 0, 2)));
            circularProgressView.setPercent(1.0f);
            circularProgressView.setProgressColor(AppUtils.obtainAttrColor(getContext(), R.attr.colorRecordReduce, 0, 2));
            return;
        }
        // Surplus: the chip shows what is left, and the ring shows the remaining share. For
        // example, a budget of 200 with 50 used gives 150 and 0.75. A zero budget with zero used
        // never reaches this division, because the run-out branch catches it first.
        textView.setText(YiYuApp.getInstance().getString(StringRes.budget_surplus_plain_text));
        chip.setText(AppUtils.formatMoney(d - d2, true));
        chip.setChipBackgroundColor(ColorStateList.valueOf(AppUtils.obtainAttrColor(getContext(), R.attr.colorThemePrimary, 0, 2)));
        circularProgressView.setPercent((float) ((d - d2) / d));
        circularProgressView.setProgressColor(AppUtils.obtainAttrColor(getContext(), R.attr.colorThemePrimary, 0, 2));
    }
}
