package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.Postcard
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.view.CircularProgressBar
import dalvivan.me.base.view.WrapContentLinearLayoutManager
import dalvivan.me.home.ui.calendar.CalendarActivity

class HomeFragment : LazyInitFragment() {
    override val menuItems: List<ModuleEntry> = listOf(HomeModules.appModule)

    /**
     * Resolved from the Koin root scope on first access and kept for the fragment's lifetime; the
     * cast throws ClassCastException if something other than a HomeViewModel is returned.
     */
    val viewModel: HomeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CommonUtils.getKoin(this)
            .registry
            .rootScope()
            .get(HomeViewModel::class, null, null) as HomeViewModel
    }

    var tvBudgetSurplus: TextView? = null
    var progressBarBudget: CircularProgressBar? = null
    var tvBudgetAverage: TextView? = null
    var budgetPreview: View? = null
    var tvBudgetSurplusTip: TextView? = null
    var isFirstLoad = false
    var tvBudgetTotal: TextView? = null
    var spaceView: View? = null
    var homeAdapter: HomeRecordAdapter? = null
    /**
     * Both stay -1 until lazyInit stores the current year and month, so anything that reads them
     * earlier sees -1.
     */
    var recordYear = -1
    var recordMonth = -1

    /**
     * Throws if binding is null, so this is only usable while the view binding exists.
     */
    private val selfVB: HomeFragmentBinding
        get() = binding!! as HomeFragmentBinding

    val summaryCard: LayoutCardRecordInfoBinding
        get() = selfVB.layoutCardRecordInfo

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.home_fragment, container, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.appBarLayoutMainPart
        // Every missing view leaves this block early and falls through to the throw below; only a
        // complete lookup returns.
        run bind@{
            val appBarLayoutMainPart = root.findViewById<AppBarLayout>(missingId) ?: return@bind
            missingId = R.id.clHomeTopViewComponent
            val clHomeTopViewComponent = root.findViewById<ConstraintLayout>(missingId) ?: return@bind
            // The layout root must stay a ConstraintLayout, or this cast throws.
            val clHomeViewGroup = root as ConstraintLayout
            missingId = R.id.coordinatorLayoutMainPart
            val coordinatorLayoutMainPart = root.findViewById<CoordinatorLayout>(missingId) ?: return@bind
            missingId = R.id.homeRecyclerView
            val homeRecyclerView = root.findViewById<RecyclerView>(missingId) ?: return@bind
            missingId = R.id.ivCalendar
            val ivCalendar = root.findViewById<ImageView>(missingId) ?: return@bind
            missingId = R.id.layoutCardRecordInfo
            val cardRoot = root.findViewById<View>(missingId) ?: return@bind
            var cardMissingId = R.id.dividerRecordInfoCard
            // The card has its own id tracker and its own NullPointerException, so a missing card
            // child is reported by name instead of as the outer card id.
            val layoutCardRecordInfo = run card@{
                val dividerRecordInfoCard = cardRoot.findViewById<View>(cardMissingId) ?: return@card null
                cardMissingId = R.id.guidelineExpenseIncome
                val guidelineExpenseIncome = cardRoot.findViewById<Guideline>(cardMissingId) ?: return@card null
                val cardLayout = cardRoot as ConstraintLayout
                cardMissingId = R.id.llAdvanceIncome
                val llAdvanceIncome = cardRoot.findViewById<LinearLayout>(cardMissingId) ?: return@card null
                cardMissingId = R.id.llReimburse
                val llReimburse = cardRoot.findViewById<LinearLayout>(cardMissingId) ?: return@card null
                cardMissingId = R.id.tvAdvanceIncome
                val tvAdvanceIncome = cardRoot.findViewById<TextView>(cardMissingId) ?: return@card null
                cardMissingId = R.id.tvAdvanceIncomeTip
                val tvAdvanceIncomeTip = cardRoot.findViewById<TextView>(cardMissingId) ?: return@card null
                cardMissingId = R.id.tvBookName
                val tvBookName = cardRoot.findViewById<TextView>(cardMissingId) ?: return@card null
                cardMissingId = R.id.tvExpense
                val tvExpense = cardRoot.findViewById<TextView>(cardMissingId) ?: return@card null
                cardMissingId = R.id.tvExpenseTip
                val tvExpenseTip = cardRoot.findViewById<TextView>(cardMissingId) ?: return@card null
                cardMissingId = R.id.tvIncome
                val tvIncome = cardRoot.findViewById<TextView>(cardMissingId) ?: return@card null
                cardMissingId = R.id.tvIncomeTip
                val tvIncomeTip = cardRoot.findViewById<TextView>(cardMissingId) ?: return@card null
                cardMissingId = R.id.tvReimburse
                val tvReimburse = cardRoot.findViewById<TextView>(cardMissingId) ?: return@card null
                cardMissingId = R.id.tvReimburseTip
                val tvReimburseTip = cardRoot.findViewById<TextView>(cardMissingId) ?: return@card null
                cardMissingId = R.id.tvSurplus
                val tvSurplus = cardRoot.findViewById<TextView>(cardMissingId) ?: return@card null
                cardMissingId = R.id.tvSurplusTip
                val tvSurplusTip = cardRoot.findViewById<TextView>(cardMissingId) ?: return@card null
                // cardLayout fills both the root slot and the named ConstraintLayout slot because
                // they are the same view.
                LayoutCardRecordInfoBinding(
                    cardLayout, dividerRecordInfoCard, guidelineExpenseIncome, cardLayout,
                    llAdvanceIncome, llReimburse, tvAdvanceIncome, tvAdvanceIncomeTip, tvBookName,
                    tvExpense, tvExpenseTip, tvIncome, tvIncomeTip, tvReimburse, tvReimburseTip,
                    tvSurplus, tvSurplusTip
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + cardRoot.resources.getResourceName(cardMissingId)
            )
            missingId = R.id.smartRefreshLayout
            val smartRefreshLayout = root.findViewById<SmartRefreshLayout>(missingId) ?: return@bind
            missingId = R.id.tvCurrentDate
            val tvCurrentDate = root.findViewById<TextView>(missingId) ?: return@bind
            missingId = R.id.tvSearchRecord
            val tvSearchRecord = root.findViewById<TextView>(missingId) ?: return@bind
            missingId = R.id.tvSummaryInfo
            val tvSummaryInfo = root.findViewById<TextView>(missingId) ?: return@bind
            missingId = R.id.viewDividerLayoutRecordInfo
            val viewDividerLayoutRecordInfo = root.findViewById<View>(missingId) ?: return@bind
            missingId = R.id.viewTopView
            val viewTopView = root.findViewById<View>(missingId) ?: return@bind
            // clHomeViewGroup is passed twice for the same reason: the inflated root is also the
            // named group.
            return HomeFragmentBinding(
                clHomeViewGroup, appBarLayoutMainPart, clHomeTopViewComponent, clHomeViewGroup,
                coordinatorLayoutMainPart, homeRecyclerView, ivCalendar, layoutCardRecordInfo,
                smartRefreshLayout, tvCurrentDate, tvSearchRecord, tvSummaryInfo,
                viewDividerLayoutRecordInfo, viewTopView
            )
        }
        // Reached only when a lookup above returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun observeData() {
        viewModel.recordHeaderState.observe(this, Observer { showPrefix ->
            onRecordHeaderChanged(showPrefix, -1)
        })
        viewModel.errorMessage.observe(this, Observer { message ->
            showErrorMessage(message)
        })
        // The pair is (expense, income), and the surplus is income minus expense. For example,
        // income 5000 and expense 3200 give a surplus of 1800, and a larger expense gives a
        // negative value.
        viewModel.monthAmount.observe(this, Observer { detailPair ->
            val (expenseAmount, incomeFromMonth) = detailPair
            val formattedMonthExpense = CoroutineUtils.formatMoney(expenseAmount, showSymbol = true)
            val formattedMonthIncome = CoroutineUtils.formatMoney(incomeFromMonth, showSymbol = true)
            val formattedSurplus = CoroutineUtils.formatMoney(incomeFromMonth - expenseAmount, showSymbol = true)
            summaryCard.tvSurplus.text = formattedSurplus
            summaryCard.tvExpense.text = formattedMonthExpense
            summaryCard.tvIncome.text = formattedMonthIncome
            selfVB.tvSummaryInfo.text =
                getString(R.string.home_month_summary_info, formattedSurplus, formattedMonthExpense, formattedMonthIncome)
        })
        // One empty view is shared by the adapter and the empty-tip text, so tvEmpty always points
        // at the view the adapter shows.
        val emptyView = CoroutineUtils.createEmptyView(hostActivity())
        val tvEmpty: TextView = emptyView.findViewById(R.id.tvEmptyDescribe)
        viewModel.records.observe(this, object : Observer<List<Any?>?> {
            override fun onChanged(data: List<Any?>?) {
                // recordYear and recordMonth are read when the data is delivered, not when the
                // query was issued.
                CommonUtils.logD("TAG_RECORD_DATE_CHANGED", "Home date info: $recordYear, $recordMonth")
                selfVB.tvCurrentDate.text =
                    getString(R.string.date_year_month, recordYear, CalendarUtils.monthName(recordMonth))
                val adapter = homeAdapter
                // The first delivery builds the adapter and chooses the header. Later deliveries
                // only diff new data into it.
                if (adapter == null) {
                    val recycler = selfVB.homeRecyclerView
                    recycler.layoutManager = WrapContentLinearLayoutManager(hostActivity())
                    // The first delivery must not be null, or this throws. Later null values go to
                    // submitData instead.
                    val newAdapter = HomeRecordAdapter(data!!, this@HomeFragment)
                    CommonUtils.bindEmptyView(newAdapter, emptyView = emptyView, recyclerView = selfVB.homeRecyclerView)
                    newAdapter.emptyLayout?.setOnClickListener(EmptyViewClickListener(this))
                    newAdapter.setDiffCallback(RecordDiffCallback())
                    homeAdapter = newAdapter
                    // The budget setting is read once, when the adapter is created. Later
                    // deliveries do not change which header is shown.
                    if (AppSettings.isBudgetEnabled()) {
                        showBudgetHeader()
                        viewModel.budget.observe(this@HomeFragment, BudgetObserver(this@HomeFragment))
                    } else {
                        updateHomeAdapterInfo()
                    }
                } else {
                    adapter.submitData(data)
                }
                // This uses the date text set above, so it must stay after the tvCurrentDate
                // update.
                if (data == null || data.isEmpty()) {
                    val currentDateStr = selfVB.tvCurrentDate.text.toString()
                    tvEmpty.text = getString(R.string.home_record_empty_tip, currentDateStr)
                }
                val refreshLayout = selfVB.smartRefreshLayout
                // Skipped while the layout is in state None, so a plain data change without a pull
                // in progress does not call oD00OoDOOO.
                if (refreshLayout.state != RefreshStatus.None) refreshLayout.oD00OoDOOO()
            }
        })

        viewModel.deleteResult.observe(this, Observer {
            if (it.success) {
                showToast(getString(R.string.delete_success))
            } else {
                showErrorMessage(getString(R.string.delete_failed_with_message, it.message))
            }
        })
    }

    /**
     * Inflated once and cached together with its child views. Later calls return the same view.
     */
    fun getBudgetPreviewView(): View {
        if (budgetPreview == null) {
            val view = CoroutineUtils.inflateItem(selfVB.homeRecyclerView, R.layout.home_budget_preview_layout)
            budgetPreview = view
            view.setOnClickListener { startBudgetActivity() }

            progressBarBudget = view.findViewById<View>(R.id.progressBarBudget) as CircularProgressBar
            tvBudgetTotal = view.findViewById<View>(R.id.tvBudgetTotal) as TextView
            tvBudgetSurplusTip = view.findViewById<View>(R.id.tvBudgetSurplusTip) as TextView
            tvBudgetSurplus = view.findViewById<View>(R.id.tvBudgetSurplus) as TextView
            tvBudgetAverage = view.findViewById<View>(R.id.tvBudgetAverage) as TextView
            (view.findViewById<View>(R.id.tvBudgetAverageTip) as TextView).setOnClickListener {
                showBudgetAverageHelp()
            }
            tvBudgetAverage?.setOnClickListener { showBudgetAverageHelp() }
        }

        return budgetPreview!!
    }

    /**
     * recordYear and recordMonth must hold the wanted month before this is called, because the
     * query and its date range are built from them.
     */
    fun queryCurrentMonth() {
        val homeViewModel = viewModel
        val query = RecordQuery(recordYear, recordMonth)
        CoroutineUtils.applyDateRange(query, DateRangeCalculator.monthRange(query.year, query.month, null))
        homeViewModel.recordQuery.value = query
    }

    override fun lazyInit() {
        val clHomeViewGroup = selfVB.clHomeViewGroup
        val layoutTransition = clHomeViewGroup.layoutTransition
        // This dereferences the root's LayoutTransition, so the root layout must have one. Passing
        // false keeps the transition from animating the parent hierarchy.
        layoutTransition.setAnimateParentHierarchy(false)
        if (AppSettings.isSingleBookMode()) {
            CommonUtils.hide(summaryCard.tvBookName)
        } else {
            summaryCard.tvBookName.text = AppSettings.currentBookName()
        }
        // The listener is set even in single-book mode, where the view is hidden.
        summaryCard.tvBookName.setOnClickListener { startBookManager() }

        // The year and month are stored before queryCurrentMonth, which builds its query from
        // them.
        val currentDate = CalendarUtils.currentYearMonth()
        recordYear = currentDate.year
        recordMonth = currentDate.month
        queryCurrentMonth()
        viewModel.recordSummary.observe(this, RecordSummaryObserver(this))
        summaryCard.llAdvanceIncome.setOnClickListener(SummaryCardClickListeners.advanceIncome)
        // Index 0 drives the advance-income amount and index 1 drives the reimburse amount.
        viewModel.advanceIncome.observe(this, PendingAmountObserver(0, this))
        summaryCard.llReimburse.setOnClickListener(SummaryCardClickListeners.reimburse)
        viewModel.reimburse.observe(this, PendingAmountObserver(1, this))

        selfVB.tvCurrentDate.setOnClickListener { monthPicker() }

        selfVB.ivCalendar.setOnClickListener { startCalendar() }
        selfVB.tvSearchRecord.setOnClickListener { startSearch() }

        val booleanType = Boolean::class.java
        // The event keys are plain strings and must match the posting side exactly.
        // BooleanEventObserver uses 0 for BUDGET_SETTLE and 1 for SINGLE_BOOK.
        LiveEventBus.get("BUDGET_SETTLE", booleanType).observe(this, BooleanEventObserver(0, this))
        LiveEventBus.get("SWITCH_BOOK", AccountBook::class.java).observe(this, SwitchBookObserver(this))
        LiveEventBus.get("EDIT_BOOK_NAME").observe(this, EditBookNameObserver(this))
        LiveEventBus.get("SINGLE_BOOK", booleanType).observe(this, BooleanEventObserver(1, this))
        LiveEventBus.get("START_DAY_OF_MONTH_CHANGED", Int::class.java).observe(this, StartDayChangedObserver(this))

        // When refresh is disabled, none of the header, footer or listener setup below runs.
        if (AppSettings.isRefreshEnabled()) {
            val matchLayout = RefreshSpinnerStyle.MATCH_LAYOUT
            val codeExactUnNotify = RefreshDimensionStatus.CODE_EXACT_UN_NOTIFY
            val codeExact = RefreshDimensionStatus.CODE_EXACT
            // These are set through the class rather than an instance, so they apply to every
            // ClassicsHeader and ClassicsFooter created afterwards in the process.
            ClassicsHeader.OO0Do0O0 = getString(R.string.header_pulling)
            ClassicsHeader.o0O00 = getString(R.string.header_refreshing)
            ClassicsHeader.OOOO0oo0 = getString(R.string.header_release)
            ClassicsHeader.O0D = getString(R.string.header_finish)
            ClassicsHeader.D0DODOD0O = getString(R.string.header_failed)
            ClassicsFooter.ooD = getString(R.string.footer_pulling)
            ClassicsFooter.Oo0oOoO = getString(R.string.footer_release)
            // The footer reuses the header strings for its refreshing, finish and failed texts.
            ClassicsFooter.o0OD00oD0 = getString(R.string.header_refreshing)
            ClassicsFooter.OO0 = getString(R.string.header_finish)
            ClassicsFooter.O0o0 = getString(R.string.header_failed)

            val layout = selfVB.smartRefreshLayout
            layout.OD0ooD = false
            layout.ooOOO00D = true
            layout.oO = true
            layout.O0D0 = 0.64f
            layout.DDoOoOD = false
            layout.O0O = true
            layout.O0o0 = true
            layout.o00 = true
            val refreshContent = layout.DDDD0ooo0O
            // The content must be a RefreshContentWrapper, or this cast throws.
            if (refreshContent != null) {
                (refreshContent as RefreshContentWrapper).boundary.loadMoreWhenContentNotFull = true
            }
            layout.D0 = true
            layout.O0OooOo = true
            layout.OO0 = true
            layout.D0OO00Ooo0 = true
            layout.DOD0 = true

            val header = ClassicsHeader(hostActivity())
            val colorGray = R.color.colorGray
            header.Do(ColorHelper.getColor(header.context, colorGray))
            val fixedBehind = RefreshSpinnerStyle.FIXED_BEHIND
            header.OD = fixedBehind
            val refreshArrowDown = R.drawable.refresh_arrow_down
            header.OODOoO = null
            header.oD00OoDOOO.setImageResource(refreshArrowDown)
            // Icon views are made square: 16dp for oD00OoDOOO and 12dp for DOOOO.
            header.oD00OoDOOO.layoutParams = header.oD00OoDOOO.layoutParams.apply {
                width = DisplayHelper.dp2px(16f)
                height = width
            }
            header.OODOoO(4f)
            header.DOOOO.layoutParams = header.DOOOO.layoutParams.apply {
                width = DisplayHelper.dp2px(12f)
                height = width
            }
            header.D00 = false
            header.DD.visibility = View.GONE
            val headerKernel = header.Do
            // The kernel can be null, and in that case the header is not passed to oODD.
            if (headerKernel != null) {
                (headerKernel as SmartRefreshLayout.OODOoO).oODD(header)
            }
            header.O00D.textSize = 12f
            val headerKernelAfterText = header.Do
            if (headerKernelAfterText != null) {
                (headerKernelAfterText as SmartRefreshLayout.OODOoO).oODD(header)
            }
            header.OoO0OD = 0
            layout.Oo0DOOoO(header)

            val footer = ClassicsFooter(hostActivity())
            footer.Do(ColorHelper.getColor(footer.context, colorGray))
            footer.OODOoO = null
            footer.oD00OoDOOO.setImageResource(refreshArrowDown)
            footer.oD00OoDOOO.layoutParams = footer.oD00OoDOOO.layoutParams.apply {
                width = DisplayHelper.dp2px(16f)
                height = width
            }
            footer.OODOoO(4f)
            footer.DOOOO.layoutParams = footer.DOOOO.layoutParams.apply {
                width = DisplayHelper.dp2px(12f)
                height = width
            }
            footer.O00D.textSize = 12f
            val footerKernel = footer.Do
            if (footerKernel != null) {
                (footerKernel as SmartRefreshLayout.OODOoO).oODD(footer)
            }
            footer.OoO0OD = 0
            layout.o0o0Ooo(footer)

            // Footer height: re-measure and re-layout the attached footer right away
            val footerHeight = DisplayHelper.dp2px(24f)
            if (footerHeight != layout.OooDDOo00 && layout.o0DOOo.canReplaceWith(codeExact)) {
                layout.OooDDOo00 = footerHeight
                val refreshFooter = layout.ooOOo
                // Without an attached, notified footer, the height is only recorded and the status
                // becomes CODE_EXACT_UN_NOTIFY, so nothing is measured now.
                if (refreshFooter != null && layout.oDoDDDo0oo && layout.o0DOOo.notified) {
                    val spinnerStyle = refreshFooter.spinnerStyle
                    if (spinnerStyle != matchLayout && !spinnerStyle.scale) {
                        val footerView = layout.ooOOo.view
                        val layoutParams = footerView.layoutParams
                        // Views without margin params fall back to the shared
                        // SmartRefreshLayout.ooD0 params.
                        val params = if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams
                        } else {
                            SmartRefreshLayout.ooD0
                        }
                        // The height spec is the footer height minus the vertical margins, floored
                        // at 0. For example, 72px with 4px top and bottom margins gives 64px.
                        footerView.measure(
                            View.MeasureSpec.makeMeasureSpec(footerView.measuredWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(layout.OooDDOo00 - params.bottomMargin - params.topMargin, 0),
                                View.MeasureSpec.EXACTLY
                            )
                        )
                        val left = params.leftMargin
                        // The footer sits at the bottom edge minus DOoOo0D, and it is also raised
                        // by its own height unless its style is FIXED_BEHIND.
                        val top = layout.measuredHeight + params.topMargin - layout.DOoOo0D -
                                (if (spinnerStyle != fixedBehind) layout.OooDDOo00 else 0)
                        footerView.layout(left, top, footerView.measuredWidth + left, footerView.measuredHeight + top)
                    }
                    val maxDragRate = layout.DD0o0O0O
                    // A rate below 10 is treated as a multiple of the footer height, and any
                    // larger value as pixels. For example, 2.5 with a 72px height gives 180px,
                    // while 300 stays 300px.
                    val maxDragHeight = if (maxDragRate < 10f) maxDragRate * layout.OooDDOo00 else maxDragRate
                    layout.o0DOOo = codeExact
                    layout.ooOOo.onInitialized(layout.OD000DO, layout.OooDDOo00, maxDragHeight.toInt())
                } else {
                    layout.o0DOOo = codeExactUnNotify
                }
            }
            layout.ODOo = 1.36f

            // Header height: re-measure and re-layout the attached header right away
            val headerHeight = DisplayHelper.dp2px(24f)
            // This is the same rule as for the footer, applied to the header with its own height
            // and status fields.
            if (headerHeight != layout.OD0DDooD0O && layout.OOOD.canReplaceWith(codeExact)) {
                layout.OD0DDooD0O = headerHeight
                val refreshHeader = layout.OOD0OO0oDo
                if (refreshHeader != null && layout.oDoDDDo0oo && layout.OOOD.notified) {
                    val spinnerStyle = refreshHeader.spinnerStyle
                    if (spinnerStyle != matchLayout && !spinnerStyle.scale) {
                        val headerView = layout.OOD0OO0oDo.view
                        val layoutParams = headerView.layoutParams
                        val params = if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams
                        } else {
                            SmartRefreshLayout.ooD0
                        }
                        headerView.measure(
                            View.MeasureSpec.makeMeasureSpec(headerView.measuredWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(layout.OD0DDooD0O - params.bottomMargin - params.topMargin, 0),
                                View.MeasureSpec.EXACTLY
                            )
                        )
                        val left = params.leftMargin
                        // A FIXED_BEHIND header, which is the style set above, is shifted up by
                        // its own height.
                        val top = params.topMargin + layout.DD0ODoOooD -
                                (if (spinnerStyle == fixedBehind) layout.OD0DDooD0O else 0)
                        headerView.layout(left, top, headerView.measuredWidth + left, headerView.measuredHeight + top)
                    }
                    val maxDragRate = layout.DDO0o0DD0
                    // A rate below 10 multiplies the header height, and a larger value is taken as
                    // pixels.
                    val maxDragHeight = (if (maxDragRate < 10f) maxDragRate * layout.OD0DDooD0O else maxDragRate).toInt()
                    layout.OOOD = codeExact
                    layout.OOD0OO0oDo.onInitialized(layout.OD000DO, layout.OD0DDooD0O, maxDragHeight)
                } else {
                    layout.OOOD = codeExactUnNotify
                }
            }
            layout.DoDoDoD = 1.36f

            val listenerLayout = selfVB.smartRefreshLayout
            val refreshListener = HomeRefreshListener(this)
            // One listener instance is assigned to both fields.
            listenerLayout.OOoODOo0 = refreshListener
            listenerLayout.o00DoO00o = refreshListener
            listenerLayout.O0o0 = listenerLayout.O0o0 || !listenerLayout.O0O
        }

        summaryCard.layoutCardRecordInfo.setOnClickListener(RecordInfoClickListener(this))
        CoroutineUtils.observeAppBarState(
            selfVB.appBarLayoutMainPart,
            AppBarStateCallback(this),
            AppBarOffsetCallback(this)
        )
        // Make sure the shared manager instance is created
        GlobalManager.instance
    }

    /**
     * Created on demand. showBudgetHeader clears the cache, so the next call builds a new view.
     */
    fun getSpaceHeaderView(): View {
        if (spaceView == null) {
            spaceView = CoroutineUtils.createSpaceView(selfVB.homeRecyclerView, isHeader = true)
        }
        return spaceView!!
    }

    private fun updateHomeAdapterInfo() {
        // The spacer replaces the budget preview as the list header.
        homeAdapter?.addHeaderView(getSpaceHeaderView())
        homeAdapter?.removeHeaderView(getBudgetPreviewView())
    }

    /**
     * The budget preview replaces the spacer. The spacer is removed only if it was created, and
     * the reference is dropped afterwards.
     */
    fun showBudgetHeader() {
        homeAdapter?.addHeaderView(getBudgetPreviewView())
        if (spaceView != null) {
            homeAdapter?.removeHeaderView(getSpaceHeaderView())
            spaceView = null
        }
    }

    /**
     * Both loaders are built, but only one runs. Any direction other than LOAD_NEXT_MONTH loads
     * the previous month.
     */
    fun loadMonth(direction: MonthLoadDirection) {
        val onMonthLoaded = MonthLoadCallback(this)
        val queryMonth = MonthQueryAction(this)
        val loadPrevious = PreviousMonthLoader(this, queryMonth, onMonthLoaded)
        val loadNext = NextMonthLoader(this, queryMonth, onMonthLoaded)
        if (direction == MonthLoadDirection.LOAD_NEXT_MONTH) {
            loadNext.invoke()
        } else {
            loadPrevious.invoke()
        }
    }

    private fun showBudgetAverageHelp() {
        val dialog = MessageDialog(hostActivity())
        dialog.title(R.string.budget_average_daily)
        dialog.message(R.string.budget_average_daily_calculate_method)
        dialog.positiveButton(R.string.confirm_instruction)
        // The dialog is bound to the view owner's lifecycle.
        DialogLifecycle.bindLifecycle(dialog, viewOwner())
        dialog.show()
    }

    private fun startBudgetActivity() {
        // The target reads the displayed month from these two extras.
        Router.getInstance().build("/bkp/BSAct")
            .withInt("KEY_RECORD_YEAR", recordYear)
            .withInt("KEY_RECORD_MONTH", recordMonth)
            .navigation()
    }

    /**
     * The intent is resolved implicitly by action and category. startActivity throws
     * ActivityNotFoundException if nothing matches.
     */
    private fun startBookManager() {
        val extras = arrayOf<Pair<String, Any>>(Pair("KEY_BOOK_SWITCH_MODE", 1))
        val intent = Intent()
        intent.action = "example.yiyu.action.PreviewBook"
        intent.addCategory("example.yiyu.category.PreviewBook")
        // Each value goes into the matching putExtra overload, and Parcelable values and lists go
        // through a Bundle. Values of any other type are skipped.
        for (extra in extras) {
            val value = extra.second
            if (value is Int) {
                intent.putExtra(extra.first, value)
            } else if (value is String) {
                intent.putExtra(extra.first, value)
            } else if (value is Double) {
                intent.putExtra(extra.first, value)
            } else if (value is Float) {
                intent.putExtra(extra.first, value)
            } else if (value is Long) {
                intent.putExtra(extra.first, value)
            } else if (value is Char) {
                intent.putExtra(extra.first, value)
            } else if (value is Boolean) {
                intent.putExtra(extra.first, value)
            } else if (value is Parcelable) {
                val bundle = Bundle()
                bundle.putParcelable(extra.first, value)
                intent.putExtras(bundle)
            } else if (value is ArrayList<*>) {
                val bundle = Bundle()
                @Suppress("UNCHECKED_CAST")
                bundle.putParcelableArrayList(extra.first, value as ArrayList<out Parcelable>)
                intent.putExtras(bundle)
            }
        }
        startActivity(intent)
    }

    private fun startSearch() {
        val activity: Activity = hostActivity()
        val transitionView = selfVB.tvSearchRecord
        val postcard: Postcard = Router.getInstance().build("/bkp/RSAct")
        // The shared-element transition uses tvSearchRecord. The target screen needs a view with
        // the same transition name.
        val transitionName = activity.getString(R.string.transition_name_search_record)
        postcard.withOptionsCompat(
            TransitionOptions.Wrapper(
                ActivityOptions.makeSceneTransitionAnimation(activity, transitionView, transitionName)
            )
        ).navigation(activity)
    }

    private fun startCalendar() {
        startActivity(Intent(hostContext, CalendarActivity::class.java))
    }

    /**
     * Opens on the displayed month. A selection replaces recordYear and recordMonth and reissues
     * the query.
     */
    private fun monthPicker() {
        MonthPickerDialog(hostActivity()).apply {
            selectedYear = recordYear
            selectedMonth = recordMonth
            setOnSelected { year, month ->
                recordYear = year
                recordMonth = month
                queryCurrentMonth()
            }
        }.show()
    }
}
