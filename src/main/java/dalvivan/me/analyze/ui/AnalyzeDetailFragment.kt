/*
 * Shows one period's analysis: a line chart of income and expense, a pie chart, a review panel and
 * lists of detail records, all fed by LiveData from AnalyzeDetailViewModel. createBinding builds
 * the view binding by hand. lazyInit then reads the arguments written by newInstance, builds
 * analyzeFilter, pushes it into the view model, and wires chart settings, click handlers and
 * observers. A change of period through the date dialog or of books through the filter result
 * edits that same analyzeFilter object and passes it to viewModel.updateFilter, after which the
 * observers redraw the screen. Both paths read analyzeFilter, so lazyInit must have run before
 * either is used.
 */
package dalvivan.me.analyze.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.chip.Chip
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref
import dalvivan.me.analyze.view.DiyLineChartMarkerView
import dalvivan.me.analyze.view.SuperPieChart
import dalvivan.me.base.helper.record.filter.AnalyzeFilter
import dalvivan.me.base.view.lm.WrapContentGridLayoutManager
import dalvivan.me.lightbookkeeping.StatFragment as AnalyzeContainerFragment
import dalvivan.me.lightbookkeeping.ListScreenBinding as AnalyzeDataLayoutBinding
import dalvivan.me.lightbookkeeping.AnalyzeDataOtherLayoutBinding
import dalvivan.me.lightbookkeeping.AnalyzeDetailFragmentBinding
import dalvivan.me.lightbookkeeping.AnalyzeDetailViewModel
import dalvivan.me.lightbookkeeping.AnalyzeLineChartLayoutBinding
import dalvivan.me.lightbookkeeping.AnalyzeModules
import dalvivan.me.lightbookkeeping.AnalyzePieChartLayoutBinding
import dalvivan.me.lightbookkeeping.AnalyzeReviewLayoutBinding
import com.alibaba.android.arouter.launcher.ARouter
import dalvivan.me.lightbookkeeping.R.attr as AttrIds
import dalvivan.me.lightbookkeeping.BaseAttrIds
import dalvivan.me.lightbookkeeping.BaseStringIds
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.CalendarUtils
import dalvivan.me.lightbookkeeping.ChartFloatValueFormatter
import dalvivan.me.lightbookkeeping.ColorIds
import dalvivan.me.lightbookkeeping.DateFilterState
import dalvivan.me.lightbookkeeping.DateModeClickListener
import dalvivan.me.lightbookkeeping.DateRangeUtils
import dalvivan.me.lightbookkeeping.DetailDataObserver
import com.afollestad.materialdialogs.ModalDialog
import dalvivan.me.lightbookkeeping.EndDateClickListener
import androidx.activity.result.ActivityResultLauncher
import dalvivan.me.lightbookkeeping.R.layout as LayoutIds
import dalvivan.me.lightbookkeeping.DatabasePagerFragment
import dalvivan.me.lightbookkeeping.AnalyzeLineChartObserver
import dalvivan.me.lightbookkeeping.LineChartValueListener
import dalvivan.me.lightbookkeeping.AnalyzeLoadingObserver
import com.afollestad.materialdialogs.MaterialDialog
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.MonthItemClickListener
import dalvivan.me.lightbookkeeping.OtherDataObserver
import dalvivan.me.lightbookkeeping.PieChartColorObserver
import dalvivan.me.lightbookkeeping.PieChartObserver
import dalvivan.me.lightbookkeeping.QuickDateClickListener
import dalvivan.me.lightbookkeeping.RecordDateTimeFormatter
import dalvivan.me.lightbookkeeping.RecordsErrorBlock
import dalvivan.me.lightbookkeeping.RecordsUpdateBlock
import dalvivan.me.lightbookkeeping.ReviewObserver
import dalvivan.me.lightbookkeeping.ReviewProgressObserver
import dalvivan.me.lightbookkeeping.ShowYearObserver
import dalvivan.me.lightbookkeeping.StartDateClickListener
import dalvivan.me.lightbookkeeping.StringListAdapter
import dalvivan.me.lightbookkeeping.StringResIds
import dalvivan.me.lightbookkeeping.R.id as ViewIds
import dalvivan.me.lightbookkeeping.AnalyzeYearItemClickListener
import dalvivan.me.lightbookkeeping.YearItemLongClickListener
import dalvivan.me.lightbookkeeping.YearMonthDay
import com.afollestad.materialdialogs.customview.customView
import dalvivan.me.lightbookkeeping.expenseColor
import dalvivan.me.lightbookkeeping.getAttrColor
import dalvivan.me.lightbookkeeping.getAttrColorStateList
import dalvivan.me.lightbookkeeping.getColor2
import com.afollestad.materialdialogs.customview.getCustomView
import dalvivan.me.lightbookkeeping.gone
import dalvivan.me.lightbookkeeping.hide
import dalvivan.me.lightbookkeeping.hostActivity
import dalvivan.me.lightbookkeeping.startDate
import dalvivan.me.lightbookkeeping.endDate
import dalvivan.me.lightbookkeeping.bookId
import dalvivan.me.lightbookkeeping.copy
import dalvivan.me.lightbookkeeping.incomeColor
import dalvivan.me.lightbookkeeping.launchSafely
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import dalvivan.me.lightbookkeeping.refresh
import dalvivan.me.lightbookkeeping.show
import dalvivan.me.lightbookkeeping.toStateList
import dalvivan.me.lightbookkeeping.visible

/**
 * Pager page holding the analysis filter state. It passes itself to observer and listener objects,
 * which read and write its public fields and call its public methods.
 */
class AnalyzeDetailFragment : DatabasePagerFragment<ViewBinding>() {
    /**
     * Year and month from the arguments, -1 until lazyInit reads them. The date dialog can later
     * move showYear to the start year of a year range, and openReviewPage sends it on.
     */
    var showYear: Int = -1
    var showMonth: Int = -1
    /**
     * Assigned only in lazyInit. The click handlers, the filter result callback and the date
     * dialog all read it, so none of them may run before lazyInit has assigned it.
     */
    lateinit var analyzeFilter: AnalyzeFilter
    /**
     * When true, the own top bar is hidden and the date dialog switches the review-year toggle on
     * the parent container fragment instead of this page's own one.
     */
    var fromHome: Boolean = false
    var cachedStartDate: Date? = null
    var cachedEndDate: Date? = null
    // 收入折线图
    var incomeDataSet: LineDataSet? = null
    // 支出折线图
    var expenseDataSet: LineDataSet? = null
    /**
     * Resolved from Koin on first access through AnalyzeViewModelProvider, with no qualifier and
     * no parameters. SYNCHRONIZED lets only one thread run the resolution, and the first result is
     * then reused.
     */
    val viewModel: AnalyzeDetailViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        AnalyzeViewModelProvider(this, null, null)
    )
    /**
     * 0: reviewModeProgress is shown, 1: reviewModeOutline is shown
     */
    var reviewMode: Int = 0
    /**
     * Koin modules this page hands to its base class through the subscriptions override.
     */
    override val subscriptions: List<Module> = listOf(
        AnalyzeModules.detailModule
    )

    /**
     * Casts the base class binding to this layout's binding. It throws if read while viewBinding
     * is still null or holds another binding type.
     */
    private val selfVB: AnalyzeDetailFragmentBinding
        get() = viewBinding!! as AnalyzeDetailFragmentBinding

    /**
     * Shortcut to the nested line-chart binding, used by the chip handlers and by
     * updateAxisMaximum.
     */
    val lineChartLayout: AnalyzeLineChartLayoutBinding
        get() = selfVB.layoutLineChart

    val pieChartLayout: AnalyzePieChartLayoutBinding
        get() = selfVB.layoutPieChart

    /**
     * Inflates the layout without attaching it to parent, then builds the binding by looking up
     * every child by id. Section bindings are built first because the root binding takes them as
     * constructor arguments.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val root = inflater.inflate(LayoutIds.analyze_detail_fragment, parent, false)

        // Looks up a required child and reports a missing one by its resource name
        fun <T : View> View.requireChild(id: Int): T =
            findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val ivFilterBook: ImageView = root.requireChild(ViewIds.ivFilterBook)
        val ivTitleBack: ImageView = root.requireChild(ViewIds.ivTitleBack)

        // Each section's children are searched from that section's container. The cast to
        // ConstraintLayout throws ClassCastException if the container in the layout is another
        // view type.
        val layoutData: View = root.requireChild(ViewIds.layoutData)
        val classify: TextView = layoutData.requireChild(ViewIds.classify)
        val divider: View = layoutData.requireChild(ViewIds.divider)
        val groupHeader: Group = layoutData.requireChild(ViewIds.groupHeader)
        val money: TextView = layoutData.requireChild(ViewIds.money)
        val recyclerViewDetailData: RecyclerView = layoutData.requireChild(ViewIds.recyclerViewDetailData)
        val tvPartDataTitle: TextView = layoutData.requireChild(ViewIds.tvPartDataTitle)
        // Binding for the detail list section, built from the views found just above in the order
        // its constructor expects.
        val dataBinding = AnalyzeDataLayoutBinding(
            layoutData as ConstraintLayout, classify, divider, groupHeader, money,
            recyclerViewDetailData, tvPartDataTitle
        )

        // Second data section, built the same way from its own container.
        val layoutDataOther: View = root.requireChild(ViewIds.layoutDataOther)
        val dividerOther: View = layoutDataOther.requireChild(ViewIds.dividerOther)
        val moneyOther: TextView = layoutDataOther.requireChild(ViewIds.moneyOther)
        val recyclerViewDetailDataOther: RecyclerView =
            layoutDataOther.requireChild(ViewIds.recyclerViewDetailDataOther)
        val tvPartOtherDataTitle: TextView = layoutDataOther.requireChild(ViewIds.tvPartOtherDataTitle)
        val type: TextView = layoutDataOther.requireChild(ViewIds.type)
        val dataOtherBinding = AnalyzeDataOtherLayoutBinding(
            layoutDataOther as ConstraintLayout, dividerOther, moneyOther,
            recyclerViewDetailDataOther, tvPartOtherDataTitle, type
        )

        // Line chart section; its two chips later toggle the income and expense lines.
        val layoutLineChart: View = root.requireChild(ViewIds.layoutLineChart)
        val chipLineChartExpense: Chip = layoutLineChart.requireChild(ViewIds.chipLineChartExpense)
        val chipLineChartIncome: Chip = layoutLineChart.requireChild(ViewIds.chipLineChartIncome)
        val lineChartAnalyzeDetail: LineChart = layoutLineChart.requireChild(ViewIds.lineChartAnalyzeDetail)
        val tvLineChartTitle: TextView = layoutLineChart.requireChild(ViewIds.tvLineChartTitle)
        val lineChartBinding = AnalyzeLineChartLayoutBinding(
            layoutLineChart as ConstraintLayout, chipLineChartExpense, chipLineChartIncome,
            lineChartAnalyzeDetail, tvLineChartTitle
        )

        // Pie chart section; its chips are wired to selectYear in lazyInit.
        val layoutPieChart: View = root.requireChild(ViewIds.layoutPieChart)
        val chipPieChartExpense: Chip = layoutPieChart.requireChild(ViewIds.chipPieChartExpense)
        val chipPieChartIncome: Chip = layoutPieChart.requireChild(ViewIds.chipPieChartIncome)
        val pieChartAnalyzeDetail: SuperPieChart = layoutPieChart.requireChild(ViewIds.pieChartAnalyzeDetail)
        val tvPieChartTitle: TextView = layoutPieChart.requireChild(ViewIds.tvPieChartTitle)
        val pieChartBinding = AnalyzePieChartLayoutBinding(
            layoutPieChart as ConstraintLayout, chipPieChartExpense, chipPieChartIncome,
            pieChartAnalyzeDetail, tvPieChartTitle
        )

        // Review section. The reviewModeOutline and reviewModeProgress groups are swapped by
        // showOutlineReview and showProgressReview.
        val layoutReview: View = root.requireChild(ViewIds.layoutReview)
        val guideline: Guideline = layoutReview.requireChild(ViewIds.guideline)
        val guideline2: Guideline = layoutReview.requireChild(ViewIds.guideline2)
        val ivAnalyzeExchange: ImageView = layoutReview.requireChild(ViewIds.ivAnalyzeExchange)
        val part2Expense: TextView = layoutReview.requireChild(ViewIds.part2Expense)
        val part2Income: TextView = layoutReview.requireChild(ViewIds.part2Income)
        val part2Surplus: TextView = layoutReview.requireChild(ViewIds.part2Surplus)
        val progressBarP2Expense: ProgressBar = layoutReview.requireChild(ViewIds.progressBarP2Expense)
        val progressBarP2Income: ProgressBar = layoutReview.requireChild(ViewIds.progressBarP2Income)
        val progressBarP2Surplus: ProgressBar = layoutReview.requireChild(ViewIds.progressBarP2Surplus)
        val reviewAverageExpense: TextView = layoutReview.requireChild(ViewIds.reviewAverageExpense)
        val reviewAverageIncome: TextView = layoutReview.requireChild(ViewIds.reviewAverageIncome)
        val reviewExpense: TextView = layoutReview.requireChild(ViewIds.reviewExpense)
        val reviewIncome: TextView = layoutReview.requireChild(ViewIds.reviewIncome)
        val reviewModeOutline: Group = layoutReview.requireChild(ViewIds.reviewModeOutline)
        val reviewModeProgress: Group = layoutReview.requireChild(ViewIds.reviewModeProgress)
        val tvCurrentMonthPreview: TextView = layoutReview.requireChild(ViewIds.tvCurrentMonthPreview)
        val tvPart2Expense: TextView = layoutReview.requireChild(ViewIds.tvPart2Expense)
        val tvPart2Income: TextView = layoutReview.requireChild(ViewIds.tvPart2Income)
        val tvPart2Surplus: TextView = layoutReview.requireChild(ViewIds.tvPart2Surplus)
        val tvReviewAverageExpense: TextView = layoutReview.requireChild(ViewIds.tvReviewAverageExpense)
        val tvReviewAverageIncome: TextView = layoutReview.requireChild(ViewIds.tvReviewAverageIncome)
        val tvReviewExpense: TextView = layoutReview.requireChild(ViewIds.tvReviewExpense)
        val tvReviewIncome: TextView = layoutReview.requireChild(ViewIds.tvReviewIncome)
        val reviewBinding = AnalyzeReviewLayoutBinding(
            layoutReview as ConstraintLayout,
            guideline, guideline2, ivAnalyzeExchange, part2Expense,
            part2Income, part2Surplus, progressBarP2Expense, progressBarP2Income, progressBarP2Surplus,
            reviewAverageExpense, reviewAverageIncome, reviewExpense, reviewIncome, reviewModeOutline,
            reviewModeProgress, tvCurrentMonthPreview, tvPart2Expense, tvPart2Income, tvPart2Surplus,
            tvReviewAverageExpense, tvReviewAverageIncome, tvReviewExpense, tvReviewIncome
        )

        val llTopView: ConstraintLayout = root.requireChild(ViewIds.llTopView)
        val srlRefreshLayoutAnalyze: SmartRefreshLayout = root.requireChild(ViewIds.srlRefreshLayoutAnalyze)
        val tvAnalyzeDateTitle: TextView = root.requireChild(ViewIds.tvAnalyzeDateTitle)
        val tvReviewYear: TextView = root.requireChild(ViewIds.tvReviewYear)
        // Root binding combining the title-bar views, the five section bindings and the refresh
        // layout.
        return AnalyzeDetailFragmentBinding(
            root as ConstraintLayout,
            ivFilterBook, ivTitleBack, dataBinding, dataOtherBinding, lineChartBinding,
            pieChartBinding, reviewBinding, llTopView, srlRefreshLayoutAnalyze,
            tvAnalyzeDateTitle, tvReviewYear
        )
    }

    /**
     * Page setup, run in this order: arguments, filter, view model, chart styling, click handlers,
     * then LiveData observers.
     */
    override fun lazyInit() {
        val args = arguments
        // With no arguments an error is shown and setup stops before analyzeFilter is assigned, so
        // no handler that reads it gets installed.
        if (args == null) {
            showError(getString(StringResIds.error_page_load))
            return
        }
        // These casts throw if a key is missing or holds another type. newInstance always writes
        // all of them.
        showYear = args.get("KEY_SHOW_YEAR") as Int
        showMonth = args.get("KEY_SHOW_MONTH") as Int
        fromHome = args.get("KEY_FROM_HOME") as Boolean

        if (fromHome) {
            selfVB.llTopView.gone()
        } else {
            selfVB.llTopView.show()
            selfVB.ivTitleBack.setOnClickListener {
                hostActivity().finish()
            }
        }

        val year: Int? = showYear
        val month: Int? = showMonth
        val actualYear: Int
        val actualMonth: Int
        if (year != null && month != null) {
            actualYear = year
            actualMonth = month
        } else {
            val ymd = CalendarUtils.getCurrentYearMonth()
            actualYear = ymd.year
            actualMonth = ymd.month
        }
        // Takes the month's start and end from the chosen year and month. The title pads the month
        // to two digits, so month 3 appears as "03" after the year and a dash.
        val range = DateRangeUtils.getMonthRange(actualYear, actualMonth, null)
        val title = "${showYear}-${CalendarUtils.twoDigits(showMonth)}"
        // The initial filter uses dateType 1; the date dialog later tests for dateType 2 to treat
        // a selection as a year range.
        analyzeFilter = AnalyzeFilter(range.start, range.end, title, dateType = 1)
        // A null book list leaves the filter's default bookId in place.
        args.getIntegerArrayList("KEY_BOOK_ID")?.let {
            analyzeFilter.bookId = it
        }

        // DetailLayoutManager reports that it cannot scroll vertically, so the detail list does
        // not scroll by itself.
        val layoutManager = DetailLayoutManager(hostActivity())
        selfVB.layoutData.recyclerViewDetailData.layoutManager = layoutManager
        // LiveData delivers its latest value to an observer once the observer is attached and
        // active, so attaching the observers after this call still delivers the first result.
        viewModel.updateFilter(analyzeFilter)
        viewModel.recordsLiveData.observe(this, Observer { list ->
            val vm = viewModel
            // A non-empty list with a filter on the view model starts the update through
            // launchSafely, paired with an error block. A null or empty list, or a view model
            // without a filter, calls resetData instead.
            if (!list.isNullOrEmpty() && vm.analyzeFilter != null) {
                vm.launchSafely(RecordsUpdateBlock(vm, list, null), RecordsErrorBlock(vm, null))
            } else {
                vm.resetData()
            }
        })

        // Line chart styling: empty-data text in theme colours, touch, drag and scale on,
        // double-tap zoom off, and a custom marker view for selected points.
        val chartContext = hostActivity()
        lineChartLayout.lineChartAnalyzeDetail.apply {
            setOnChartValueSelectedListener(LineChartValueListener(this))
            setNoDataText(chartContext.getString(BaseStringIds.record_empty_common))
            setNoDataTextColor(chartContext.getAttrColor(BaseAttrIds.colorThemePrimary))
            setNoDataTextTypeface(Typeface.DEFAULT_BOLD)
            setScaleEnabled(true)
            setDragEnabled(true)
            setTouchEnabled(true)
            // Animates both axes over 520 milliseconds each.
            animateXY(520, 520)
            setDoubleTapToZoomEnabled(false)
            description.isEnabled = false
            val markerView = DiyLineChartMarkerView(chartContext)
            markerView.setChartView(this)
            setMarker(markerView)
            // Bottom x axis with granularity 1, so labels are at least one unit apart. Labels are
            // turned 90 degrees to fit.
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawAxisLine(true)
                textColor = chartContext.getAttrColor(BaseAttrIds.colorTextDisplayPrimary)
                textSize = 10f
                setDrawLabels(true)
                granularity = 1f
                labelRotationAngle = 90f
            }
            // The left axis starts at zero. Its maximum is set later by updateAxisMaximum, and its
            // labels go through ChartFloatValueFormatter.
            axisLeft.apply {
                setDrawGridLines(false)
                axisMinimum = 0.0f
                textColor = chartContext.getAttrColor(BaseAttrIds.colorTextDisplayPrimary)
                isEnabled = true
                valueFormatter = ChartFloatValueFormatter()
            }
            // Only the left axis is used; the legend is off because the chips act as the key.
            axisRight.isEnabled = false
            extraBottomOffset = 4f
            legend.isEnabled = false
        }
        // Pie chart styling: a transparent centre hole at 60 percent radius with centre text, and
        // no labels on the slices.
        val pieContext = hostActivity()
        selfVB.layoutPieChart.pieChartAnalyzeDetail.apply {
            setNoDataText(pieContext.getString(StringResIds.record_empty_common))
            setNoDataTextColor(pieContext.getAttrColor(AttrIds.colorThemePrimary))
            setNoDataTextTypeface(Typeface.DEFAULT_BOLD)
            setDrawHoleEnabled(true)
            // 费用/收入饼状图中心孔半径
            setHoleRadius(60f)
            // The transparent hole colour lets the page background show through the ring's centre.
            setHoleColor(pieContext.getColor2(ColorIds.colorTransparent))
            // 费用/收入饼状图中心空心圆半径
            setTransparentCircleRadius(.0f)
            setDrawCenterText(true) // 在中心显示文字
            // 费用、收入饼状图中间显示的文字大小
            setCenterTextSize(16f)
            // 费用、收入饼状图中间显示的文字颜色
            setCenterTextColor(pieContext.getAttrColor(AttrIds.colorTextDisplayPrimary))
            setRotationEnabled(true)
            setDrawEntryLabels(false)
            description.isEnabled = false
            setHighlightPerTapEnabled(true)
            // Raw values are shown instead of percentages. Taps highlight a slice and are passed
            // to ChartSelectionListener.
            setUsePercentValues(false)
            // The top and bottom offsets add 20 units of space above and below the pie.
            setExtraTopOffset(20f)
            setExtraBottomOffset(20f)
            setOnChartValueSelectedListener(ChartSelectionListener(this))
            legend.isEnabled = false
        }
        // Progress bars and line chips take the income and expense colours, so each control
        // matches its series.
        selfVB.layoutReview.progressBarP2Expense.progressTintList =
            hostActivity().expenseColor().toStateList()
        selfVB.layoutReview.progressBarP2Income.progressTintList =
            hostActivity().incomeColor().toStateList()
        lineChartLayout.chipLineChartExpense.chipBackgroundColor =
            hostActivity().expenseColor().toStateList()
        lineChartLayout.chipLineChartIncome.chipBackgroundColor =
            hostActivity().incomeColor().toStateList()

        // Tapping the date title opens the period dialog.
        selfVB.tvAnalyzeDateTitle.setOnClickListener {
            showDateFilterDialog()
        }
        // The book filter is hidden when AppSettings reports a single book.
        selfVB.ivFilterBook.visible(!AppSettings.isSingleBook())
        // Opens the book filter screen with the current book ids. Each extra is written according
        // to its runtime type; a null value matches no branch and is left out.
        selfVB.ivFilterBook.setOnClickListener {
            val pairs = arrayOf<Pair<String, Any?>>(Pair("KEY_BOOK_ID", analyzeFilter.bookId))
            val launcher: ActivityResultLauncher<Intent>? = filterLauncher
            val intent = Intent()
            intent.action = "app.example.ledger.action.FilterBook"
            intent.addCategory("app.example.ledger.category.FilterBook")
            for (pair in pairs) {
                when (pair.second) {
                    is Int -> intent.putExtra(pair.first, pair.second as Int)
                    is String -> intent.putExtra(pair.first, pair.second as String)
                    is Double -> intent.putExtra(pair.first, pair.second as Double)
                    is Float -> intent.putExtra(pair.first, pair.second as Float)
                    is Long -> intent.putExtra(pair.first, pair.second as Long)
                    is Char -> intent.putExtra(pair.first, pair.second as Char)
                    is Boolean -> intent.putExtra(pair.first, pair.second as Boolean)
                    is Parcelable -> {
                        val bundle = Bundle()
                        bundle.putParcelable(pair.first, pair.second as Parcelable)
                        intent.putExtras(bundle)
                    }
                    is ArrayList<*> -> {
                        val bundle = Bundle()
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArrayList(pair.first, pair.second as ArrayList<out Parcelable>)
                        intent.putExtras(bundle)
                    }
                }
            }
            // With a launcher, the intent goes through it so the selection comes back to
            // filterLauncher. The launcher is added to activeLaunchers, which is created on first
            // use.
            if (launcher != null) {
                if (activeLaunchers == null) {
                    activeLaunchers = ArrayList()
                }
                launcher.launch(intent, null)
                activeLaunchers?.add(launcher)
            } else {
                startActivity(intent)
            }
        }
        // The year label opens the yearly review page.
        selfVB.tvReviewYear.setOnClickListener {
            openReviewPage()
        }
        // Toggles the income line. Hiding it is refused while the expense line is already hidden,
        // so one line always stays visible. For example, with both lines shown, a tap hides income
        // and greys its chip; a tap on the expense chip after that returns with no change.
        lineChartLayout.chipLineChartIncome.setOnClickListener {
            incomeDataSet?.let {
                if (it.isVisible) {
                    expenseDataSet?.apply {
                        if (!isVisible) return@setOnClickListener
                    }
                    lineChartLayout.chipLineChartIncome.chipBackgroundColor =
                        hostActivity().getAttrColorStateList(AttrIds.colorItemBgOnPagePrimaryLayer2)
                    lineChartLayout.chipLineChartIncome.setTextColor(
                        themeColor(AttrIds.colorTextDisplayPrimary)
                    )
                } else {
                    lineChartLayout.chipLineChartIncome.chipBackgroundColor =
                        hostActivity().incomeColor().toStateList()
                    lineChartLayout.chipLineChartIncome.setTextColor(
                        resColor(ColorIds.colorWhite)
                    )
                }
                // The visibility flips only after the chip colours are set. The axis maximum is
                // then recalculated and the chart redrawn so the change shows.
                it.isVisible = !it.isVisible
                updateAxisMaximum(1)
                lineChartLayout.lineChartAnalyzeDetail.refresh()
            }
        }
        // Mirror of the income chip: hiding expense is refused while income is hidden. A shown
        // line gets the expense colour with white text, a hidden one the greyed layer colour.
        lineChartLayout.chipLineChartExpense.setOnClickListener {
            expenseDataSet?.let {
                if (it.isVisible) {
                    incomeDataSet?.apply {
                        if (!isVisible) return@setOnClickListener
                    }
                    lineChartLayout.chipLineChartExpense.chipBackgroundColor =
                        hostActivity().getAttrColorStateList(AttrIds.colorItemBgOnPagePrimaryLayer2)
                    lineChartLayout.chipLineChartExpense.setTextColor(
                        themeColor(AttrIds.colorTextDisplayPrimary)
                    )
                } else {
                    lineChartLayout.chipLineChartExpense.chipBackgroundColor =
                        hostActivity().expenseColor().toStateList()
                    lineChartLayout.chipLineChartExpense.setTextColor(
                        resColor(ColorIds.colorWhite)
                    )
                }
                it.isVisible = !it.isVisible
                updateAxisMaximum(0)
                lineChartLayout.lineChartAnalyzeDetail.refresh()
            }
        }
        // Each pie chip passes its own fixed code to selectYear, which reloads only when that code
        // differs from the current showYearLiveData value.
        selfVB.layoutPieChart.chipPieChartIncome.setOnClickListener {
            selectYear(129)
        }
        selfVB.layoutPieChart.chipPieChartExpense.setOnClickListener {
            selectYear(128)
        }
        // Each tap swaps the two review layouts. Mode 0 calls showProgressReview, which sets mode
        // 1, and the next tap goes back.
        selfVB.layoutReview.ivAnalyzeExchange.setOnClickListener {
            if (reviewMode == 0) {
                showProgressReview()
            } else {
                showOutlineReview()
            }
        }

        // Each observer gets this fragment and writes results into its views and fields, such as
        // the line data sets.
        viewModel.reviewLiveData.observe(this, ReviewObserver(this))
        viewModel.lineChartLiveData.observe(this, AnalyzeLineChartObserver(this))
        viewModel.showYearLiveData.observe(this, ShowYearObserver(this))
        viewModel.pieChartLiveData.observe(this, PieChartObserver(this))
        viewModel.reviewProgressLiveData.observe(this, ReviewProgressObserver(this))
        viewModel.loadingLiveData.observe(this, AnalyzeLoadingObserver<Boolean>(this))
        viewModel.detailDataLiveData.observe(this, DetailDataObserver(this))
        viewModel.otherDataLiveData.observe(this, OtherDataObserver(this))
    }

    /**
     * Handles the book filter result. It acts only on RESULT_OK with data carrying a KEY_BOOK_ID
     * list. A list equal to the current one, meaning the same ids in the same order, is skipped to
     * avoid a reload.
     */
    val filterLauncher: ActivityResultLauncher<Intent> = registerForResult { result: ActivityResult ->
        val resultCode = result.resultCode
        val data = result.data
        if (resultCode == Activity.RESULT_OK && data != null) {
            val bookIds = data.getIntegerArrayListExtra("KEY_BOOK_ID")
            if (bookIds != null) {
                if (analyzeFilter.bookId == bookIds) {
                    return@registerForResult
                }
                onSelectFilter(bookIds)
            }
        }
    }

    /**
     * Opens the period dialog. Its listeners edit the shared filter and then call onDateSelected,
     * which reloads only if the range really changed.
     */
    fun showDateFilterDialog() {
        // Snapshot of the filter as it was on opening. It is compared with the live filter after a
        // pick.
        val temp = analyzeFilter.copy()
        val windowContext = hostActivity()
        // Same object as analyzeFilter, not a copy, so a listener's change to filter is what
        // onDateSelected reads back.
        val filter = analyzeFilter
        // Returns early when start and end equal the snapshot. Otherwise it reloads and sets the
        // review-year toggle according to the range type.
        val onDateSelected: () -> Unit = onDateSelected@{
            val current = analyzeFilter
            if (current.startDate == temp.startDate && current.endDate == temp.endDate) {
                return@onDateSelected
            }
            viewModel.updateFilter(analyzeFilter)
            // For a year range (dateType 2), showYear takes the start year only if that year is
            // not after the current year. For example, a range starting next year leaves showYear
            // unchanged and hides this page's own review-year label.
            if (analyzeFilter.dateType == 2) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = analyzeFilter.startDate
                val year = calendar.get(Calendar.YEAR)
                if (year <= CalendarUtils.year()) {
                    showYear = year
                }
                if (fromHome) {
                    // Under the home container, the parent's toggle is shown and its
                    // showReviewYear flag is set. A parent of another type is left untouched.
                    val parent = parentFragment as? AnalyzeContainerFragment
                    if (parent != null) {
                        parent.viewBinding!!.tvReviewYear.visible(true)
                        parent.showReviewYear = true
                    }
                } else {
                    selfVB.tvReviewYear.visible(year <= CalendarUtils.year())
                }
            } else {
                // Any other range type hides the review-year toggle, either on the parent or on
                // this page.
                if (fromHome) {
                    val parent = parentFragment as? AnalyzeContainerFragment
                    if (parent != null) {
                        parent.viewBinding!!.tvReviewYear.visible(false)
                        parent.showReviewYear = false
                    }
                } else {
                    selfVB.tvReviewYear.gone()
                }
            }
        }

        // Mutable holders shared with every listener, so a date one listener writes is seen by the
        // others. Calendar months start at 0, so adding 1 gives 1 to 12, matching the month grid
        // strings.
        val startDate = Ref.ObjectRef<YearMonthDay>()
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = filter.startDate
        startDate.element = YearMonthDay(
            startCalendar.get(Calendar.YEAR),
            startCalendar.get(Calendar.MONTH) + 1,
            startCalendar.get(Calendar.DAY_OF_MONTH)
        )
        val endDate = Ref.ObjectRef<YearMonthDay>()
        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = filter.endDate
        endDate.element = YearMonthDay(
            endCalendar.get(Calendar.YEAR),
            endCalendar.get(Calendar.MONTH) + 1,
            endCalendar.get(Calendar.DAY_OF_MONTH)
        )
        // Seeds the shared custom-range state from the filter, so the start and end chips below
        // show the current range.
        DateFilterState.diyStartDate = filter.startDate
        DateFilterState.diyEndDate = filter.endDate

        // The dialog is bound to the activity's lifecycle. Views are looked up only after show so
        // the custom view exists; a missing id throws through the non-null assertions.
        val dialog = MaterialDialog(windowContext, ModalDialog)
        dialog.lifecycleOwner(windowContext)
        dialog.customView(LayoutIds.analyze_date_filter_dialog)
        dialog.show()
        val dialogView = dialog.getCustomView()

        val yearRecyclerView: RecyclerView = dialogView.findViewById(ViewIds.recyclerViewYear)!!
        // Year and month grids both use three columns.
        yearRecyclerView.layoutManager = WrapContentGridLayoutManager(windowContext, 3)
        val years = ArrayList<String>()
        // Lists years from next year down to 2010 inclusive, newest first.
        for (year in CalendarUtils.year() + 1 downTo 2010) {
            years.add(year.toString())
        }
        val yearAdapter = StringListAdapter(years, false)
        yearAdapter.textSize = 12f
        yearAdapter.textColorAttr = AttrIds.colorTextSubDisplay1
        // A tap on a year and a long press are handled by separate listeners; only the long-press
        // listener gets the dialog, filter and callback.
        yearAdapter.setOnItemClickListener(AnalyzeYearItemClickListener(yearAdapter))
        yearAdapter.setOnItemLongClickListener(
            YearItemLongClickListener(dialog, yearAdapter, windowContext, filter, onDateSelected, startDate, endDate)
        )
        yearRecyclerView.adapter = yearAdapter

        val monthRecyclerView: RecyclerView = dialogView.findViewById(ViewIds.recyclerViewMonth)!!
        monthRecyclerView.layoutManager = WrapContentGridLayoutManager(windowContext, 3)
        val months = ArrayList<String>()
        for (month in 1..12) {
            months.add(month.toString())
        }
        val monthAdapter = StringListAdapter(months, false)
        monthAdapter.textSize = 12f
        // Picking a month gets the year adapter too, so it can combine the selected year with the
        // month.
        monthAdapter.setOnItemClickListener(
            MonthItemClickListener(
                dialog, yearAdapter, monthAdapter, windowContext, filter, onDateSelected, startDate, endDate
            )
        )
        monthRecyclerView.adapter = monthAdapter
        // Preselects the filter's start year and month in the grids by their string values.
        yearAdapter.selectItem(startDate.element.year.toString())
        monthAdapter.selectItem(startDate.element.month.toString())

        val tvDatePickerTitle: TextView = dialogView.findViewById(ViewIds.tvDatePickerTitle)!!
        val ivBack2ChooseMonth: ImageView = dialogView.findViewById(ViewIds.ivBack2ChooseMonth)!!
        val tvDiyDateComplete: TextView = dialogView.findViewById(ViewIds.tvDiyDateComplete)!!
        val groupDiyDate: Group = dialogView.findViewById(ViewIds.groupDiyDate)!!
        val groupChooseMonth: Group = dialogView.findViewById(ViewIds.groupChooseMonth)!!
        // The shared isDiyDate flag picks which pane opens: the custom start and end pane, or the
        // year and month grid.
        if (DateFilterState.isDiyDate) {
            tvDatePickerTitle.text = windowContext.getString(StringResIds.date_diy)
            groupDiyDate.show()
            groupChooseMonth.gone()
        } else {
            tvDatePickerTitle.text = windowContext.getString(StringResIds.pick_date)
            groupDiyDate.gone()
            groupChooseMonth.show()
        }

        val chipDateNowWeek: Chip = dialogView.findViewById(ViewIds.chipDateNowWeek)!!
        val chipDateNowMonth: Chip = dialogView.findViewById(ViewIds.chipDateNowMonth)!!
        val chipNowYear: Chip = dialogView.findViewById(ViewIds.chipNowYear)!!
        val chipDiyDate: TextView = dialogView.findViewById(ViewIds.chipDiyDate)!!
        // Each quick chip passes its own code to QuickDateClickListener. The custom range's done
        // button reuses that listener with code 0.
        chipDateNowWeek.setOnClickListener(
            QuickDateClickListener(1, dialog, windowContext, filter, onDateSelected, startDate, endDate)
        )
        chipDateNowMonth.setOnClickListener(
            QuickDateClickListener(2, dialog, windowContext, filter, onDateSelected, startDate, endDate)
        )
        chipNowYear.setOnClickListener(
            QuickDateClickListener(3, dialog, windowContext, filter, onDateSelected, startDate, endDate)
        )
        // The custom-range chip (mode 0) and the back arrow (mode 1) switch between the two panes
        // and update the dialog title.
        chipDiyDate.setOnClickListener(
            DateModeClickListener(
                0, groupChooseMonth, groupDiyDate, tvDatePickerTitle,
                windowContext, filter, onDateSelected, startDate, endDate
            )
        )
        ivBack2ChooseMonth.setOnClickListener(
            DateModeClickListener(
                1, groupChooseMonth, groupDiyDate, tvDatePickerTitle,
                windowContext, filter, onDateSelected, startDate, endDate
            )
        )

        val chipDateStart: Chip = dialogView.findViewById(ViewIds.chipDateStart)!!
        // Start and end chips show the shared custom-range millis in the record date format.
        chipDateStart.text = RecordDateTimeFormatter.instance.dateFormat.format(Date(DateFilterState.diyStartDate))
        val chipDateEnd: Chip = dialogView.findViewById(ViewIds.chipDateEnd)!!
        chipDateEnd.text = RecordDateTimeFormatter.instance.dateFormat.format(Date(DateFilterState.diyEndDate))
        // Start and end chip listeners get their own chip so they can rewrite its text after a
        // pick.
        chipDateStart.setOnClickListener(
            StartDateClickListener(chipDateStart, windowContext, filter, onDateSelected, startDate, endDate)
        )
        chipDateEnd.setOnClickListener(
            EndDateClickListener(chipDateEnd, windowContext, filter, onDateSelected, startDate, endDate)
        )
        tvDiyDateComplete.setOnClickListener(
            QuickDateClickListener(0, dialog, windowContext, filter, onDateSelected, startDate, endDate)
        )
    }

    /**
     * Shows the progress layout and sets mode 0, matching the reviewMode contract.
     */
    fun showOutlineReview() {
        selfVB.layoutReview.reviewModeOutline.hide()
        selfVB.layoutReview.reviewModeProgress.show()
        reviewMode = 0
    }

    /**
     * Shows the outline layout and removes the progress group from layout, setting mode 1.
     */
    fun showProgressReview() {
        selfVB.layoutReview.reviewModeOutline.show()
        selfVB.layoutReview.reviewModeProgress.gone()
        reviewMode = 1
    }

    /**
     * Replaces the book ids on the shared filter and reloads. filterLauncher has already skipped
     * an unchanged list.
     */
    fun onSelectFilter(bookIds: ArrayList<Int>) {
        analyzeFilter.bookId = bookIds
        viewModel.updateFilter(analyzeFilter)
    }

    /**
     * Fits the left axis to the highest visible entry; [chartKind] 0 uses the income set, otherwise the expense set
     * when only one of them is visible.
     */
    fun updateAxisMaximum(chartKind: Int) {
        // Does nothing until both data sets exist.
        val income = incomeDataSet ?: return
        val expense = expenseDataSet ?: return
        // With both lines visible, the maximum is taken over both sets; for example, income
        // peaking at 300 and expense at 500 gives 500. With one line visible, chartKind picks the
        // set.
        val maxEntry = if (income.isVisible && expense.isVisible) {
            (income.values + expense.values).maxByOrNull { it.y }
        } else {
            when (chartKind) {
                0 -> income.values.maxByOrNull { entry -> entry.y }
                else -> expense.values.maxByOrNull { entry -> entry.y }
            }
        }
        // An empty set yields no entry, and a peak of exactly zero is ignored. In both cases the
        // previous axis maximum stays.
        maxEntry?.let {
            if (it.y != .0f) {
                lineChartLayout.lineChartAnalyzeDetail.axisLeft.axisMaximum = it.y
            }
        }
    }

    /**
     * Sets the two shared view model flags, then asks for the new value and posts it to
     * showYearLiveData. A value equal to the current one is ignored.
     */
    fun selectYear(year: Int) {
        val vm = viewModel
        val current = vm.showYearLiveData.value
        if (current == null || year != current) {
            AnalyzeDetailViewModel.isDataLoading = true
            AnalyzeDetailViewModel.filterLiveData = true
            vm.updateShowYear(year)
            vm.showYearLiveData.value = year
        }
    }

    /**
     * Opens the yearly review route, passing showYear and the current book ids.
     */
    fun openReviewPage() {
        ARouter.getInstance().build("/anz/ARAct")
            .withInt("KEY_RECORD_YEAR", showYear)
            .withIntegerArrayList("KEY_BOOK_ID", analyzeFilter.bookId)
            .navigation()
    }

    companion object {
        /**
         * Writes the four argument keys that lazyInit reads. A null bookId is stored as null, and
         * lazyInit then keeps the filter's default.
         */
        fun newInstance(
            showYear: Int,
            showMonth: Int,
            bookId: ArrayList<Int>?,
            fromHome: Boolean
        ): AnalyzeDetailFragment {
            val args = Bundle()
            args.putInt("KEY_SHOW_YEAR", showYear)
            args.putInt("KEY_SHOW_MONTH", showMonth)
            args.putIntegerArrayList("KEY_BOOK_ID", bookId)
            args.putBoolean("KEY_FROM_HOME", fromHome)
            return AnalyzeDetailFragment().apply {
                arguments = args
            }
        }
    }
}
