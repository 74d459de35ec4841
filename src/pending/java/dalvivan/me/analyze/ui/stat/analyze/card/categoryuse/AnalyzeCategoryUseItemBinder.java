/*
 * Binds a category-use card: a donut pie chart with two toggle chips and a group icon, above a
 * list of rows. onCreateViewBinding inflates the layout and collects its required child views.
 * onCreateViewHolder then configures the chart, chips, icon and row list once per holder, and
 * convert decides from the item's two category lists which chips to show and which mode to draw.
 * showExpenseMode and showIncomeMode each restyle the chips, chart one list (grouped with records
 * when isGrouped is set), put the same rows into the list adapter and store the mode in chartMode.
 * The last bound lists, the grouping flag and the mode are binder fields, so every holder this
 * binder serves shares them.
 */
package dalvivan.me.analyze.ui.stat.analyze.card.categoryuse;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.analyze.view.SuperPieChart;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.lightbookkeeping.CategoryUseDetailBinding;
import dalvivan.me.lightbookkeeping.BaseTypeAdapter;
import dalvivan.me.lightbookkeeping.DO0oO0OoD0oODO0D;
import dalvivan.me.lightbookkeeping.PieChartHolder;
import dalvivan.me.lightbookkeeping.PieChartDataBuilder;
import dalvivan.me.lightbookkeeping.CategoryListHelper;
import dalvivan.me.lightbookkeeping.ResString;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.IdRes;
import dalvivan.me.lightbookkeeping.AttrIds;
import dalvivan.me.lightbookkeeping.CategoryUseItem;
import dalvivan.me.lightbookkeeping.ClickListenerPieChart;
import dalvivan.me.lightbookkeeping.ValueSelectedListener;
import dalvivan.me.lightbookkeeping.CategoryUseData;
import dalvivan.me.lightbookkeeping.ChangeGroupClickListener;
import dalvivan.me.lightbookkeeping.ThemeColors;
import dalvivan.me.lightbookkeeping.CategoryNameResolver;
import dalvivan.me.lightbookkeeping.ViewUtils;
import dalvivan.me.lightbookkeeping.ItemClickListener;
import dalvivan.me.lightbookkeeping.NumberFormatter;
import dalvivan.me.lightbookkeeping.ColorRes;
import dalvivan.me.lightbookkeeping.CategoryChartAdapter;
import dalvivan.me.lightbookkeeping.ExpenseClickListener;
import dalvivan.me.lightbookkeeping.ChartViewFactory;
import dalvivan.me.lightbookkeeping.ViewFinder;

public final class AnalyzeCategoryUseItemBinder extends QuickViewBindingItemBinder {
    /**
     * List charted by showIncomeMode; convert copies it from the item whenever the card is not
     * empty.
     */
    public List<CategoryUseItem> categories;
    /**
     * List charted by showExpenseMode; like categories, it is overwritten on each non-empty bind.
     */
    public List<CategoryUseItem> displayedCategories;
    /**
     * When true, both show methods pass their list through CategoryUseItem.groupRecords with
     * records before flattening it.
     */
    public boolean isGrouped;
    /**
     * Records handed to CategoryUseItem.groupRecords; copied from the item in convert together
     * with the two lists.
     */
    public List<RecordWithProperty> records;
    /**
     * One row adapter per binder: every holder created here attaches this same instance, and both
     * show methods and the empty branch of convert replace its items.
     */
    public final CategoryChartAdapter pieDataHolder = new CategoryChartAdapter(0);
    /**
     * -1 until a show method runs, then 1 after showExpenseMode and 2 after showIncomeMode;
     * convert reads it to keep the current mode when both lists have data.
     */
    public int chartMode = -1;

    @Override
    public QuickViewBindingItemBinder.BinderVBHolder<CategoryUseDetailBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Runs once per holder, so the chart and listener setup here is not repeated on every
        // bind.
        QuickViewBindingItemBinder.BinderVBHolder<CategoryUseDetailBinding> holder = super.onCreateViewHolder(parent, viewType);
        CategoryUseDetailBinding binding = holder.getViewBinding();
        Context context = getContext();
        SuperPieChart pieChartCategoryUse = binding.layoutPieChart.pieChartCategoryUse;
        // Shown when convert clears the data with setData(null) for a card whose two lists are
        // both empty.
        pieChartCategoryUse.setNoDataText(context.getString(ResString.record_empty_common));
        pieChartCategoryUse.setNoDataTextColor(ThemeColors.getThemeColorWithAlpha(context, AttrIds.colorThemePrimary, 0, 2));
        pieChartCategoryUse.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
        pieChartCategoryUse.setDrawHoleEnabled(true);
        // A hole radius of 60 with a transparent hole colour and no transparent circle turns the
        // pie into a ring, leaving room for the centre text enabled below.
        pieChartCategoryUse.setHoleRadius(60f);
        pieChartCategoryUse.setHoleColor(ThemeColors.getColor(context, ColorRes.colorTransparent));
        pieChartCategoryUse.setTransparentCircleRadius(0f);
        pieChartCategoryUse.setDrawCenterText(true);
        pieChartCategoryUse.setRotationEnabled(true);
        pieChartCategoryUse.setDrawEntryLabels(false);
        pieChartCategoryUse.getDescription().setEnabled(false);
        pieChartCategoryUse.setHighlightPerTapEnabled(true);
        // Slices are built from raw values, since setUsePercentValues is off; each entry still
        // carries its share separately.
        pieChartCategoryUse.setUsePercentValues(false);
        // The extra top and bottom offsets of 18 keep space around the ring, because entry labels,
        // description and legend are all switched off.
        pieChartCategoryUse.setExtraTopOffset(18f);
        pieChartCategoryUse.setExtraBottomOffset(18f);
        pieChartCategoryUse.setOnChartValueSelectedListener(new ValueSelectedListener(pieChartCategoryUse, context));
        pieChartCategoryUse.getLegend().setEnabled(false);
        binding.layoutPieChart.chipCategoryUseIncome.setOnClickListener(null);
        binding.layoutPieChart.chipCategoryUseExpense.setOnClickListener(null);
        // Each listener gets this binder and this holder's binding, so a click acts on the views
        // of this holder with the shared binder state.
        binding.layoutPieChart.chipCategoryUseIncome.setOnClickListener(new ClickListenerPieChart(this, binding, 0));
        binding.layoutPieChart.chipCategoryUseExpense.setOnClickListener(new ExpenseClickListener(this, binding, 0));
        binding.layoutPieChart.ivChangeCatGroup.setOnClickListener(null);
        binding.layoutPieChart.ivChangeCatGroup.setOnClickListener(new ChangeGroupClickListener(this, binding, 0));
        // Orientation 1 with reverse set to false gives a vertical, top-down list; the overridden
        // method always returns false.
        binding.recyclerViewCategoryUse.setLayoutManager(new LinearLayoutManager(context, 1, false) {
            @Override
            public boolean DDoD000oDoD00OO0D() {
                return false;
            }
        });
        binding.recyclerViewCategoryUse.setAdapter(null);
        CategoryChartAdapter chartAdapter = pieDataHolder;
        View view = ChartViewFactory.createView(getContext(), 0, 0, null, 7);
        // Attaches the shared pieDataHolder to this holder's recycler, together with a view built
        // by ChartViewFactory.
        ViewUtils.setupRecycler(chartAdapter, 0, view, null, null, false, false, binding.recyclerViewCategoryUse, 61);
        BaseTypeAdapter baseTypeAdapter = pieDataHolder;
        // Rows get their click handling from an ItemClickListener built on the same adapter.
        baseTypeAdapter.setOnItemClickListener(new ItemClickListener(baseTypeAdapter, 1));
        return holder;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Null and empty lists count the same for both checks below.
        CategoryUseDetailBinding binding = (CategoryUseDetailBinding) ((QuickViewBindingItemBinder.BinderVBHolder) holder).getViewBinding();
        boolean noDisplay = ((CategoryUseData) item).displayedCategories == null || ((CategoryUseData) item).displayedCategories.isEmpty();
        boolean noGrouped = ((CategoryUseData) item).categories == null || ((CategoryUseData) item).categories.isEmpty();
        // With no data in either list, the chart, both chips, the rows and both sections are
        // hidden; the adapter is emptied too, because it is shared and would otherwise keep the
        // rows from an earlier bind.
        if (noDisplay && noGrouped) {
            binding.layoutPieChart.pieChartCategoryUse.setData(null);
            binding.layoutPieChart.pieChartCategoryUse.invalidate();
            Chip chipCategoryUseIncome = binding.layoutPieChart.chipCategoryUseIncome;
            ViewUtils.hideView(chipCategoryUseIncome);
            Chip chipCategoryUseExpense = binding.layoutPieChart.chipCategoryUseExpense;
            ViewUtils.hideView(chipCategoryUseExpense);
            pieDataHolder.setItems(new ArrayList<>());
            ConstraintLayout root = binding.layoutPieChart.root;
            ViewUtils.hideView(root);
            LinearLayout layoutDataList = binding.layoutDataList;
            ViewUtils.hideView(layoutDataList);
        } else {
            ConstraintLayout root = binding.layoutPieChart.root;
            ViewUtils.showView(root);
            LinearLayout layoutDataList = binding.layoutDataList;
            ViewUtils.showView(layoutDataList);
            // The fields must be set before a show method is called, since both methods read them
            // rather than the item.
            displayedCategories = ((CategoryUseData) item).displayedCategories;
            categories = ((CategoryUseData) item).categories;
            records = ((CategoryUseData) item).records;
            // Example: categories empty and displayedCategories holding 3 items → only the income
            // chip is visible and showExpenseMode charts the 3 displayed items.
            if (noGrouped) {
                Chip chipCategoryUseIncome = binding.layoutPieChart.chipCategoryUseIncome;
                ViewUtils.showView(chipCategoryUseIncome);
                Chip chipCategoryUseExpense = binding.layoutPieChart.chipCategoryUseExpense;
                ViewUtils.hideView(chipCategoryUseExpense);
                showExpenseMode(binding, true);
            } else if (noDisplay) {
                Chip chipCategoryUseIncome = binding.layoutPieChart.chipCategoryUseIncome;
                ViewUtils.hideView(chipCategoryUseIncome);
                Chip chipCategoryUseExpense = binding.layoutPieChart.chipCategoryUseExpense;
                ViewUtils.showView(chipCategoryUseExpense);
                showIncomeMode(binding, true);
            } else {
                Chip chipCategoryUseIncome = binding.layoutPieChart.chipCategoryUseIncome;
                ViewUtils.showView(chipCategoryUseIncome);
                Chip chipCategoryUseExpense = binding.layoutPieChart.chipCategoryUseExpense;
                ViewUtils.showView(chipCategoryUseExpense);
                // With both lists present, mode 1 is kept, and 2 or the initial -1 draws income
                // mode; refresh is true so the chart is redrawn from the new data even when the
                // mode is unchanged.
                switch (chartMode) {
                    case 1:
                        showExpenseMode(binding, true);
                        break;
                    case 2:
                        showIncomeMode(binding, true);
                        break;
                    default:
                        showIncomeMode(binding, true);
                        break;
                }
            }
        }
    }

    @Override
    public ViewBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the view is not attached here; the adapter
        // attaches it.
        View view = layoutInflater.inflate(LayoutRes.analyze_detail_part_category_use, parent, false);
        // id always holds the view being looked up, so the exception names the first required view
        // that is missing.
        int id = IdRes.layoutDataList;
        LinearLayout layoutDataList = (LinearLayout) ViewFinder.findChildViewById(view, id);
        if (layoutDataList != null) {
            id = IdRes.layoutPieChart;
            View pieChartLayout = ViewFinder.findChildViewById(view, id);
            if (pieChartLayout != null) {
                View pieRoot = pieChartLayout;
                // The pie chart section is a nested layout with its own holder, built from its
                // root view.
                PieChartHolder layoutPieChart = PieChartHolder.bind(pieRoot);
                id = IdRes.recyclerViewCategoryUse;
                RecyclerView recyclerViewCategoryUse = (RecyclerView) ViewFinder.findChildViewById(view, id);
                if (recyclerViewCategoryUse != null) {
                    // The inflated root is cast to LinearLayout, so the layout's root must be one.
                    return new CategoryUseDetailBinding((LinearLayout) view, layoutDataList, layoutPieChart, recyclerViewCategoryUse);
                }
            }
        }
        // Example: layoutDataList is found but layoutPieChart is not → id is still
        // IdRes.layoutPieChart and the message ends with that resource's name.
        String message = "Missing required view with ID: ";
        throw new NullPointerException(message.concat(view.getResources().getResourceName(id)));
    }

    /**
     * Highlights the income chip (income colour, white text), dims the expense chip, and charts
     * displayedCategories. With refresh false and chartMode already 1 it does nothing; with
     * refresh true it always redraws.
     */
    public final void showExpenseMode(CategoryUseDetailBinding binding, boolean refresh) {
        if (!refresh && this.chartMode == 1) {
            return;
        }
        Chip chipCategoryUseIncome = binding.layoutPieChart.chipCategoryUseIncome;
        int incomeColor = NumberFormatter.getIncomeColor(getContext());
        chipCategoryUseIncome.setChipBackgroundColor(ThemeColors.toStateList(incomeColor));
        binding.layoutPieChart.chipCategoryUseIncome.setTextColor(ThemeColors.getColor(getContext(), ColorRes.colorWhite));
        binding.layoutPieChart.chipCategoryUseExpense.setChipBackgroundColor(ThemeColors.getAttrColor(getContext(), AttrIds.colorItemBgOnPagePrimaryLayer2));
        Chip chipCategoryUseExpense2 = binding.layoutPieChart.chipCategoryUseExpense;
        int colorTextDisplayPrimary = AttrIds.colorTextDisplayPrimary;
        chipCategoryUseExpense2.setTextColor(ThemeColors.getThemeColorWithAlpha(getContext(), colorTextDisplayPrimary, 0, 2));
        // When displayedCategories is null, only the chips are restyled: chart, rows and icon keep
        // their old state, yet chartMode still becomes 1.
        List<CategoryUseItem> expenses = this.displayedCategories;
        if (expenses != null) {
            List groups = expenses;
            if (isGrouped) {
                groups = CategoryUseItem.groupRecords(expenses, records);
            }
            // The one flattened list feeds both the pie entries and the rows, so slices and rows
            // come in the same order.
            List flatExpenses = CategoryListHelper.flatten(groups);
            Context context = getContext();
            SuperPieChart superPieChart = binding.layoutPieChart.pieChartCategoryUse;
            ArrayList entries = new ArrayList<>(DO0oO0OoD0oODO0D.D00D0OD0oOODO(flatExpenses, 10));
            for (CategoryUseItem categoryItem : (List<CategoryUseItem>) flatExpenses) {
                // Each slice takes the category's resolved name, its value and its share.
                entries.add(PieChartDataBuilder.Companion.createEntry(CategoryNameResolver.resolveName(categoryItem.category),
                        categoryItem.value, categoryItem.share, false, null));
            }
            PieChartDataBuilder.Companion.bindChart(context, superPieChart, entries);
            pieDataHolder.setItems(flatExpenses);
            ImageView ivChangeCatGroup = binding.layoutPieChart.ivChangeCatGroup;
            // The group toggle is shown only if some item has children
            CategoryUseItem groupedItem = null;
            // The icon check scans the unflattened list, not the grouped or flattened one, and
            // stops at the first item with non-empty children.
            Iterator<CategoryUseItem> it = expenses.iterator();
            while (it.hasNext()) {
                CategoryUseItem next = it.next();
                if (next.children != null && !next.children.isEmpty()) {
                    groupedItem = next;
                    break;
                }
            }
            ViewUtils.setVisible(ivChangeCatGroup, groupedItem != null);
        }
        chartMode = 1;
    }

    /**
     * Mirror of showExpenseMode: dims the income chip, highlights the expense chip (expense
     * colour, white text), and charts categories instead, with the same early return when refresh
     * is false and chartMode is already 2.
     */
    public final void showIncomeMode(CategoryUseDetailBinding binding, boolean refresh) {
        if (!refresh && this.chartMode == 2) {
            return;
        }
        binding.layoutPieChart.chipCategoryUseIncome.setChipBackgroundColor(ThemeColors.getAttrColor(getContext(), AttrIds.colorItemBgOnPagePrimaryLayer2));
        Chip chipCategoryUseIncome2 = binding.layoutPieChart.chipCategoryUseIncome;
        int colorTextDisplayPrimary = AttrIds.colorTextDisplayPrimary;
        chipCategoryUseIncome2.setTextColor(ThemeColors.getThemeColorWithAlpha(getContext(), colorTextDisplayPrimary, 0, 2));
        Chip chipCategoryUseExpense = binding.layoutPieChart.chipCategoryUseExpense;
        int expenseColor = NumberFormatter.getExpenseColor(getContext());
        chipCategoryUseExpense.setChipBackgroundColor(ThemeColors.toStateList(expenseColor));
        binding.layoutPieChart.chipCategoryUseExpense.setTextColor(ThemeColors.getColor(getContext(), ColorRes.colorWhite));
        // When categories is null, only the chips change, and chartMode is still set to 2 below.
        List<CategoryUseItem> expenses = this.categories;
        if (expenses != null) {
            List groups = expenses;
            if (isGrouped) {
                groups = CategoryUseItem.groupRecords(expenses, records);
            }
            // As in showExpenseMode, flattening happens after the optional grouping, so the rows
            // match the pie slices one to one.
            List flatExpenses = CategoryListHelper.flatten(groups);
            Context context = getContext();
            SuperPieChart superPieChart = binding.layoutPieChart.pieChartCategoryUse;
            ArrayList entries = new ArrayList<>(DO0oO0OoD0oODO0D.D00D0OD0oOODO(flatExpenses, 10));
            for (CategoryUseItem categoryItem : (List<CategoryUseItem>) flatExpenses) {
                entries.add(PieChartDataBuilder.Companion.createEntry(CategoryNameResolver.resolveName(categoryItem.category),
                        categoryItem.value, categoryItem.share, false, null));
            }
            PieChartDataBuilder.Companion.bindChart(context, superPieChart, entries);
            pieDataHolder.setItems(flatExpenses);
            ImageView ivChangeGroup = binding.layoutPieChart.ivChangeCatGroup;
            // The group toggle is shown only if some item has children
            CategoryUseItem groupedItem = null;
            // Only top-level items of categories are checked for children when deciding whether
            // the group icon is visible.
            Iterator<CategoryUseItem> it2 = expenses.iterator();
            while (it2.hasNext()) {
                CategoryUseItem next = it2.next();
                if (next.children != null && !next.children.isEmpty()) {
                    groupedItem = next;
                    break;
                }
            }
            ViewUtils.setVisible(ivChangeGroup, groupedItem != null);
        }
        // Set whether or not a chart was drawn, so a later call with refresh false skips income
        // mode even if categories was null here.
        chartMode = 2;
    }
}
