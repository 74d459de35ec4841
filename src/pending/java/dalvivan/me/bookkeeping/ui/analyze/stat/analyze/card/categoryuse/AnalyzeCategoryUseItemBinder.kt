/*
 * Draws one analysis card: a pie chart, a chip that switches between income and expense, and a
 * category list fed by categoryUseAdapter. convert stores the state's income, expense and record
 * lists in fields, then picks a side: the only non-empty one, otherwise the side in selectedType,
 * and expense by default. bindIncome and bindExpense run the same steps. They filter by records
 * when showChildren is set, give the same list to the chart and the adapter, build a two-line
 * center text of total title and summed amount, and update the title. selectedType keeps the last
 * drawn side across rebinds and clicks. onCreateViewHolder wires the per-holder views once, and
 * onCreateViewBinding builds the binding by looking up each required child view.
 */
package dalvivan.me.bookkeeping.ui.analyze.stat.analyze.card.categoryuse

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.google.android.material.chip.Chip
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.helper.record.filter.AnalyzeFilter
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.bookkeeping.view.chart.SuperPieChart
import dalvivan.me.lightbookkeeping.AnalyzeCategoryItem
import dalvivan.me.lightbookkeeping.AnalyzeCategoryUseBinding
import dalvivan.me.lightbookkeeping.AssetItemClickListener
import dalvivan.me.lightbookkeeping.CategoryUseAdapter
import dalvivan.me.lightbookkeeping.CategoryUseExpenseClickListener
import dalvivan.me.lightbookkeeping.CategoryUsePieBinding
import dalvivan.me.lightbookkeeping.CategoryUseUiState
import dalvivan.me.lightbookkeeping.ColorRes
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.InsetsHandler
import dalvivan.me.lightbookkeeping.LayoutRes
import dalvivan.me.lightbookkeeping.ListUtils
import dalvivan.me.lightbookkeeping.PieChartHelper
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.ViewFactory
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.ViewUtils

/**
 * analyzeFilter is used only to build categoryUseAdapter, so every holder made in
 * onCreateViewHolder is handed this same adapter instance.
 */
class AnalyzeCategoryUseItemBinder(analyzeFilter: AnalyzeFilter) :
    QuickViewBindingItemBinder<CategoryUseUiState, AnalyzeCategoryUseBinding>() {

    val categoryUseAdapter: CategoryUseAdapter
    /**
     * These three fields hold the lists from the last convert call that had data, so bindIncome
     * and bindExpense can redraw later from the fields without a new state. They are null until
     * that first call.
     */
    var incomeItems: List<AnalyzeCategoryItem>? = null
    var expenseItems: List<AnalyzeCategoryItem>? = null
    var recordInfos: List<RecordInfo>? = null
    /**
     * Holds TYPE_NONE, TYPE_INCOME or TYPE_EXPENSE. It changes only at the end of bindIncome or
     * bindExpense, even when the matching list field is null.
     */
    var selectedType = TYPE_NONE
    /**
     * Read by bindIncome, bindExpense and updateTitle. When true, the lists pass through
     * AnalyzeCategoryItem.filterByRecords and the title uses the child wording.
     */
    var showChildren = false

    init {
        categoryUseAdapter = CategoryUseAdapter(analyzeFilter)
    }

    override fun convert(holder: BinderVBHolder<AnalyzeCategoryUseBinding>, data: CategoryUseUiState) {
        val binding = holder.viewBinding
        val isNoIncomeData = data.incomeItems.isEmpty()
        val isNoExpenseData = data.expenseItems.isEmpty()
        // With both sides empty, the chart data is cleared and the adapter gets an empty list. The
        // fields keep their previous lists and selectedType is unchanged, so a later bind call
        // still works from the old data.
        if (isNoExpenseData && isNoIncomeData) {
            val binding1 = binding.pieBinding
            val chart = binding1.chart
            // 移除饼状图的数据
            chart.setData(null)
            // 重绘饼状图
            chart.invalidate()
            ViewUtils.hide(binding1.chip)
            categoryUseAdapter.setData(ArrayList())
            ViewUtils.hide(binding1.root)
            ViewUtils.hide(binding.ratioTip)
            ViewUtils.hide(binding.dataLayout)
            return
        } else {
            ViewUtils.show(binding.pieBinding.root)
            ViewUtils.show(binding.ratioTip)
            // dataLayout follows data.hasChildren whichever side is drawn, while the chart and
            // ratio tip are simply shown again.
            ViewUtils.setVisible(binding.dataLayout, data.hasChildren)
        }
        incomeItems = data.incomeItems
        expenseItems = data.expenseItems
        recordInfos = data.records
        // A one-sided state overrides selectedType. For example, with expense empty and
        // selectedType at TYPE_EXPENSE, income is drawn and selectedType becomes TYPE_INCOME.
        if (isNoExpenseData) {
            // 支出没数据，显示收入图表数据
            bindIncome(binding, true)
            return
        }
        if (isNoIncomeData) {
            // 收入没数据，显示支出图表数据
            bindExpense(binding, true)
            return
        }
        // Both sides have data, so the side from the previous bind is kept across refreshes, and
        // TYPE_NONE falls to expense. force is true so the chart is rebuilt from the new lists
        // even when the side is unchanged.
        when (selectedType) {
            TYPE_INCOME -> {
                // 之前已经显示过收入了，继续显示收入
                bindIncome(binding, true)
            }

            TYPE_EXPENSE -> {
                // 之前已经显示过支出了，继续显示支出
                bindExpense(binding, true)
            }

            else -> {
                // 默认显示支出
                bindExpense(binding, true)
            }
        }
    }

    // 展示收入
    fun bindIncome(binding: AnalyzeCategoryUseBinding, force: Boolean) {
        // The chip is shown before the early return, so it is visible even when the call does
        // nothing else.
        val binding1 = binding.pieBinding
        val chart = binding1.chart
        val chip = binding1.chip
        ViewUtils.show(binding1.chip)

        // Skips all work only when force is false and income is already drawn. convert always
        // passes true.
        if (!force && selectedType == TYPE_INCOME) {
            return
        }

        chip.text = context.getString(StringRes.type_income)
        chip.chipBackgroundColor = ColorResolver.toColorStateList(AmountFormatter.getIncomeColor(context))
        // If incomeItems is null, the chart, adapter, center text and title are left as they were,
        // but selectedType still becomes TYPE_INCOME.
        val data = incomeItems
        if (data != null) {
            // recordInfos may be null here. Both branches produce filteredData, which the chart
            // and the adapter both receive.
            val filteredData = if (showChildren) {
                ListUtils.toArrayList(AnalyzeCategoryItem.filterByRecords(data, recordInfos))
            } else {
                ListUtils.toArrayList(data)
            }

            PieChartHelper.setChartData(context, chart, filteredData)
            categoryUseAdapter.setData(filteredData)
            // 中心文字：总金额标题 + 换行 + 金额
            val labelSpan = SpannableStringBuilder()
            val titleSpans = arrayOf<Any>(
                ForegroundColorSpan(
                    ColorResolver.resolveColor(
                        context,
                        ColorRes.colorSecondaryLabel1
                    )
                ), AbsoluteSizeSpan(DimensionUtils.spToPx(context, 12))
            )
            // Each span covers titleStart to the length after the append, so only the title text
            // is styled. SPAN_EXCLUSIVE_EXCLUSIVE keeps the newline and amount appended later from
            // taking these spans.
            val titleStart = labelSpan.length
            if (titleStart != -1) {
                labelSpan.append(context.getString(StringRes.total_money))
                for (span in titleSpans) {
                    labelSpan.setSpan(span, titleStart, labelSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            labelSpan.append("\n")
            val amountSpans = arrayOf<Any>(
                ForegroundColorSpan(
                    ColorResolver.resolveColor(
                        context,
                        ColorRes.colorLabel
                    )
                ), AbsoluteSizeSpan(DimensionUtils.spToPx(context, 12))
            )
            val amountStart = labelSpan.length
            if (amountStart != -1) {
                // The total is summed over filteredData, so with showChildren it follows the
                // filtered list. For example, item amounts 30 and 20 give formatAmount(50) under
                // the title.
                labelSpan.append(AmountFormatter.formatAmount(filteredData.sumOf { it.amount }))
                for (span in amountSpans) {
                    labelSpan.setSpan(span, amountStart, labelSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            chart.setCenterText(labelSpan)

            // 记录所有类别是否有子类
            val hasChildren = data.find {
                // This scans data, not filteredData, so the result does not depend on
                // showChildren. It is true when any item has a non-null, non-empty children list.
                !it.children.isNullOrEmpty()
            } != null
            // 如果有子类，展示更多按钮用于切换子类
            ViewUtils.setVisible(binding1.flChangeCatGroup, hasChildren)
            // 更新标题，标题需要主要根据父类是否有子类而不是图表数据
            updateTitle(binding, hasChildren)
        }

        // Set after the data block whether or not incomeItems was null, so a later non-forced call
        // returns early.
        selectedType = TYPE_INCOME
    }

    // 展示支出
    fun bindExpense(binding: AnalyzeCategoryUseBinding, force: Boolean) {
        // Repeats bindIncome step by step with expenseItems, the expense string and color, and
        // TYPE_EXPENSE. A change to the shared steps has to be made in both methods to keep the
        // two sides alike.
        val binding1 = binding.pieBinding
        val chart = binding1.chart
        val chip = binding1.chip
        ViewUtils.show(binding1.chip)

        // Only a non-forced call while expense is already drawn returns here. The chip has been
        // shown either way.
        if (!force && selectedType == TYPE_EXPENSE) {
            // 1. 没有特殊要求force
            // 2. 当前已经显示支出
            return
        }
        chip.text = context.getString(StringRes.type_expense)
        chip.chipBackgroundColor = ColorResolver.toColorStateList(AmountFormatter.getExpenseColor(context))
        // A null expenseItems skips every chart, list and title update, yet selectedType still
        // becomes TYPE_EXPENSE.
        val data = expenseItems
        if (data != null) {
            val filteredData = if (showChildren) {
                ListUtils.toArrayList(AnalyzeCategoryItem.filterByRecords(data, recordInfos))
            } else {
                ListUtils.toArrayList(data)
            }

            PieChartHelper.setChartData(context, chart, filteredData)
            categoryUseAdapter.setData(filteredData)
            // 中心文字：总金额标题 + 换行 + 金额
            val labelSpan = SpannableStringBuilder()
            val titleSpans = arrayOf<Any>(
                ForegroundColorSpan(
                    ColorResolver.resolveColor(
                        context,
                        ColorRes.colorSecondaryLabel1
                    )
                ), AbsoluteSizeSpan(DimensionUtils.spToPx(context, 12))
            )
            val titleStart = labelSpan.length
            if (titleStart != -1) {
                labelSpan.append(context.getString(StringRes.total_money))
                for (span in titleSpans) {
                    labelSpan.setSpan(span, titleStart, labelSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            labelSpan.append("\n")
            val amountSpans = arrayOf<Any>(
                ForegroundColorSpan(
                    ColorResolver.resolveColor(
                        context,
                        ColorRes.colorLabel
                    )
                ), AbsoluteSizeSpan(DimensionUtils.spToPx(context, 12))
            )
            val amountStart = labelSpan.length
            if (amountStart != -1) {
                // The amount comes from filteredData, while hasChildren below is computed from the
                // unfiltered data.
                labelSpan.append(AmountFormatter.formatAmount(filteredData.sumOf { it.amount }))
                for (span in amountSpans) {
                    labelSpan.setSpan(span, amountStart, labelSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            chart.setCenterText(labelSpan)

            // 记录所有类别是否有子类
            val hasChildren = data.find {
                !it.children.isNullOrEmpty()
            } != null
            // 如果有子类，展示更多按钮用于切换子类
            ViewUtils.setVisible(binding1.flChangeCatGroup, hasChildren)
            // 更新标题，标题需要主要根据父类是否有子类而不是图表数据
            updateTitle(binding, hasChildren)
        }

        // Recorded last, so a click that calls this with force false can tell expense is already
        // on screen.
        selectedType = TYPE_EXPENSE
    }

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): BinderVBHolder<AnalyzeCategoryUseBinding> {
        // Runs once per holder, so chart setup and listeners are attached here rather than in
        // convert, where each rebind would repeat them.
        val holder = super.onCreateViewHolder(viewType, parent)
        val binding = holder.viewBinding
        PieChartHelper.setupChart(context, binding.pieBinding.chart)
        val binding1 = binding.pieBinding
        // Each listener is given this binder, the holder's binding and an int (1 for the chip, 0
        // for flChangeCatGroup). The earlier null assignment clears any listener already on the
        // view.
        run {
            val binding1 = binding1
            val chip = binding1.chip
            chip.setOnClickListener(null)
            // 切换收入、支出
            chip.setOnClickListener(AssetItemClickListener(this, binding, 1))
        }
        run {
            val binding1 = binding1
            val flChangeCatGroup = binding1.flChangeCatGroup
            flChangeCatGroup.setOnClickListener(null)
            // 展示子类
            flChangeCatGroup.setOnClickListener(CategoryUseExpenseClickListener(this, binding, 0))
        }
        // 不能滑动的LinearLayoutManager
        val linearLayoutManager = CategoryUseLayoutManager(context)
        val recyclerView = binding.recyclerView
        recyclerView.setLayoutManager(linearLayoutManager)
        // The adapter is set to null before ViewUtils.setUpFixView receives categoryUseAdapter,
        // the header view and this recyclerView.
        recyclerView.setAdapter(null)
        // 添加header
        val header = ViewFactory.createView(context)
        ViewUtils.setUpFixView(categoryUseAdapter, header, null, null, recyclerView)
        // Because categoryUseAdapter is shared, each new holder sets the item click listener on
        // the same adapter again.
        categoryUseAdapter.setOnItemClickListener(InsetsHandler(categoryUseAdapter, 0))
        return holder
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): AnalyzeCategoryUseBinding {
        // id and pieId always hold the id being looked up, so whichever throw is reached names the
        // first missing view. Outer views are searched from view, chart views from layoutPieChart.
        val view = inflater.inflate(LayoutRes.analyze_detail_part_category_use, parent, false)
        var id = ViewIds.layoutDataList
        val layoutDataList = ViewFinder.findChildViewById(view, id) as LinearLayout?
        if (layoutDataList != null) {
            id = ViewIds.layoutPieChart
            val layoutPieChart = ViewFinder.findChildViewById(view, id)
            if (layoutPieChart != null) {
                var pieId = ViewIds.chipCategoryUseIncomeExpense
                val chip = ViewFinder.findChildViewById(layoutPieChart, pieId) as Chip?
                if (chip != null) {
                    pieId = ViewIds.flChangeCatGroup
                    val flChangeCatGroup = ViewFinder.findChildViewById(layoutPieChart, pieId) as FrameLayout?
                    if (flChangeCatGroup != null) {
                        pieId = ViewIds.pieChartCategoryUse
                        val chart = ViewFinder.findChildViewById(layoutPieChart, pieId) as SuperPieChart?
                        if (chart != null) {
                            pieId = ViewIds.tvCategoryUseTitle
                            val tvCategoryUseTitle =
                                ViewFinder.findChildViewById(layoutPieChart, pieId) as DecorationLeftTextView?
                            if (tvCategoryUseTitle != null) {
                                // The casts here and on view assume a ConstraintLayout and a
                                // LinearLayout; any other root type throws ClassCastException
                                // rather than the missing-view error.
                                val pieBinding = CategoryUsePieBinding(
                                    layoutPieChart as ConstraintLayout, chip, flChangeCatGroup, chart,
                                    tvCategoryUseTitle
                                )
                                id = ViewIds.recyclerViewCategoryUse
                                val recyclerView = ViewFinder.findChildViewById(view, id) as RecyclerView?
                                if (recyclerView != null) {
                                    id = ViewIds.tvAnalyzeCategoryRatioTip
                                    val ratioTip = ViewFinder.findChildViewById(view, id) as TextView?
                                    if (ratioTip != null) {
                                        return AnalyzeCategoryUseBinding(
                                            view as LinearLayout, layoutDataList, pieBinding, recyclerView, ratioTip
                                        )
                                    }
                                }
                                // 缺少的是外层布局中的控件
                                val resourceName = view.resources.getResourceName(id)
                                // Reached when recyclerView or ratioTip is missing, and id still
                                // names the lookup that failed.
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        }
                    }
                }
                // Reached when chip, flChangeCatGroup, chart or tvCategoryUseTitle is missing,
                // with pieId naming that view.
                val resourceName = layoutPieChart.resources.getResourceName(pieId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached when layoutDataList or layoutPieChart is missing, and id names which one.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // 更新标题
    fun updateTitle(binding: AnalyzeCategoryUseBinding, showParentTitle: Boolean) {
        // There are three outcomes. No item with children gives the plain category title.
        // Otherwise showChildren picks the child wording, and without it the parent wording is
        // used.
        if (showParentTitle) {
            if (showChildren) {
                binding.pieBinding.tvCategoryUseTitle
                    .setText(context.getString(StringRes.analyze_category_child))
            } else {
                binding.pieBinding.tvCategoryUseTitle
                    .setText(context.getString(StringRes.analyze_category_parent))
            }
        } else {
            // 如果父类就是没有子类，那标题也直接简单就行
            binding.pieBinding.tvCategoryUseTitle
                .setText(context.getString(StringRes.category))
        }
    }

    /**
     * Private, so other code compares selectedType only as a plain Int. The values need only be
     * distinct.
     */
    private companion object {
        // 当前展示的图表类型
        const val TYPE_NONE = -1
        const val TYPE_INCOME = 1
        const val TYPE_EXPENSE = 2
    }
}
