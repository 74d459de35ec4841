/*
 * Shows one year's review of the records in a chosen set of books: a summary card with income,
 * expense and surplus, a twelve-month bar chart of income and expense, and two category lists.
 * restoreState reads the year and book ids from the launching intent, wires every click listener
 * and configures the chart. onPostCreateHook then asks the view model to load with those values,
 * and onDataReady observes the view model's LiveData and redraws each part as its value arrives.
 * Picking another year, or returning from the book filter with a different list, calls loadSummary
 * again, and every observer refreshes. The data sets and toggle flags are shared between the
 * monthly-amount observer and the chip toggles, so the toggles redraw only from whatever that
 * observer last built.
 */
package dalvivan.me.analyze.ui.annual

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarDataSet
import com.gyf.immersionbar.ImmersionBar
import dalvivan.me.analyze.view.DiyBarChartMarkerView
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.AnnualCategoryAdapter
import dalvivan.me.lightbookkeeping.AnnualRecordClickListener
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.AttrIds2
import dalvivan.me.lightbookkeeping.BarChartHelper
import dalvivan.me.lightbookkeeping.BarChartPartBinding
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity
import dalvivan.me.lightbookkeeping.CalendarUtils
import dalvivan.me.lightbookkeeping.ChartSelectionListener
import dalvivan.me.lightbookkeeping.ColorIds
import dalvivan.me.lightbookkeeping.DateHelper
import dalvivan.me.lightbookkeeping.IntLabelFormatter
import dalvivan.me.lightbookkeeping.AnnualReviewActivityBinding
import dalvivan.me.lightbookkeeping.AnnualReviewViewModel
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.StringResIds
import dalvivan.me.lightbookkeeping.SummaryCardBinding2
import dalvivan.me.lightbookkeeping.AnnualReviewModules
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.ToastUtil
import dalvivan.me.lightbookkeeping.YearPickerDialog
import dalvivan.me.lightbookkeeping.colorStateList
import dalvivan.me.lightbookkeeping.executeWithErrorHandler
import dalvivan.me.lightbookkeeping.transferRealNeed
import dalvivan.me.lightbookkeeping.expenseColor
import dalvivan.me.lightbookkeeping.getBackgroundTintAttr
import dalvivan.me.lightbookkeeping.getColorRes
import dalvivan.me.lightbookkeeping.incomeColor
import dalvivan.me.lightbookkeeping.logcatInfoWithDefaultTag
import dalvivan.me.lightbookkeeping.makeGone
import dalvivan.me.lightbookkeeping.makeVisible
import dalvivan.me.lightbookkeeping.obtainAttrColor
import dalvivan.me.lightbookkeeping.setRecordText
import dalvivan.me.lightbookkeeping.setVisible
import dalvivan.me.lightbookkeeping.showGroup
import org.koin.android.ext.android.inject
import java.util.Calendar

/** 传统的MVVM模式实现的 */
@Route(path = "/anz/ARAct")
class AnnualReviewActivity : BaseViewBindingActivity<AnnualReviewActivityBinding>() {
    companion object {
        /**
         * Compared as 0.0 against each monthly amount to find months with no income or expense.
         */
        private const val ZERO_VALUE = 0
    }

    /**
     * A single-module Koin list, handed to the base class through items.
     */
    private val syncStates: List<Module> = listOf(AnnualReviewModules.DEFAULT)

    /**
     * Both flags are written only by the monthly-amount observer. Each is true when all twelve
     * months of that series equal 0.0. The toggles read them to refuse hiding the only series that
     * has data.
     */
    private var isIncomeAllZero = false
    private var isExpenseAllZero = false
    /**
     * Reassigned only in branches where that series has a nonzero month. After a load where a
     * series is all zero, the field keeps what it held before, and the all-zero flags stop the
     * toggles from drawing it.
     */
    private var incomeDataSet: BarDataSet? = null
    private var expenseDataSet: BarDataSet? = null
    /**
     * Created on the first emission of the matching category LiveData; later emissions go through
     * setList instead.
     */
    private var categoryAdapter: AnnualCategoryAdapter? = null
    private var otherCategoryAdapter: AnnualCategoryAdapter? = null

    /**
     * Resolved lazily from Koin on first access.
     */
    private val viewModel: AnnualReviewViewModel by inject()
    /**
     * Created on the first book-filter launch; each launch appends the launcher once more.
     */
    private var resultLaunchers: ArrayList<androidx.activity.result.ActivityResultLauncher<Intent>>? = null

    /**
     * Stays -1 until restoreState reads the intent, so loadSummary must not run before that.
     */
    var recordYear = -1
    var selectedBookIds = ArrayList<Int>()

    // 创建 ActivityResultLauncher
    private val activityResultLauncher = registerActivityResult { result ->
        onActivityResult(result)
    }

    /** 放回Activity的数据处理 */
    private fun onActivityResult(it: ActivityResult) {
        val resultCode = it.resultCode
        val data = it.data
        // A cancelled filter screen, or one that returns no intent, leaves the current selection
        // and data untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val bookIds = data.getIntegerArrayListExtra("KEY_BOOK_ID")
        if (bookIds != null) {
            // ArrayList equality compares elements in order, so [1, 2] returned for [1, 2] skips
            // the reload, while [2, 1] still reloads.
            if (selectedBookIds == bookIds) {
                return
            }
            this@AnnualReviewActivity.selectedBookIds = bookIds
            // The reload keeps the current year; only the book set changes.
            viewModel.loadSummary(recordYear, selectedBookIds)
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // With no year extra, CalendarUtils.year() is used.
        recordYear = intent.getIntExtra("KEY_RECORD_YEAR", CalendarUtils.year())
        // With no book list extra, a one-element list holding AppSettings.getCurrentBookId2() is
        // used.
        selectedBookIds = intent.getIntegerArrayListExtra("KEY_BOOK_ID") ?: arrayListOf(AppSettings.getCurrentBookId2())

        // 初始化图表切换按钮
        barChartLayout.incomeChip.setChipBackgroundColor(colorStateList(incomeColor))
        barChartLayout.expenseChip.setChipBackgroundColor(colorStateList(expenseColor))

        // 显示统计信息分组
        fun showSummaryGroups() {
            // Both groups are shown together, and tapping either the icon or the card root calls
            // this.
            showGroup(summaryLayout.footerGroup)
            showGroup(summaryLayout.contentGroup)
        }

        // 关闭本Activity
        binding.actionView.setOnClickListener {
            finish()
        }

        // 选择年份
        binding.titleView.setOnClickListener {
            // 显示可选择的年，选择之后开始读取相关本年度相关的列表、柱状图信息
            YearPickerDialog(this).apply {
                // Preselects the year being shown, so reopening the dialog starts where the user
                // is.
                selectedYear = recordYear
                setOnYearSelected {
                    recordYear = it

                    // 重新计算相关的数据
                    bindTitles()

                    // 重新绘制柱状图
                    incomeDataSet = null
                    // Cleared so that chip toggles cannot redraw the previous year's bars while
                    // the new year loads.
                    expenseDataSet = null

                    viewModel.loadSummary(recordYear, selectedBookIds)
                }
            }.show()
        }

        // 选择账本信息
        binding.iconView.setOnClickListener {
            // Implicit intent, resolved by action and category. The current ids are passed so the
            // filter screen receives the existing selection, and its result comes back through
            // onActivityResult.
            val intent = Intent("dalvivan.me.yiyu.action.FilterBook")
            intent.addCategory("dalvivan.me.yiyu.category.FilterBook")
            intent.putExtra("KEY_BOOK_ID", selectedBookIds)
            val launcher = activityResultLauncher
            if (launcher != null) {
                // 记录已启动的启动器
                if (resultLaunchers == null) {
                    resultLaunchers = ArrayList()
                }
                launcher.launch(intent)
                resultLaunchers?.add(launcher)
            } else {
                startActivity(intent)
            }
        }

        summaryLayout.iconImage.setOnClickListener {
            showSummaryGroups()
        }

        summaryLayout.rootLayout.setOnClickListener {
            showSummaryGroups()
        }

        // 更新视图相关内容
        bindTitles()

        // The settings below are applied once here; each data load only replaces the chart's data
        // through BarChartHelper.
        val barChart = barChartLayout.barChart

        // 设置图表点击监听器
        barChart.setOnChartValueSelectedListener(ChartSelectionListener(barChart))

        // 设置空数据显示文本和样式
        barChart.setNoDataText(getString(StringRes2.annual_review_empty_tip))
        // The no-data text is what the chart shows when the observer sets its data to null.
        barChart.setNoDataTextColor(obtainAttrColor(AttrIds2.colorTextDisplayOnThemeOrImagePrimary))
        barChart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD)

        // 图表基础设置
        barChart.description.isEnabled = false
        barChart.setScaleEnabled(false)
        barChart.setDragEnabled(false)
        // Scaling and dragging are off, so taps that select a bar and show the marker are the only
        // interaction.
        barChart.setTouchEnabled(true) // 只能使用点击的方式进行

        // 自定义标记视图
        barChart.marker = DiyBarChartMarkerView(this).apply { chartView = barChart }

        // X轴设置
        barChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textColor = obtainAttrColor(AttrIds2.colorTextDisplayOnThemeOrImagePrimary)
            textSize = 12f
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setDrawLabels(true)
            // With granularity 1 and an axis from 1 to 13, there are twelve slots one unit wide.
            // labelCount is Calendar.DECEMBER + 1 = 11 + 1 = 12, one per slot. Centered labels sit
            // mid-slot, so the first label lands at 1.5, between 1 and 2.
            granularity = 1f
            // Calendar.JANUARY为"0"，对应"1月"，Calendar.DECEMBER 为“11”，对应“12月”，所以标签个数固定“12”就够了
            axisMinimum = 1f
            axisMaximum = 13f
            labelCount = Calendar.DECEMBER + 1
            valueFormatter = IntLabelFormatter()

            // 居中显示标签
            setCenterAxisLabels(true)
        }

        // 右边不需要显示数值
        barChart.axisRight.isEnabled = false

        // 左边轴启用
        barChart.axisLeft.apply {
            isEnabled = true
        }

        // 不显示网格线、轴线和标签
        barChart.axisLeft.setDrawGridLines(false)
        barChart.axisLeft.setDrawAxisLine(false)
        barChart.axisLeft.setDrawLabels(false)

        // 图例设置
        barChart.legend.isEnabled = false

        // 数据显示设置
        barChart.extraBottomOffset = 4f
        // Taps route to the toggles, which change only which stored data sets are drawn and never
        // reload.
        barChartLayout.incomeChip.setOnClickListener {
            toggleIncomeStyle()
        }
        barChartLayout.expenseChip.setOnClickListener {
            toggleExpenseStyle()
        }
    }

    /**
     * true means that series is currently drawn. Both are set back to true only when a load has
     * data in both series.
     */
    private var incomeToggleState = true
    private var expenseToggleState = true

    /** 切换收入样式状态 */
    private fun toggleIncomeStyle() {
        // With only income data, the expense chip is gone and this chip stays highlighted, so a
        // tap changes nothing.
        if (isExpenseAllZero && !isIncomeAllZero) {
            // 只有收入数据时不操作
            return
        }

        val chart = barChartLayout.barChart

        // Trace from both shown (true, true): a tap draws expense only, greys the income chip and
        // flips the state to false. The next tap finds expense shown, draws both and flips back to
        // true.
        if (incomeToggleState) {
            // At least one series must stay drawn; hiding income while expense is hidden would
            // leave the chart empty.
            if (!expenseToggleState) {
                // 支出已隐藏时不能再隐藏收入
                return
            }
            // 隐藏收入，只显示支出
            BarChartHelper.setupChart(this, chart, null, expenseDataSet)
            applyIncomeSelectedStyle()
        } else if (expenseToggleState) {
            // 同时显示收入和支出
            BarChartHelper.setupChart(this, chart, incomeDataSet, expenseDataSet)
            applyAllChipStyles()
        } else {
            // 只显示收入
            BarChartHelper.setupChart(this, chart, incomeDataSet)
            applyExpenseSelectedStyle()
        }

        // The state flips only after a redraw; each early return above leaves it unchanged.
        incomeToggleState = !incomeToggleState
    }

    /** 切换支出样式状态 */
    private fun toggleExpenseStyle() {
        // Mirror of the income guard: with only expense data there is nothing to switch.
        if (!isExpenseAllZero && isIncomeAllZero) {
            // 只有支出数据时不操作
            return
        }

        val chart = barChartLayout.barChart

        // Same state table as toggleIncomeStyle, with the roles swapped; the two flags together
        // decide which data sets setupChart receives.
        if (expenseToggleState) {
            if (!incomeToggleState) {
                // 收入已隐藏时不能再隐藏支出
                return
            }
            // 隐藏支出，只显示收入
            BarChartHelper.setupChart(this, chart, incomeDataSet)
            applyExpenseSelectedStyle()
        } else if (incomeToggleState) {
            // 同时显示收入和支出
            BarChartHelper.setupChart(this, chart, incomeDataSet, expenseDataSet)
            applyAllChipStyles()
        } else {
            // 只显示支出
            BarChartHelper.setupChart(this, chart, null, expenseDataSet)
            applyIncomeSelectedStyle()
        }

        // Flipped last, so the early return for "income already hidden" keeps both flags as they
        // were.
        expenseToggleState = !expenseToggleState
    }

    /** 收入按钮置灰，支出按钮高亮 */
    private fun applyIncomeSelectedStyle() {
        // Each style helper first makes both chips visible, because a single-series load may have
        // hidden one of them.
        showExpenseAndIncomeChips()
        // The deeper item background marks the hidden series.
        barChartLayout.incomeChip.chipBackgroundColor = getBackgroundTintAttr(AttrIds2.colorItemBgOnPageSecondaryLayer1Deeper)
        barChartLayout.incomeChip.setTextColor(obtainAttrColor(AttrIds2.colorTextDisplayPrimary))
        barChartLayout.expenseChip.chipBackgroundColor = colorStateList(expenseColor)
        barChartLayout.expenseChip.setTextColor(getColorRes(ColorIds.colorWhite))
    }

    /** 收入按钮高亮，支出按钮置灰 */
    private fun applyExpenseSelectedStyle() {
        showExpenseAndIncomeChips()
        barChartLayout.incomeChip.chipBackgroundColor = colorStateList(incomeColor)
        barChartLayout.incomeChip.setTextColor(getColorRes(ColorIds.colorWhite))
        barChartLayout.expenseChip.chipBackgroundColor = getBackgroundTintAttr(AttrIds2.colorItemBgOnPageSecondaryLayer1Deeper)
        barChartLayout.expenseChip.setTextColor(obtainAttrColor(AttrIds2.colorTextDisplayPrimary))
    }

    /** 设置所有样式为选中状态 */
    private fun applyAllChipStyles() {
        showExpenseAndIncomeChips()
        barChartLayout.incomeChip.chipBackgroundColor = colorStateList(incomeColor)
        barChartLayout.incomeChip.setTextColor(getColorRes(ColorIds.colorWhite))
        barChartLayout.expenseChip.chipBackgroundColor = colorStateList(expenseColor)
        barChartLayout.expenseChip.setTextColor(getColorRes(ColorIds.colorWhite))
    }

    /** 显示支出和收入两个切换按钮 */
    private fun showExpenseAndIncomeChips() {
        barChartLayout.expenseChip.makeVisible()
        barChartLayout.incomeChip.makeVisible()
    }

    /**
     * Rebuilds every year-dependent label from recordYear; call it whenever recordYear changes.
     */
    private fun bindTitles() {
        // 显示：YYYY年回顾
        binding.titleView.text = getString(StringRes2.annual_review_title, recordYear)
        // 显示：YYYY年一共有DDD天
        val totalDay = DateHelper.getInstance().calendar.apply {
            set(Calendar.YEAR, recordYear)
        }.getActualMaximum(Calendar.DAY_OF_YEAR)

        // totalDay comes from getActualMaximum(DAY_OF_YEAR) after setting the year: 2024 gives 366
        // and 2023 gives 365.
        logcatInfoWithDefaultTag(tag = null, "${recordYear}年一共有：${totalDay}天")

        summaryLayout.actionText.text = getString(StringRes2.annual_review_year_total_day, totalDay)
        // 显示：YYYY年收支统计表
        barChartLayout.statisticTitle.text = getString(StringRes2.annual_review_statistic_title, recordYear)
        // 显示：YYYY年分类TOP
        binding.headerView.label.text = getString(StringRes2.annual_review_category, recordYear)
        // 显示：YYYY年其他类型数据
        binding.categoryOtherPart.tvTitle.text = getString(StringRes2.annual_review_other_type_data, recordYear)
    }

    /**
     * Both properties read through binding on each access, so they are valid only once the binding
     * from createBinding is in place.
     */
    val summaryLayout: SummaryCardBinding2
        get() = binding.priceView

    val barChartLayout: BarChartPartBinding
        get() = binding.contentBinding

    /**
     * All observers are bound to this activity's lifecycle, so a loadSummary call refreshes
     * whichever parts the view model updates.
     */
    override fun onDataReady() {
        viewModel.loading.observe(this) {
            showLoading(it, -1)
        }
        viewModel.errorMessage.observe(this) { message ->
            ToastUtil.toastLong(this, message, 0, 2)
        }
        // 收入、支出、收支
        viewModel.annualSummary.observe(this) { summary ->
            val income = summary.annualIncome
            val expense = summary.annualExpense
            // For example, income 5000 and expense 3200 give 1800; the result is negative when
            // expense is higher. titleText receives the expense figure.
            val surplus = income - expense
            summaryLayout.apply {
                surplusText.setRecordText(surplus)
                titleText.setRecordText(expense)
                incomeText.setRecordText(income)
            }
        }
        // 收入、支出分类数据
        viewModel.yearRecords.observe(this) { data ->
            if (data != null) {
                // An empty list clears the results. A non-empty one goes through transferRealNeed,
                // and any failure reports the message and clears the results, so stale category
                // lists do not stay on screen.
                if (data.isEmpty()) {
                    viewModel.clearResults()
                } else {
                    viewModel.executeWithErrorHandler(
                        block = { transferRealNeed(viewModel, data) },
                        onError = { errorMessage ->
                            viewModel.handleError(errorMessage)
                            viewModel.clearResults()
                        }
                    )
                }
            } else {
                // A null list is treated as a load failure: it sets an error message, which the
                // errorMessage observer shows as a toast, and clears the results.
                viewModel.errorMessage.value = YiYuApp.instance.getString(StringResIds.error_data_load)
                viewModel.clearResults()
            }
        }
        // 12个月的收入和支出金额数据
        viewModel.monthlyAmounts.observe(this) { amounts ->
            if (amounts != null) {
                // The pair holds the income amounts first and the expense amounts second, one
                // value per month.
                val (incomeAmounts, expenseAmounts) = amounts

                // 检查全年是否都为0
                isIncomeAllZero = incomeAmounts.count { it == ZERO_VALUE.toDouble() } == 12
                isExpenseAllZero = expenseAmounts.count { it == ZERO_VALUE.toDouble() } == 12

                // When both series are all zero, the last branch clears the chart and hides the
                // chips, as for no data.
                if (!isIncomeAllZero && !isExpenseAllZero) {
                    // Both series show, so both chips count as selected again.
                    incomeToggleState = true
                    // Only this branch resets the flags; the single-series branches leave them as
                    // they were.
                    expenseToggleState = true
                    // 收入和支出
                    val incomeEntries = BarChartHelper.createEntries(incomeAmounts, 1)

                    // Income uses 1 and expense uses 0 in both createEntries and createDataSet, so
                    // keep each pair matched.
                    val expenseEntries = BarChartHelper.createEntries(expenseAmounts, 0)

                    incomeDataSet = BarChartHelper.createDataSet(this, incomeEntries, 1)
                    expenseDataSet = BarChartHelper.createDataSet(this, expenseEntries, 0)

                    // Passing both sets draws the grouped bars that the toggles later split.
                    BarChartHelper.setupChart(this, barChartLayout.barChart, incomeDataSet, expenseDataSet)
                    applyAllChipStyles()
                } else if (!isIncomeAllZero && isExpenseAllZero) {
                    val incomeEntries = BarChartHelper.createEntries(incomeAmounts, 1)
                    incomeDataSet = BarChartHelper.createDataSet(this, incomeEntries, 1)
                    BarChartHelper.setupChart(this, barChartLayout.barChart, incomeDataSet)

                    // 显示收入芯片
                    barChartLayout.incomeChip.makeVisible()
                    // 隐藏支出芯片
                    barChartLayout.expenseChip.makeGone()
                    // 设置收入芯片颜色
                    barChartLayout.incomeChip.chipBackgroundColor = colorStateList(incomeColor)
                    barChartLayout.incomeChip.setTextColor(getColorRes(ColorIds.colorWhite))
                } else if (isIncomeAllZero && !isExpenseAllZero) {
                    val expenseEntries = BarChartHelper.createEntries(expenseAmounts, 0)
                    expenseDataSet = BarChartHelper.createDataSet(this, expenseEntries, 0)
                    BarChartHelper.setupChart(this, barChartLayout.barChart, null, expenseDataSet)

                    barChartLayout.incomeChip.makeGone()
                    barChartLayout.expenseChip.makeVisible()
                    barChartLayout.expenseChip.chipBackgroundColor = colorStateList(expenseColor)
                    barChartLayout.expenseChip.setTextColor(getColorRes(ColorIds.colorWhite))
                } else {
                    barChartLayout.incomeChip.makeGone()
                    barChartLayout.expenseChip.makeGone()
                    // Setting the data to null makes the chart show the no-data text configured in
                    // restoreState, and invalidate redraws it right away.
                    barChartLayout.barChart.data = null
                    barChartLayout.barChart.invalidate()
                }
            } else {
                // No amounts at all are handled the same way as two all-zero series.
                barChartLayout.incomeChip.makeGone()
                barChartLayout.expenseChip.makeGone()
                barChartLayout.barChart.data = null
                barChartLayout.barChart.invalidate()
            }
        }
        // Income categories fill the header list, whose label is hidden when the list is null or
        // empty.
        viewModel.incomeCategories.observe(this) { data ->
            logcatInfoWithDefaultTag(tag = null, "年TOP分类：$data")

            binding.headerView.label.setVisible(!data.isNullOrEmpty())

            if (categoryAdapter == null) {
                categoryAdapter = AnnualCategoryAdapter(data)
                categoryAdapter?.setOnItemClickListener(AnnualRecordClickListener(this))
                // The adapter is attached once; later years or book sets replace its items through
                // setList, which keeps the click listener.
                binding.headerView.recyclerView.adapter = categoryAdapter
            } else {
                categoryAdapter?.setList(data)
            }
        }
        // Expense categories fill the part titled with the other-type-data string from bindTitles,
        // using the same create-once, then setList, pattern.
        viewModel.expenseCategories.observe(this) { data ->
            logcatInfoWithDefaultTag(tag = null, "年TOP其他类型：$data")

            binding.categoryOtherPart.tvTitle.setVisible(!data.isNullOrEmpty())

            if (otherCategoryAdapter == null) {
                otherCategoryAdapter = AnnualCategoryAdapter(data)
                otherCategoryAdapter?.setOnItemClickListener(AnnualRecordClickListener(this))
                binding.categoryOtherPart.rvRecycler.adapter = otherCategoryAdapter
            } else {
                otherCategoryAdapter?.setList(data)
            }
        }
    }

    override fun createBinding(): AnnualReviewActivityBinding {
        return AnnualReviewActivityBinding.inflate(layoutInflater)
    }

    /**
     * Returns the same list each time.
     */
    override val items: List<Module>
        get() = syncStates

    /**
     * Loads with the values that restoreState placed in recordYear and selectedBookIds.
     */
    override fun onPostCreateHook() {
        // 加载数据
        viewModel.loadSummary(recordYear, selectedBookIds)
    }

    override fun initImmersionBar() {
        // The status and navigation bars take the page root theme color, and autoDarkModeEnable
        // lets their icons switch to a dark tint.
        ImmersionBar.with(this)
            .statusBarColorInt(obtainAttrColor(AttrIds2.colorPageRootBgTheme))
            .navigationBarColorInt(obtainAttrColor(AttrIds2.colorPageRootBgTheme))

            // 深色字体
            .autoDarkModeEnable(true)
            .init()
    }
}
