/*
 * Shows a yearly review of bookkeeping records for one year and a set of account books: a bar
 * chart of income and expense, a summary block, two category lists and a title. initView reads the
 * year and the book ids from the intent. loadData hands them to AnnualReviewViewModel, and
 * observeViewModel renders whatever that view model's observable fields deliver. The observers
 * store the latest income and expense data sets, and the two chip click handlers toggle which of
 * those sets is visible. createViewBinding builds the views by hand and throws as soon as any
 * required view id is missing.
 */
package dalvivan.me.bookkeeping.ui.analyze.annual

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.material.chip.Chip
import com.gyf.immersionbar.ImmersionBar
import java.util.Calendar
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.view.chart.RoundBarChart
import dalvivan.me.bookkeeping.view.analyze.AnnualReviewBarChartMarkerView
import dalvivan.me.lightbookkeeping.AnnualCategoryAdapter
import dalvivan.me.lightbookkeeping.AnnualReviewBinding
import dalvivan.me.lightbookkeeping.AnnualReviewViewModel
import dalvivan.me.lightbookkeeping.BarChartPartBinding
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.CategoryDataBinding
import dalvivan.me.lightbookkeeping.CategoryDataOtherBinding
import dalvivan.me.lightbookkeeping.ChartValueListener
import dalvivan.me.lightbookkeeping.ClockUtils
import dalvivan.me.lightbookkeeping.CurrentYearMonth
import dalvivan.me.lightbookkeeping.DefaultListItem
import dalvivan.me.lightbookkeeping.ListItem
import dalvivan.me.lightbookkeeping.MonthValueFormatter
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.SummaryBinding
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.componentScope
import dalvivan.me.lightbookkeeping.createCalendar
import dalvivan.me.lightbookkeeping.resolveColor
import dalvivan.me.lightbookkeeping.resolveColorStateList
import dalvivan.me.lightbookkeeping.show
import dalvivan.me.lightbookkeeping.toColorStateList

/**
 * binding is read with !! throughout, so every member that touches views assumes the binding from
 * createViewBinding is already in place.
 */
class AnnualReviewActivity : BaseActivity<AnnualReviewBinding>() {

    /**
     * Single-entry list that getListItems returns unchanged.
     */
    private val summaryItems: List<ListItem> = listOf(DefaultListItem)

    /**
     * Resolved from componentScope(this) on first access, under a lock so concurrent first reads
     * get one instance; every click handler and observer below goes through this property.
     */
    private val viewModel: AnnualReviewViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        componentScope(this).get<AnnualReviewViewModel>(AnnualReviewViewModel::class, null, null)
    }

    /**
     * Holds -1 until initView reads the intent; loadData and bindTitleTexts both read it, so they
     * rely on initView having run first.
     */
    private var recordYear = -1
    /**
     * Empty until initView replaces it; the same list is passed to loadData and to the book filter
     * click.
     */
    private var bookIds: ArrayList<Long> = arrayListOf()

    /**
     * Latest data sets delivered by the view model; null until their first delivery, which is why
     * the chip handlers use safe calls and the observers build BarData with listOfNotNull.
     */
    private var incomeDataSet: BarDataSet? = null
    private var expenseDataSet: BarDataSet? = null
    private var categoryAdapter: AnnualCategoryAdapter? = null
    private var otherCategoryAdapter: AnnualCategoryAdapter? = null
    /**
     * Each flag is cleared on the first delivery of its own data set, so only that delivery
     * animates; later deliveries just redraw.
     */
    private var incomeFirstShow = true
    private var expenseFirstShow = true
    /**
     * Chip selection state; after any chip click at most one is true, because each handler clears
     * the other flag, and both false means both data sets are shown.
     */
    private var incomeSelected = false
    private var expenseSelected = false

    /**
     * Shortcut into the nested bar chart binding; throws NullPointerException while binding is
     * null.
     */
    val barChartPart: BarChartPartBinding
        get() = binding!!.layoutPartBarChart

    val summaryPart: SummaryBinding
        get() = binding!!.layoutPartSummary

    /**
     * Inflates the layout without a parent, then looks up each required child by id, throwing a
     * NullPointerException that names the missing resource; views inside each part are searched
     * for within that part's container rather than the whole root.
     */
    override fun createViewBinding(): AnnualReviewBinding {
        val root = layoutInflater.inflate(R.layout.annual_review_activity, null, false)
        val ivFilterBook = ViewFinder.findChildViewById<ImageView>(root, R.id.ivFilterBook)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivFilterBook))
        val ivTitleBack = ViewFinder.findChildViewById<ImageView>(root, R.id.ivTitleBack)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivTitleBack))

        // 柱状图部分
        val barChartView = ViewFinder.findChildViewById<View>(root, R.id.layoutPartBarChart)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutPartBarChart))
        val barChartAnnualReview = ViewFinder.findChildViewById<RoundBarChart>(barChartView, R.id.barChartAnnualReview)
            ?: throw NullPointerException("Missing required view with ID: " + barChartView.resources.getResourceName(R.id.barChartAnnualReview))
        val chipBarChartExpense = ViewFinder.findChildViewById<Chip>(barChartView, R.id.chipBarChartExpense)
            ?: throw NullPointerException("Missing required view with ID: " + barChartView.resources.getResourceName(R.id.chipBarChartExpense))
        val chipBarChartIncome = ViewFinder.findChildViewById<Chip>(barChartView, R.id.chipBarChartIncome)
            ?: throw NullPointerException("Missing required view with ID: " + barChartView.resources.getResourceName(R.id.chipBarChartIncome))
        val tvYearStatistic = ViewFinder.findChildViewById<TextView>(barChartView, R.id.tvYearStatistic)
            ?: throw NullPointerException("Missing required view with ID: " + barChartView.resources.getResourceName(R.id.tvYearStatistic))
        // The part container is cast to ConstraintLayout, so a different root type for this part
        // in the layout fails here with ClassCastException.
        val barChartBinding = BarChartPartBinding(
            barChartView as ConstraintLayout, barChartAnnualReview,
            chipBarChartExpense, chipBarChartIncome, tvYearStatistic
        )

        // 分类数据部分
        val categoryView = ViewFinder.findChildViewById<View>(root, R.id.layoutPartCategoryData)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutPartCategoryData))
        val recyclerViewAnnualCategory = ViewFinder.findChildViewById<RecyclerView>(categoryView, R.id.recyclerViewAnnualCategory)
            ?: throw NullPointerException("Missing required view with ID: " + categoryView.resources.getResourceName(R.id.recyclerViewAnnualCategory))
        val tvYearCategory = ViewFinder.findChildViewById<TextView>(categoryView, R.id.tvYearCategory)
            ?: throw NullPointerException("Missing required view with ID: " + categoryView.resources.getResourceName(R.id.tvYearCategory))
        val categoryBinding = CategoryDataBinding(categoryView as ConstraintLayout, recyclerViewAnnualCategory, tvYearCategory)

        // 其他分类数据部分
        val categoryOtherView = ViewFinder.findChildViewById<View>(root, R.id.layoutPartCategoryDataOther)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutPartCategoryDataOther))
        val recyclerViewAnnualCategoryOther = ViewFinder.findChildViewById<RecyclerView>(categoryOtherView, R.id.recyclerViewAnnualCategoryOther)
            ?: throw NullPointerException("Missing required view with ID: " + categoryOtherView.resources.getResourceName(R.id.recyclerViewAnnualCategoryOther))
        val tvYearCategoryOther = ViewFinder.findChildViewById<TextView>(categoryOtherView, R.id.tvYearCategoryOther)
            ?: throw NullPointerException("Missing required view with ID: " + categoryOtherView.resources.getResourceName(R.id.tvYearCategoryOther))
        val categoryOtherBinding = CategoryDataOtherBinding(
            categoryOtherView as ConstraintLayout, recyclerViewAnnualCategoryOther, tvYearCategoryOther
        )

        // 汇总部分
        val summaryView = ViewFinder.findChildViewById<View>(root, R.id.layoutPartSummary)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layoutPartSummary))
        // These three lookups and the guideline lookup below are not stored; they only make
        // binding fail when those views are absent from the summary layout.
        ViewFinder.findChildViewById<TextView>(summaryView, R.id.annualExpense)
            ?: throw NullPointerException("Missing required view with ID: " + summaryView.resources.getResourceName(R.id.annualExpense))
        ViewFinder.findChildViewById<TextView>(summaryView, R.id.annualIncome)
            ?: throw NullPointerException("Missing required view with ID: " + summaryView.resources.getResourceName(R.id.annualIncome))
        ViewFinder.findChildViewById<TextView>(summaryView, R.id.annualSurplus)
            ?: throw NullPointerException("Missing required view with ID: " + summaryView.resources.getResourceName(R.id.annualSurplus))
        val groupAnnualExpanseIncome = ViewFinder.findChildViewById<Group>(summaryView, R.id.groupAnnualExpanseIncome)
            ?: throw NullPointerException("Missing required view with ID: " + summaryView.resources.getResourceName(R.id.groupAnnualExpanseIncome))
        val groupAnnualSurplus = ViewFinder.findChildViewById<Group>(summaryView, R.id.groupAnnualSurplus)
            ?: throw NullPointerException("Missing required view with ID: " + summaryView.resources.getResourceName(R.id.groupAnnualSurplus))
        ViewFinder.findChildViewById<Guideline>(summaryView, R.id.guidelineExpenseIncome)
            ?: throw NullPointerException("Missing required view with ID: " + summaryView.resources.getResourceName(R.id.guidelineExpenseIncome))
        val ivAnalyzeExchange = ViewFinder.findChildViewById<ImageView>(summaryView, R.id.ivAnalyzeExchange)
            ?: throw NullPointerException("Missing required view with ID: " + summaryView.resources.getResourceName(R.id.ivAnalyzeExchange))
        val tvAnnualExpense = ViewFinder.findChildViewById<TextView>(summaryView, R.id.tvAnnualExpense)
            ?: throw NullPointerException("Missing required view with ID: " + summaryView.resources.getResourceName(R.id.tvAnnualExpense))
        val tvAnnualIncome = ViewFinder.findChildViewById<TextView>(summaryView, R.id.tvAnnualIncome)
            ?: throw NullPointerException("Missing required view with ID: " + summaryView.resources.getResourceName(R.id.tvAnnualIncome))
        val tvAnnualSurplus = ViewFinder.findChildViewById<TextView>(summaryView, R.id.tvAnnualSurplus)
            ?: throw NullPointerException("Missing required view with ID: " + summaryView.resources.getResourceName(R.id.tvAnnualSurplus))
        val tvYearTotalDay = ViewFinder.findChildViewById<TextView>(summaryView, R.id.tvYearTotalDay)
            ?: throw NullPointerException("Missing required view with ID: " + summaryView.resources.getResourceName(R.id.tvYearTotalDay))
        val summaryBinding = SummaryBinding(
            summaryView as ConstraintLayout, groupAnnualExpanseIncome, groupAnnualSurplus,
            ivAnalyzeExchange, tvAnnualExpense, tvAnnualIncome, tvAnnualSurplus, tvYearTotalDay
        )

        val tvTitle = ViewFinder.findChildViewById<TextView>(root, R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvTitle))
        // The inflated root is cast to ConstraintLayout as well, with the same ClassCastException
        // if the layout root differs.
        return AnnualReviewBinding(
            root as ConstraintLayout, ivFilterBook, ivTitleBack, barChartBinding,
            categoryBinding, categoryOtherBinding, summaryBinding, tvTitle
        )
    }

    /**
     * Reads the intent extras, colours the chips, wires click listeners and configures the chart;
     * data arrives later through the observers.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val year = CurrentYearMonth.now().year
        // Without a KEY_RECORD_YEAR extra, the current year from CurrentYearMonth is used.
        recordYear = intent.getIntExtra("KEY_RECORD_YEAR", year)
        // If AccountBook.fromIds returns null, the screen falls back to a one-element list holding
        // ClockUtils.currentBookId().
        bookIds = AccountBook.fromIds(intent.getStringArrayListExtra("KEY_BOOK_ID")) ?: arrayListOf(ClockUtils.currentBookId())

        // Starting fills give both chips their amount colour, the look of the unselected state in
        // which both data sets are shown.
        barChartPart.chipBarChartIncome.setChipBackgroundColor(AmountFormatter.getIncomeColor(this).toColorStateList())
        barChartPart.chipBarChartExpense.setChipBackgroundColor(AmountFormatter.getExpenseColor(this).toColorStateList())

        // Passes the current id list; whatever the filter produces is handled inside the view
        // model.
        binding!!.ivFilterBook.setOnClickListener { viewModel.selectBooks(this, bookIds) }

        binding!!.tvTitle.setOnClickListener { viewModel.toggleTitle() }

        binding!!.ivTitleBack.setOnClickListener { finish() }

        // Must run after recordYear is assigned above, since every text it writes embeds that
        // year.
        bindTitleTexts()

        summaryPart.ivAnalyzeExchange.setOnClickListener { viewModel.toggleSummary() }

        // 初始化柱状图表
        barChartPart.barChartAnnualReview.apply {
            // 选中柱状图数值
            setOnChartValueSelectedListener(ChartValueListener(this))
            // Text the chart draws while it has no data, which lasts until the first data set
            // observer assigns data.
            setNoDataText(getString(R.string.record_empty_common))
            setNoDataTextColor(resolveColor(R.attr.colorOnAccent))
            setNoDataTextTypeface(Typeface.DEFAULT_BOLD)
            // 设置Description
            description.isEnabled = false
            // 交互设置
            setScaleEnabled(false)
            // Zooming is off while dragging and touch stay on, so the bars can be tapped for the
            // marker and the chart dragged but not scaled.
            isDragEnabled = true
            setTouchEnabled(true)
            // 添加标记（点击显示）
            val markerView = AnnualReviewBarChartMarkerView(this@AnnualReviewActivity)
            // The marker gets a reference to this chart before being installed, so it can keep its
            // drawing within the chart's bounds.
            markerView.chartView = this
            marker = markerView
            // 底部 X 轴
            val xAxis = this.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.textColor = resolveColor(R.attr.colorOnAccent)
            xAxis.textSize = 12f
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setDrawLabels(true)
            // The axis runs from 1 to 13 in steps of 1: twelve one-unit slots, one for each of the
            // 12 labels. With centred labels, each MonthValueFormatter label sits midway through a
            // slot, e.g. between 1 and 2 rather than on 1.
            xAxis.granularity = 1f
            xAxis.axisMinimum = 1f
            xAxis.axisMaximum = 13f
            xAxis.labelCount = 12
            xAxis.valueFormatter = MonthValueFormatter()
            xAxis.setCenterAxisLabels(true)
            // 右侧 Y 轴
            axisRight.isEnabled = false
            // 左侧 Y 轴
            val yAxis = axisLeft
            // The left axis stays enabled but draws no grid, line or labels, so the bars appear
            // without a visible value scale.
            yAxis.isEnabled = true
            yAxis.setDrawGridLines(false)
            yAxis.setDrawAxisLine(false)
            yAxis.setDrawLabels(false)
            // 图例
            legend.isEnabled = false
            // Adds 4 dp of space below the chart content.
            setExtraBottomOffset(4f)
        }

        // 收入/支出切换
        barChartPart.chipBarChartIncome.setOnClickListener {
            // Tapping income from the state where nothing is selected sets incomeSelected,
            // highlights only income and hides the expense set. A second tap clears it, restores
            // both colours and shows both sets. A tap on income while expense is selected switches
            // straight to income only.
            incomeSelected = !incomeSelected
            expenseSelected = false
            if (incomeSelected) refreshChipColors() else initChipColors()
            // The income set stays visible in every branch, and only the expense set follows the
            // flag; before the data arrives, the safe calls leave only the flags and colours
            // changed.
            incomeDataSet?.isVisible = true
            expenseDataSet?.isVisible = !incomeSelected
            // A change of data set visibility appears only after a redraw.
            barChartPart.barChartAnnualReview.invalidate()
        }
        barChartPart.chipBarChartExpense.setOnClickListener {
            // Mirror of the income handler: when expense becomes selected, updateChipColors
            // highlights the expense chip and the income set is hidden.
            expenseSelected = !expenseSelected
            incomeSelected = false
            if (expenseSelected) updateChipColors() else initChipColors()
            expenseDataSet?.isVisible = true
            incomeDataSet?.isVisible = !expenseSelected
            barChartPart.barChartAnnualReview.invalidate()
        }
    }

    override fun getListItems() = summaryItems

    /**
     * Uses recordYear and bookIds, so the values it passes are meaningful only after initView has
     * set them.
     */
    override fun loadData() = viewModel.loadData(recordYear, bookIds)

    override fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        // Status and navigation bars take the page root background colour from the theme; init()
        // applies the builder's settings.
        immersionBar.statusBarColorInt(resolveColor(R.attr.colorPageRootBgTheme))
        immersionBar.navigationBarColorInt(resolveColor(R.attr.colorPageRootBgTheme))
        immersionBar.oDOODoDo0O()
        immersionBar.init()
    }

    override fun observeViewModel() {
        with(viewModel) {
            // 年度汇总
            summaryData.observe(this@AnnualReviewActivity) { part ->
                part?.let {
                    summaryPart.apply {
                        tvAnnualExpense.text = it.expense
                        tvAnnualIncome.text = it.income
                        tvAnnualSurplus.text = it.surplus
                        // isTopMode switches between the two groups: true shows only the surplus
                        // group, false only the expense and income group, while all three texts
                        // are updated either way.
                        groupAnnualSurplus.visibility = if (it.isTopMode) View.VISIBLE else View.GONE
                        groupAnnualExpanseIncome.visibility = if (it.isTopMode) View.GONE else View.VISIBLE
                    }
                }
            }
            // 柱状图 收入
            incomeDataLoader.observe(this@AnnualReviewActivity) { dataSet ->
                dataSet?.let {
                    // Stored so that the expense observer and the chip handlers can reach it.
                    // BarData is rebuilt from both stored sets, so the chart holds only income
                    // until expense arrives, then both.
                    incomeDataSet = it
                    barChartPart.barChartAnnualReview.apply {
                        data = BarData(listOfNotNull<IBarDataSet>(incomeDataSet, expenseDataSet))
                        // Animates Y over 300 ms only on this set's first delivery. Because each
                        // set has its own flag, the first income delivery and the first expense
                        // delivery each animate.
                        if (incomeFirstShow) {
                            incomeFirstShow = false
                            animateY(300)
                        } else {
                            invalidate()
                        }
                    }
                }
            }
            // 柱状图 支出
            expenseDataLoader.observe(this@AnnualReviewActivity) { dataSet ->
                dataSet?.let {
                    // Same flow as the income observer: the stored expense set joins whatever
                    // income set is already held.
                    expenseDataSet = it
                    barChartPart.barChartAnnualReview.apply {
                        data = BarData(listOfNotNull<IBarDataSet>(incomeDataSet, expenseDataSet))
                        if (expenseFirstShow) {
                            expenseFirstShow = false
                            animateY(300)
                        } else {
                            invalidate()
                        }
                    }
                }
            }
            // 柱状图 统计信息
            statisticData.observe(this@AnnualReviewActivity) { statistic ->
                statistic?.let { barChartPart.tvYearStatistic.text = it }
            }
            // 分类信息
            categoryData.observe(this@AnnualReviewActivity) { data ->
                data?.let {
                    // The adapter is created on the first non-null list and attached to the
                    // RecyclerView once; later lists go to that same adapter through submitList.
                    val adapter = categoryAdapter ?: AnnualCategoryAdapter().also { created ->
                        categoryAdapter = created
                        binding!!.layoutPartCategoryData.recyclerViewAnnualCategory.adapter = created
                    }
                    adapter.submitList(it)
                }
            }
            // 其他分类信息
            otherCategoryData.observe(this@AnnualReviewActivity) { data ->
                data?.let {
                    // Same lazy creation as the category list, with its own adapter field and
                    // RecyclerView.
                    val adapter = otherCategoryAdapter ?: AnnualCategoryAdapter().also { created ->
                        otherCategoryAdapter = created
                        binding!!.layoutPartCategoryDataOther.recyclerViewAnnualCategoryOther.adapter = created
                    }
                    adapter.submitList(it)
                }
            }
            // 标题信息
            titleData.observe(this@AnnualReviewActivity) { title ->
                title?.let { binding!!.tvTitle.text = it }
            }
        }
    }

    /** 仅突出支出标记 */
    fun updateChipColors() {
        // Both chips are shown before recolouring. The income chip gets the neutral layer
        // background and label text colour, and the expense chip keeps its expense colour with
        // white text.
        barChartPart.chipBarChartExpense.show()
        barChartPart.chipBarChartIncome.show()
        barChartPart.chipBarChartIncome.apply {
            setChipBackgroundColor(resolveColorStateList(R.attr.colorItemBgOnPageSecondaryLayer1))
            setTextColor(resolveColor(R.attr.colorLabel))
        }
        barChartPart.chipBarChartExpense.apply {
            setChipBackgroundColor(AmountFormatter.getExpenseColor(this@AnnualReviewActivity).toColorStateList())
            setTextColor(getColor(R.color.colorWhite))
        }
    }

    /** 仅突出收入标记 */
    fun refreshChipColors() {
        // Same steps as updateChipColors with the roles swapped: income keeps its amount colour,
        // and expense takes the neutral background.
        barChartPart.chipBarChartExpense.show()
        barChartPart.chipBarChartIncome.show()
        barChartPart.chipBarChartIncome.apply {
            setChipBackgroundColor(AmountFormatter.getIncomeColor(this@AnnualReviewActivity).toColorStateList())
            setTextColor(getColor(R.color.colorWhite))
        }
        barChartPart.chipBarChartExpense.apply {
            setChipBackgroundColor(resolveColorStateList(R.attr.colorItemBgOnPageSecondaryLayer1))
            setTextColor(resolveColor(R.attr.colorLabel))
        }
    }

    /** 收入、支出标记均突出 */
    fun initChipColors() {
        // Gives both chips their amount colour with white text again; the chip handlers call this
        // when a tap clears that chip's own selection.
        barChartPart.chipBarChartExpense.show()
        barChartPart.chipBarChartIncome.show()
        barChartPart.chipBarChartIncome.apply {
            setChipBackgroundColor(AmountFormatter.getIncomeColor(this@AnnualReviewActivity).toColorStateList())
            setTextColor(getColor(R.color.colorWhite))
        }
        barChartPart.chipBarChartExpense.apply {
            setChipBackgroundColor(AmountFormatter.getExpenseColor(this@AnnualReviewActivity).toColorStateList())
            setTextColor(getColor(R.color.colorWhite))
        }
    }

    /**
     * Writes every year-dependent label from recordYear; initView calls it after reading the
     * intent. A later titleData emission overwrites the title set here.
     */
    fun bindTitleTexts() {
        binding!!.tvTitle.text = getString(R.string.analyze_annual_review_title, recordYear)
        // The calendar from createCalendar has only its year changed. The actual maximum of
        // DAY_OF_YEAR is then the length of that year, e.g. 366 for 2024 and 365 for 2023 on a
        // Gregorian calendar.
        val calendar = createCalendar().apply { set(Calendar.YEAR, recordYear) }
        val max = calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
        summaryPart.tvYearTotalDay.text = getString(R.string.analyze_annual_review_year_total_day, max)
        barChartPart.tvYearStatistic.text = getString(R.string.analyze_annual_review_statistic_title, recordYear)
        binding!!.layoutPartCategoryData.tvYearCategory.text = getString(R.string.analyze_annual_review_category, recordYear)
        binding!!.layoutPartCategoryDataOther.tvYearCategoryOther.text = getString(R.string.analyze_annual_review_other_type_data, recordYear)
    }

}
