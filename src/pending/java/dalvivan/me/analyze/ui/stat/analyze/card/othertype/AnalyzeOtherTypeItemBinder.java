/*
 * Binds the "other type" analysis card, where income and expense chips choose which side's
 * category rows one list shows. onCreateViewBinding looks up the card's views, and
 * onCreateViewHolder wires the chips and a non-scrolling list to the shared itemAdapter once per
 * holder. convert stores the card's two lists in fields, then calls applyIncomeStyle or
 * applyExpenseStyle. Those methods recolor both chips, load the chosen side's rows into
 * itemAdapter and record the side in selectedType. The selection, the lists and the adapter live
 * on the binder, not on each holder, so every card this binder binds shares them.
 */
package dalvivan.me.analyze.ui.stat.analyze.card.othertype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.google.android.material.chip.Chip;

import java.util.List;

import dalvivan.me.lightbookkeeping.AttrIds;
import dalvivan.me.lightbookkeeping.CategoryChartAdapter;
import dalvivan.me.lightbookkeeping.CategoryListHelper;
import dalvivan.me.lightbookkeeping.CategoryUseItem;
import dalvivan.me.lightbookkeeping.ChartViewFactory;
import dalvivan.me.lightbookkeeping.ColorRes;
import dalvivan.me.lightbookkeeping.ExpenseChipClickListener;
import dalvivan.me.lightbookkeeping.IdRes;
import dalvivan.me.lightbookkeeping.IncomeChipClickListener;
import dalvivan.me.lightbookkeeping.ItemClickListener;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.NumberFormatter;
import dalvivan.me.lightbookkeeping.OtherTypeCardData;
import dalvivan.me.lightbookkeeping.OtherTypeItemBinding;
import dalvivan.me.lightbookkeeping.ThemeColors;
import dalvivan.me.lightbookkeeping.ViewFinder;
import dalvivan.me.lightbookkeeping.ViewUtils;

public final class AnalyzeOtherTypeItemBinder extends QuickViewBindingItemBinder<OtherTypeCardData, OtherTypeItemBinding> {
    /**
     * One instance for the whole binder, so every holder created here is set up with this same
     * adapter.
     */
    public CategoryChartAdapter itemAdapter;
    public List<CategoryUseItem> incomeItems;
    public List<CategoryUseItem> expenseItems;
    /**
     * Kept across binds, so rebinding a card that has both sides keeps the side chosen last.
     */
    public int selectedType;

    public AnalyzeOtherTypeItemBinder() {
        /**
         * -1: 无选择
         * 1: 收入
         * 2: 支出
         */
        selectedType = -1;

        /**
         * 收支选项列表里的项目复用一个适配器，如果本卡片有收入和支出，则使用chip来切换显示哪个
         */
        itemAdapter = new CategoryChartAdapter(0);
    }

    @Override
    public OtherTypeItemBinding onCreateViewBinding(LayoutInflater layoutInflater,
                                                    ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View view = layoutInflater.inflate(LayoutRes.analyze_detail_part_other_type, parent, false);
        // id always holds the view being looked up, so when a lookup fails the exception below
        // names that view. The lookups are nested, so later ones run only if earlier ones found
        // their view.
        int id = IdRes.chipOtherTypeExpense;
        Chip chipOtherTypeExpense = (Chip) ViewFinder.findChildViewById(view, id);
        if (chipOtherTypeExpense != null) {
            id = IdRes.chipOtherTypeIncome;
            Chip chipOtherTypeIncome = (Chip) ViewFinder.findChildViewById(view, id);
            if (chipOtherTypeIncome != null) {
                id = IdRes.recyclerViewOtherType;
                RecyclerView recyclerViewOtherType = (RecyclerView) ViewFinder.findChildViewById(view, id);
                if (recyclerViewOtherType != null) {
                    id = IdRes.tvOtherTypeTitle;
                    TextView tvOtherTypeTitle = (TextView) ViewFinder.findChildViewById(view, id);
                    if (tvOtherTypeTitle != null) {
                        return new OtherTypeItemBinding((ConstraintLayout) view, chipOtherTypeExpense,
                                chipOtherTypeIncome, recyclerViewOtherType, tvOtherTypeTitle);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null. For example, if the income chip
        // is absent, id is still chipOtherTypeIncome and the message names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public BinderVBHolder<OtherTypeItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        BinderVBHolder<OtherTypeItemBinding> holder = super.onCreateViewHolder(parent, viewType);
        OtherTypeItemBinding binding = holder.getDataBinding();

        //初始化交互
        binding.chipOtherTypeIncome.setOnClickListener(null);
        binding.chipOtherTypeExpense.setOnClickListener(null);
        // Each listener gets this binder and this holder's binding, which gives it access to the
        // shared selectedType and itemAdapter.
        binding.chipOtherTypeIncome.setOnClickListener(new IncomeChipClickListener(this, binding, 0));
        binding.chipOtherTypeExpense.setOnClickListener(new ExpenseChipClickListener(this, binding, 0));

        //让列表的adapter提前设置好，然后bind的时候只需要设置数据和chip选项就行
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Returning false turns off vertical scrolling for this list.
                return false;
            }
        };
        binding.recyclerViewOtherType.setLayoutManager(layoutManager);
        // Clears any adapter on the list before the setup call below.
        binding.recyclerViewOtherType.setAdapter(null);
        // Every holder passes the same itemAdapter here, so later setItems calls on it change the
        // rows of every list it is attached to.
        ViewUtils.setupRecyclerView(itemAdapter, 0,
                ChartViewFactory.createView(getContext(), 0, 0, null, 7),
                null, null, false, false, binding.recyclerViewOtherType, 61);
        // Runs once per holder, registering a new listener on the same shared adapter each time.
        itemAdapter.setOnItemClickListener(new ItemClickListener(itemAdapter, 1));

        return holder;
    }

    @Override
    public void convert(BinderVBHolder<OtherTypeItemBinding> holder, OtherTypeCardData data) {
        //收入/支出chip的样式
        OtherTypeItemBinding binding = holder.getDataBinding();
        // A null list and an empty list are treated the same.
        boolean noIncome = data.incomeItems == null || data.incomeItems.isEmpty();
        boolean noExpense = data.expenseItems == null || data.expenseItems.isEmpty();
        // Overwritten on every bind, so the style methods then work from the card bound last.
        this.incomeItems = data.incomeItems;
        this.expenseItems = data.expenseItems;
        // Tested before noIncome, so when both sides are empty this branch wins and the income
        // chip shows alone.
        if (noExpense) {
            //没有支出的项目，自动选择收入
            ViewUtils.visible(binding.chipOtherTypeIncome);
            ViewUtils.gone(binding.chipOtherTypeExpense);
            // forceUpdate is true so colors and rows reload even when selectedType is already 1,
            // because the stored lists may now belong to a different card.
            applyIncomeStyle(binding, true);
        }
        else if (noIncome) {
            //没有收入的项目，自动选择支出
            ViewUtils.gone(binding.chipOtherTypeIncome);
            ViewUtils.visible(binding.chipOtherTypeExpense);
            applyExpenseStyle(binding, true);
        }
        else {
            ViewUtils.visible(binding.chipOtherTypeIncome);
            ViewUtils.visible(binding.chipOtherTypeExpense);
            //若都有数据，则需要区别对待
            switch (selectedType) {
                case 1:
                    //当前已选中收入，重新初始化二级分类列表
                    applyIncomeStyle(binding, true);
                    break;
                case 2:
                    //当前已选中支出，重新初始化二级分类列表
                    applyExpenseStyle(binding, true);
                    break;
                // Covers -1 and any other value, so a fresh binder falls back to expense.
                default:
                    // 如果是无选择的情况，默认选择支出
                    applyExpenseStyle(binding, true);
                    break;
            }
        }
    }

    /**
     * Gives the income chip the income color with white text, resets the expense chip to theme
     * colors and loads the income rows. With forceUpdate false and selectedType already 1, nothing
     * happens, so selecting income again changes nothing.
     */
    public final void applyIncomeStyle(OtherTypeItemBinding binding, boolean forceUpdate) {
        if (forceUpdate || selectedType != 1) {
            // 支出chip外观
            binding.chipOtherTypeExpense.setChipBackgroundColor(
                    ThemeColors.attrColorStateList(getContext(),
                            AttrIds.colorItemBgOnPagePrimaryLayer2)
            );
            binding.chipOtherTypeExpense.setTextColor(
                    ThemeColors.attrColor(getContext(),
                            AttrIds.colorTextDisplayPrimary, 0, 2)
            );

            // 收入chip外观
            binding.chipOtherTypeIncome.setChipBackgroundColor(
                    ThemeColors.colorStateListOf(
                            NumberFormatter.incomeColor(getContext())
                    )
            );
            binding.chipOtherTypeIncome.setTextColor(
                    ThemeColors.colorOf(getContext(), ColorRes.colorWhite)
            );

            // 二级列表
            if (incomeItems != null) {
                // Skipped when incomeItems is null, which leaves the adapter's previous rows in
                // place.
                itemAdapter.setItems(
                        CategoryListHelper.toDisplayItems(incomeItems)
                );
            }

            // Set only after the chips and list are updated, so the guard above compares against
            // the side currently shown.
            selectedType = 1;
        }
    }

    /**
     * Mirror of applyIncomeStyle: the expense chip takes the expense color, the income chip is
     * reset and expense rows are loaded.
     */
    public final void applyExpenseStyle(OtherTypeItemBinding binding, boolean forceUpdate) {
        if (forceUpdate || selectedType != 2) {
            // 收入chip外观
            binding.chipOtherTypeIncome.setChipBackgroundColor(
                    ThemeColors.attrColorStateList(getContext(),
                            AttrIds.colorItemBgOnPagePrimaryLayer2)
            );
            binding.chipOtherTypeIncome.setTextColor(
                    ThemeColors.attrColor(getContext(),
                            AttrIds.colorTextDisplayPrimary, 0, 2)
            );

            // 支出chip外观
            binding.chipOtherTypeExpense.setChipBackgroundColor(
                    ThemeColors.colorStateListOf(
                            NumberFormatter.expenseColor(getContext())
                    )
            );
            binding.chipOtherTypeExpense.setTextColor(
                    ThemeColors.colorOf(getContext(), ColorRes.colorWhite)
            );

            // 二级列表
            if (expenseItems != null) {
                // Skipped when expenseItems is null, which keeps whatever rows the adapter held
                // before.
                itemAdapter.setItems(
                        CategoryListHelper.toDisplayItems(expenseItems)
                );
            }

            // Recording 2 here means that, while both sides have data, later binds of this binder
            // keep showing expense until another side is applied.
            selectedType = 2;
        }
    }
}
