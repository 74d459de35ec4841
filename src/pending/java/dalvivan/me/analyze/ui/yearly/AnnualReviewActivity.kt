/*
 * Shows a yearly review for one year and a list of book ids: the year and ids come from the
 * launching intent, the injected view model loads data for them, and its LiveData values fill a
 * summary block, a twelve-month bar chart and two category lists. The year dialog and the
 * book-filter result each change selectedYear or selectedBookIds and then call viewModel.loadData
 * again, so every refresh goes through that one call. The income and expense series are kept in
 * firstDataSet and secondDataSet. firstEmpty and secondEmpty record which series is all zero, and
 * incomeSelected and expenseSelected track the chips; the monthlyData observer and both chip
 * handlers read and write all of these.
 */
package dalvivan.me.analyze.ui.yearly

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarDataSet
import com.gyf.immersionbar.ImmersionBar
import dalvivan.me.analyze.view.DiyBarChartMarkerView
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.AnnualReviewActivityBinding
import dalvivan.me.lightbookkeeping.AnnualReviewViewModel
import dalvivan.me.lightbookkeeping.BalanceFormatter
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.BookManager
import dalvivan.me.lightbookkeeping.CalendarUtils
import dalvivan.me.lightbookkeeping.CategoryAdapter
import dalvivan.me.lightbookkeeping.ChartHelper
import dalvivan.me.lightbookkeeping.ChartSelectionListener
import dalvivan.me.lightbookkeeping.ContextUtils
import dalvivan.me.lightbookkeeping.CurrentDate
import dalvivan.me.lightbookkeeping.LayoutPartBarChartBinding
import dalvivan.me.lightbookkeeping.LayoutPartSummaryBinding
import dalvivan.me.lightbookkeeping.MenuItem
import dalvivan.me.lightbookkeeping.MenuItems
import dalvivan.me.lightbookkeeping.MonthAxisFormatter
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ReviewDialogBuilder
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.ViewResolver
import dalvivan.me.lightbookkeeping.ViewUtils
import org.koin.android.ext.android.inject
import java.io.Serializable
import java.util.Calendar

/**
 * The ARouter annotation registers this activity under the path string, so it can be opened by
 * path rather than by class.
 */
@Route(path = "/anz/ARAct")
class AnnualReviewActivity : BaseActivity<AnnualReviewActivityBinding>() {

    override val pages: List<MenuItem> = listOf(MenuItems.ANNUAL_REVIEW)
    private val viewModel: AnnualReviewViewModel by inject()
    /**
     * Stays -1 only until setupViews replaces it with the intent's year or the current year; every
     * loadData call passes this value.
     */
    private var selectedYear = -1
    /**
     * Always replaced as a whole list, from the intent or from the filter result, and never
     * changed in place.
     */
    private var selectedBookIds: ArrayList<Int> = ArrayList()

    /**
     * Runs when the book filter screen returns; a cancelled result or one without "KEY_BOOK_ID"
     * leaves the current books unchanged.
     */
    private val bookFilterLauncher = registerLauncher {
        if (it.resultCode != RESULT_OK) return@registerLauncher
        val bookIds = it.data?.getIntegerArrayListExtra("KEY_BOOK_ID") ?: return@registerLauncher
        // ArrayList equality depends on order, so [1, 2] returned for [1, 2] skips the reload, but
        // [2, 1] reloads.
        if (selectedBookIds == bookIds) return@registerLauncher
        selectedBookIds = bookIds
        viewModel.loadData(selectedYear, selectedBookIds)
    }
    override fun reloadStatistics() {
        // Repeats the current query with the same year and books; the cached datasets are not
        // cleared here.
        viewModel.loadData(selectedYear, selectedBookIds)
    }

    /**
     * Both true means both series are drawn. The chip handlers refuse to clear whichever flag is
     * the last one set, so while only they change the flags at least one stays true.
     */
    private var incomeSelected = true
    private var expenseSelected = true
    /**
     * Created on the first emission of the matching list and updated in place after that.
     */
    private var categoryAdapter: CategoryAdapter? = null
    private var categoryOtherAdapter: CategoryAdapter? = null

    /**
     * firstDataSet holds the income bars and secondDataSet the expense bars. Both are set to null
     * when the year changes, so a chip tap made before new data arrives passes null instead of the
     * previous year's bars.
     */
    private var firstDataSet: BarDataSet? = null
    private var secondDataSet: BarDataSet? = null
    /**
     * True when all twelve monthly values of the matching series are 0.0; the chip handlers use
     * these flags to block switching when only one series has data.
     */
    private var firstEmpty = false
    private var secondEmpty = false

    override fun setupViews(savedInstanceState: Bundle?) {
        // 获取传递的年份，默认为当前年份
        val today = CurrentDate.current()
        // With no "KEY_RECORD_YEAR" extra, the year from CurrentDate.current() is used.
        selectedYear = intent.getIntExtra("KEY_RECORD_YEAR", today.year)
        // 获取传递的账本
        selectedBookIds =
            intent.getIntegerArrayListExtra("KEY_BOOK_ID") ?: arrayListOf(BookManager.currentBookId())

        // Both chips start with their series colour, which is the same look as the both-selected
        // state.
        layoutBarChart.chipBarChartIncome.chipBackgroundColor =
            ContextUtils.colorStateList(ViewUtils.incomeColorRes(this))
        layoutBarChart.chipBarChartExpense.chipBackgroundColor =
            ContextUtils.colorStateList(ViewUtils.expenseColorRes(this))

        selfPageVB.apply {
            // 返回
            ivTitleBack.setOnClickListener { finish() }
            // 年份
            tvTitle.setOnClickListener {
                // The dialog opens on the year shown now. On a pick, the headings are updated
                // first, the old datasets are cleared, and then the new year is loaded.
                ReviewDialogBuilder(this@AnnualReviewActivity)
                    .apply {
                        currentYear = selectedYear
                        onYearSelected = {
                            selectedYear = it
                            bindYearData()
                            firstDataSet = null
                            secondDataSet = null
                            viewModel.loadData(selectedYear, selectedBookIds)
                        }
                    }.show()
            }
            // Opens the book filter through an implicit intent, using only an action and a
            // category, and passes the current ids in the request.
            ivFilterBook.setOnClickListener {
                val extras = arrayOf<Pair<String, Any?>>("KEY_BOOK_ID" to selectedBookIds)
                val filterIntent = Intent()
                filterIntent.action = "app.example.yiyu.action.FilterBook"
                filterIntent.addCategory("app.example.yiyu.category.FilterBook")
                // 按类型写入参数
                for ((key, value) in extras) {
                    // Branches are tried from top to bottom. selectedBookIds is a
                    // java.util.ArrayList, which implements Serializable, so it matches the
                    // Serializable branch and is stored with putSerializable before the ArrayList
                    // branch is reached.
                    when (value) {
                        is Int -> filterIntent.putExtra(key, value)
                        is String -> filterIntent.putExtra(key, value)
                        is Double -> filterIntent.putExtra(key, value)
                        is Float -> filterIntent.putExtra(key, value)
                        is Long -> filterIntent.putExtra(key, value)
                        is Char -> filterIntent.putExtra(key, value)
                        is Boolean -> filterIntent.putExtra(key, value)
                        is Parcelable -> filterIntent.putExtras(Bundle().apply { putParcelable(key, value) })
                        is Serializable -> filterIntent.putExtras(Bundle().apply { putSerializable(key, value) })
                        is ArrayList<*> -> filterIntent.putExtras(Bundle().apply {
                            @Suppress("UNCHECKED_CAST")
                            putParcelableArrayList(key, value as ArrayList<Parcelable>)
                        })
                    }
                }
                // The shared launcher list is created on first use so that the add after the
                // launch has a list to add to.
                if (activityLaunchers == null) {
                    activityLaunchers = ArrayList()
                }
                bookFilterLauncher.launch(filterIntent, null)
                activityLaunchers?.add(bookFilterLauncher)
            }
        }

        // Fills the year headings at once instead of waiting for data to load.
        bindYearData()

        // 切换结余与收支的显示
        val toggleSummary = {
            ContextUtils.toggleVisible(layoutSummary.groupAnnualSurplus)
            ContextUtils.toggleVisible(layoutSummary.groupAnnualExpanseIncome)
        }
        // Each tap flips the visibility of both groups. If they start in opposite states, the
        // surplus and the income/expense figures take turns.
        layoutSummary.apply {
            // The exchange icon and the whole summary root trigger the same toggle.
            ivAnalyzeExchange.setOnClickListener { toggleSummary() }
            root.setOnClickListener { toggleSummary() }
        }

        layoutBarChart.apply {
            barChartAnnualReview.apply {

                // 绑定点击逻辑
                setOnChartValueSelectedListener(ChartSelectionListener(this))

                // 设置无数据时的文字
                setNoDataText(getString(R.string.annual_review_empty_tip))

                // 设置文字颜色
                setNoDataTextColor(
                    ContextUtils.themeColor(this@AnnualReviewActivity, R.attr.colorTextDisplayOnThemeOrImagePrimary)
                )

                // 设置文字字体
                setNoDataTextTypeface(Typeface.DEFAULT_BOLD)

                // 禁用描述文字
                description.isEnabled = false

                // 禁用缩放
                setScaleEnabled(false)

                // 禁用拖拽
                isDragEnabled = false

                // 启用触摸事件
                setTouchEnabled(true)

                // The marker gets a reference to this chart before it is installed.
                val diyMarkerView = DiyBarChartMarkerView(this@AnnualReviewActivity)
                diyMarkerView.chartView = this
                marker = diyMarkerView

                // 配置X轴
                xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    textColor =
                        ContextUtils.themeColor(this@AnnualReviewActivity, R.attr.colorTextDisplayOnThemeOrImagePrimary)
                    textSize = 12f
                    setDrawGridLines(false)
                    setDrawAxisLine(false)
                    setDrawLabels(true)

                    // 1~12居中显示
                    granularity = 1f
                    // The range 1 to 13 with granularity 1 gives twelve one-unit slots. With
                    // centred labels, each month label sits in the middle of its slot, for example
                    // at 1.5 for the slot from 1 to 2.
                    axisMinimum = 1f
                    axisMaximum = 13f
                    labelCount = 12
                    valueFormatter = MonthAxisFormatter()
                    setCenterAxisLabels(true)
                }

                // 右侧Y轴隐藏
                axisRight.isEnabled = false

                // 左侧Y轴不显示数字标签
                axisLeft.apply {
                    // The left axis stays enabled, but its lines and labels are turned off, so
                    // nothing of it is drawn.
                    isEnabled = true
                    setDrawGridLines(false)
                    setDrawAxisLine(false)
                    setDrawLabels(false) // 不显示左侧标签
                }

                // 禁用图例
                legend.isEnabled = false

                // 底部增加一点offset
                extraBottomOffset = 4f

            }

            // Income chip state table: both series shown becomes expense only; expense only
            // becomes both; otherwise the result is income only. When just the income series has
            // data, the tap does nothing.
            chipBarChartIncome.setOnClickListener {
                // 只有收入有数据时不可切换
                if (secondEmpty && !firstEmpty) return@setOnClickListener
                // Example: with both flags true, a tap shows only secondDataSet, recolours the
                // chips for expense only, and then sets incomeSelected to false.
                if (incomeSelected) {
                    // 未选中支出时不可取消收入
                    if (!expenseSelected) return@setOnClickListener
                    // 收入、支出 -> 支出
                    ChartHelper.updateChart(
                        this@AnnualReviewActivity, barChartAnnualReview, second = secondDataSet
                    )
                    applyChipThemeExpense()
                } else if (expenseSelected) {
                    // 支出 -> 收入、支出
                    ChartHelper.showChart(
                        this@AnnualReviewActivity,
                        barChartAnnualReview,
                        firstDataSet,
                        secondDataSet
                    )
                    applyChipThemeExpenseIncome()
                } else {
                    // 都未选中 -> 收入
                    ChartHelper.updateChart(
                        this@AnnualReviewActivity, barChartAnnualReview, firstDataSet
                    )
                    applyChipThemeIncome()
                }
                // The flag flips only after the chart has changed; the early returns above leave
                // it untouched.
                incomeSelected = !incomeSelected
            }
            // Mirrors the income chip: both shown becomes income only; income only becomes both;
            // otherwise the result is expense only. When just the expense series has data, the tap
            // does nothing.
            chipBarChartExpense.setOnClickListener {
                // 只有支出有数据时不可切换
                if (firstEmpty && !secondEmpty) return@setOnClickListener
                // If income is already deselected, expense is the only series drawn, so clearing
                // it is refused.
                if (expenseSelected) {
                    // 未选中收入时不可取消支出
                    if (!incomeSelected) return@setOnClickListener
                    // 收入、支出 -> 收入
                    ChartHelper.updateChart(
                        this@AnnualReviewActivity, barChartAnnualReview, firstDataSet
                    )
                    applyChipThemeIncome()
                } else if (incomeSelected) {
                    // 收入 -> 收入、支出
                    ChartHelper.showChart(
                        this@AnnualReviewActivity,
                        barChartAnnualReview,
                        firstDataSet,
                        secondDataSet
                    )
                    applyChipThemeExpenseIncome()
                } else {
                    // 都未选中 -> 支出
                    ChartHelper.updateChart(
                        this@AnnualReviewActivity, barChartAnnualReview, second = secondDataSet
                    )
                    applyChipThemeExpense()
                }
                // Flipped only after the chart and the chip colours have been updated to the new
                // state.
                expenseSelected = !expenseSelected
            }
        }
    }

    /**
     * Rewrites every heading that contains the year. It is called on setup and after each year
     * pick, before that year's data has loaded.
     */
    fun bindYearData() {
        selfPageVB.apply {
            tvTitle.text = getString(R.string.annual_review_title, selectedYear)
            // 创建一个 Calendar 实例
            val calendar = CalendarUtils.instance().calendar()
            // 设置年份为指定的 year
            calendar.set(Calendar.YEAR, selectedYear)
            // 获取该年的最大天数
            val daysInYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
            ContextUtils.log(text = "${selectedYear}年一共有：${daysInYear}天")
            layoutSummary.tvYearTotalDay.text = getString(R.string.annual_review_year_total_day, daysInYear)
            layoutBarChart.tvYearStatistic.text = getString(R.string.annual_review_statistic_title, selectedYear)
            layoutPartCategoryData.apply {
                tvYearCategory.text = getString(R.string.annual_review_category, selectedYear)
            }
            layoutPartCategoryDataOther.apply {
                tvYearCategoryOther.text = getString(R.string.annual_review_other_type_data, selectedYear)
            }
        }
    }

    /**
     * Each observer is bound to this activity's lifecycle and redraws its own section whenever the
     * view model publishes a value.
     */
    override fun observeViewModel() {
        viewModel.apply {
            loading.observe(this@AnnualReviewActivity) { isLoading ->
                showLoading(isLoading, -1)
            }
            errorMessage.observe(this@AnnualReviewActivity) { message ->
                ToastUtils.show(this@AnnualReviewActivity, message)
            }
            annualSummary.observe(this@AnnualReviewActivity) { summary ->
                val income = summary.annualIncome
                val expense = summary.annualExpense
                layoutSummary.apply {
                    // The surplus is income minus expense. For example, 5000 of income and 3200 of
                    // expense show a surplus of 1800, and an expense larger than income gives a
                    // negative surplus.
                    BalanceFormatter.setAmount(tvAnnualSurplus, income - expense)
                    BalanceFormatter.setAmount(tvAnnualExpense, expense)
                    BalanceFormatter.setAmount(tvAnnualIncome, income)
                }
            }
            // A null list is treated as a load error: setting errorMessage triggers the toast
            // observer above, and the empty state is shown. An empty list shows the empty state
            // with no message.
            categoryList.observe(this@AnnualReviewActivity) { categories ->
                if (categories == null) {
                    errorMessage.value = YiYuApp.get().getString(R.string.error_data_load)
                    showEmpty()
                    return@observe
                }
                if (categories.isEmpty()) {
                    showEmpty()
                    return@observe
                }
                // Passes two blocks to launch: one fills the main category data and the other
                // fills the other-type data.
                launch(
                    { loadCategoryData(viewModel, categories) },
                    {
                        // 其它
                        loadOtherData(viewModel)
                    }
                )
            }
            // first is the income series and second the expense series. A series counts as empty
            // only when exactly twelve of its entries are 0.0.
            monthlyData.observe(this@AnnualReviewActivity) { data ->
                data?.let { (first, second) ->
                    firstEmpty = first.count { it == 0.0 } == 12
                    secondEmpty = second.count { it == 0.0 } == 12
                    // Four cases: both series have data, only income has data, only expense has
                    // data, or neither has data.
                    when {
                        // Both series have data, so both chips get selected colours.
                        // incomeSelected and expenseSelected are reset to match.
                        !firstEmpty && !secondEmpty -> {
                            // Both chips get their selected colours below, so both flags are set
                            // to true here to match, whatever state the user left them in.
                            incomeSelected = true
                            expenseSelected = true
                            // The same number is passed to toBarEntries and createDataSet for each
                            // series: 1 for income and 0 for expense.
                            val firstEntries = ChartHelper.toBarEntries(first, 1)
                            val secondEntries = ChartHelper.toBarEntries(second, 0)
                            firstDataSet = ChartHelper.createDataSet(
                                this@AnnualReviewActivity,
                                firstEntries,
                                1
                            )
                            secondDataSet = ChartHelper.createDataSet(
                                this@AnnualReviewActivity,
                                secondEntries,
                                0
                            )
                            ChartHelper.showChart(
                                this@AnnualReviewActivity,
                                layoutBarChart.barChartAnnualReview,
                                firstDataSet,
                                secondDataSet
                            )
                            applyChipThemeExpenseIncome()
                        }

                        // Only income has data: the expense chip is hidden, the income chip shows
                        // as selected, and the selection flags keep their previous values.
                        !firstEmpty && secondEmpty -> {
                            val firstEntries = ChartHelper.toBarEntries(first, 1)
                            firstDataSet = ChartHelper.createDataSet(
                                this@AnnualReviewActivity,
                                firstEntries,
                                1
                            )
                            ChartHelper.updateChart(
                                this@AnnualReviewActivity,
                                layoutBarChart.barChartAnnualReview,
                                firstDataSet
                            )
                            ContextUtils.show(layoutBarChart.chipBarChartIncome)
                            ContextUtils.hide(layoutBarChart.chipBarChartExpense)
                            layoutBarChart.chipBarChartIncome.apply {
                                chipBackgroundColor =
                                    ContextUtils.colorStateList(ViewUtils.incomeColorRes(this@AnnualReviewActivity))
                                setTextColor(ContextUtils.color(this@AnnualReviewActivity, R.color.colorWhite))
                            }
                        }

                        // Only expense has data: the income chip is hidden, the expense chip shows
                        // as selected, and the selection flags keep their previous values.
                        firstEmpty && !secondEmpty -> {
                            val secondEntries = ChartHelper.toBarEntries(second, 0)
                            secondDataSet = ChartHelper.createDataSet(
                                this@AnnualReviewActivity,
                                secondEntries,
                                0
                            )
                            ChartHelper.updateChart(
                                this@AnnualReviewActivity,
                                layoutBarChart.barChartAnnualReview,
                                second = secondDataSet
                            )
                            ContextUtils.hide(layoutBarChart.chipBarChartIncome)
                            ContextUtils.show(layoutBarChart.chipBarChartExpense)
                            layoutBarChart.chipBarChartExpense.apply {
                                chipBackgroundColor =
                                    ContextUtils.colorStateList(ViewUtils.expenseColorRes(this@AnnualReviewActivity))
                                setTextColor(ContextUtils.color(this@AnnualReviewActivity, R.color.colorWhite))
                            }
                        }

                        // 都为空时隐藏切换按钮并清空图表
                        else -> {
                            // With no data in either series, the chart data is removed and the
                            // chart is redrawn, so it shows the no-data text set during setup.
                            ContextUtils.hide(layoutBarChart.chipBarChartIncome)
                            ContextUtils.hide(layoutBarChart.chipBarChartExpense)
                            layoutBarChart.barChartAnnualReview.data = null
                            layoutBarChart.barChartAnnualReview.invalidate()
                        }
                    }
                } ?: run {
                    // data为null
                    ContextUtils.hide(layoutBarChart.chipBarChartIncome)
                    ContextUtils.hide(layoutBarChart.chipBarChartExpense)
                    // A null value is handled the same way as two all-zero series.
                    layoutBarChart.barChartAnnualReview.data = null
                    layoutBarChart.barChartAnnualReview.invalidate()
                }
            }
            topCategories.observe(this@AnnualReviewActivity) { categories ->
                // 主要分类
                ContextUtils.log(text = "年TOP分类：$categories")
                // The section title is shown only when the list has at least one entry.
                ContextUtils.setVisible(
                    selfPageVB.layoutPartCategoryData.tvYearCategory,
                    !categories.isNullOrEmpty()
                )
                // Later emissions update the existing adapter, so the RecyclerView keeps the same
                // adapter instance.
                categoryAdapter?.let {
                    it.update(categories)
                } ?: run {
                    categoryAdapter = CategoryAdapter(categories!!)
                    // Clicks on category items are handled by a ViewResolver built for this
                    // activity.
                    categoryAdapter?.setOnItemClickListener(ViewResolver(this@AnnualReviewActivity))
                    selfPageVB.layoutPartCategoryData.recyclerViewAnnualCategory.adapter = categoryAdapter
                }
            }
            topOtherCategories.observe(this@AnnualReviewActivity) { otherCategories ->
                ContextUtils.log(text = "年TOP其他类型：$otherCategories")
                // Handled like topCategories: the title follows whether the list is empty, and the
                // adapter is created once and then updated.
                ContextUtils.setVisible(
                    selfPageVB.layoutPartCategoryDataOther.tvYearCategoryOther,
                    !otherCategories.isNullOrEmpty()
                )
                categoryOtherAdapter?.let {
                    it.update(otherCategories)
                } ?: run {
                    categoryOtherAdapter = CategoryAdapter(otherCategories!!)
                    categoryOtherAdapter?.setOnItemClickListener(ViewResolver(this@AnnualReviewActivity))
                    selfPageVB.layoutPartCategoryDataOther.recyclerViewAnnualCategoryOther.adapter = categoryOtherAdapter
                }
            }
        }
    }

    override fun setupStatusBar() {
        ImmersionBar.with(this).apply {
            // The status bar and the navigation bar both use the page's themed background colour;
            // init applies the settings once they are configured.
            val backgroundColor = ContextUtils.themeColor(this@AnnualReviewActivity, R.attr.colorPageRootBgTheme)
            statusBarColorInt(backgroundColor)
            navigationBarColorInt(backgroundColor)
            autoDarkModeEnable(true)
        }.init()
    }

    // 只选中收入
    private fun applyChipThemeIncome() {
        // Shows both chips, gives the income chip its series colour with white text, and gives the
        // expense chip the neutral themed colours.
        ContextUtils.show(layoutBarChart.chipBarChartExpense)
        ContextUtils.show(layoutBarChart.chipBarChartIncome)
        layoutBarChart.chipBarChartIncome.apply {
            chipBackgroundColor =
                ContextUtils.colorStateList(ViewUtils.incomeColorRes(this@AnnualReviewActivity))
            setTextColor(ContextUtils.color(this@AnnualReviewActivity, R.color.colorWhite))
        }
        layoutBarChart.chipBarChartExpense.apply {
            chipBackgroundColor =
                ContextUtils.themeColorStateList(this@AnnualReviewActivity, R.attr.colorItemBgOnPageSecondaryLayer1Deeper)
            setTextColor(ContextUtils.themeColor(this@AnnualReviewActivity, R.attr.colorTextDisplayPrimary))
        }
    }

    // 只选中支出
    private fun applyChipThemeExpense() {
        // Shows both chips, gives the expense chip its series colour with white text, and gives
        // the income chip the neutral themed colours.
        ContextUtils.show(layoutBarChart.chipBarChartExpense)
        ContextUtils.show(layoutBarChart.chipBarChartIncome)
        layoutBarChart.chipBarChartIncome.apply {
            chipBackgroundColor =
                ContextUtils.themeColorStateList(this@AnnualReviewActivity, R.attr.colorItemBgOnPageSecondaryLayer1Deeper)
            setTextColor(ContextUtils.themeColor(this@AnnualReviewActivity, R.attr.colorTextDisplayPrimary))
        }
        layoutBarChart.chipBarChartExpense.apply {
            chipBackgroundColor =
                ContextUtils.colorStateList(ViewUtils.expenseColorRes(this@AnnualReviewActivity))
            setTextColor(ContextUtils.color(this@AnnualReviewActivity, R.color.colorWhite))
        }
    }

    // 同时选中收入和支出
    private fun applyChipThemeExpenseIncome() {
        // Shows both chips, each in its series colour with white text, which is the same look the
        // chips get during setup.
        ContextUtils.show(layoutBarChart.chipBarChartExpense)
        ContextUtils.show(layoutBarChart.chipBarChartIncome)
        layoutBarChart.chipBarChartIncome.apply {
            chipBackgroundColor =
                ContextUtils.colorStateList(ViewUtils.incomeColorRes(this@AnnualReviewActivity))
            setTextColor(ContextUtils.color(this@AnnualReviewActivity, R.color.colorWhite))
        }
        layoutBarChart.chipBarChartExpense.apply {
            chipBackgroundColor =
                ContextUtils.colorStateList(ViewUtils.expenseColorRes(this@AnnualReviewActivity))
            setTextColor(ContextUtils.color(this@AnnualReviewActivity, R.color.colorWhite))
        }
    }

    /**
     * Read through selfPageVB on every access, so it works only after the binding has been
     * inflated.
     */
    private val layoutSummary: LayoutPartSummaryBinding
        get() = selfPageVB.layoutPartSummary

    private val layoutBarChart: LayoutPartBarChartBinding
        get() = selfPageVB.layoutPartBarChart

    /**
     * Supplies the view binding that the base class uses as selfPageVB.
     */
    override fun inflateBinding() = AnnualReviewActivityBinding.inflate(layoutInflater)

}
