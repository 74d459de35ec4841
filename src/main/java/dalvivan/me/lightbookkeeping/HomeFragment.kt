/*
 * Shows the home tab of a bookkeeping app: a summary card for one month, a list of record sections
 * for that month, an optional budget preview header, and, when enabled, pull gestures backed by a
 * refresh and load-more listener. The binding is built by hand in inflateBinding, and onViewReady
 * registers observers on the Koin-resolved HomeViewModel. lazyInit sets recordYear and recordMonth
 * to the current month, calls queryCurrentMonth, and wires clicks, event-bus keys and the refresh
 * layout. Those two fields are the shared state: the month picker, the budget screen extras and
 * the records observer's date label all read or replace them, and each new query goes out through
 * viewModel.recordQuery. The list adapter is created on the first records emission and is fed
 * later emissions through a diff callback.
 */
package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.Postcard
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.base.view.progress.CircularProgressView as CircularProgressBar
import dalvivan.me.home.ui.calendar.CalendarActivity
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import dalvivan.me.lightbookkeeping.RecordSectionAdapter as HomeRecordAdapter
import org.koin.core.module.Module

/**
 * Binding is typed as the generic ViewBinding, and selfVB casts it back to HomeFragmentBinding,
 * which is the only concrete type inflateBinding returns.
 */
class HomeFragment : LazyInitFragment<ViewBinding>() {
    /**
     * Koin module list handed to the base fragment and defining the HomeViewModel resolved below.
     */
    override val modules: List<Module> = listOf(HomeModules.appModule)

    /**
     * Resolved straight from the Koin root scope rather than through a ViewModelProvider, which
     * needs the internal-API opt-in for scopeRegistry. The synchronized lazy resolves once per
     * fragment instance; whether different fragments share the instance depends on the definition
     * in HomeModules.
     */
    @OptIn(KoinInternalApi::class)
    val viewModel: HomeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin()
            .scopeRegistry
            .rootScope
            .get(HomeViewModel::class, null, null) as HomeViewModel
    }

    /**
     * Budget header views stay null until getBudgetPreviewView inflates the header for the first
     * time.
     */
    var tvBudgetSurplus: TextView? = null
    var progressBarBudget: CircularProgressBar? = null
    var tvBudgetAverage: TextView? = null
    var budgetPreview: View? = null
    var tvBudgetSurplusTip: TextView? = null
    var isFirstLoad = false
    var tvBudgetTotal: TextView? = null
    var spaceView: View? = null
    /**
     * Null until the first records emission creates the adapter; afterwards it only receives
     * diffed data.
     */
    var homeAdapter: HomeRecordAdapter? = null
    /**
     * Both fields are -1 until lazyInit stores the current year and month. The month picker
     * replaces them, and queryCurrentMonth and the date label read them.
     */
    var recordYear = -1
    var recordMonth = -1

    /**
     * Throws if no binding is held, for example before inflation or after the view is released.
     */
    val selfVB: HomeFragmentBinding
        get() = _binding!! as HomeFragmentBinding

    val summaryCard: LayoutCardRecordInfoBinding
        get() = selfVB.layoutCardRecordInfo

    /**
     * Each id is stored in missingId before its lookup, so a null result can leave the bind block
     * and the final throw still names the view that was missing. For example, a layout without
     * tvSearchRecord reports that id and none of the earlier ones.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.home_fragment, container, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.appBarLayoutMainPart
        // The only normal exit is the non-local return inside this inline block; any return@bind
        // falls through to the throw at the end.
        run bind@{
            val appBarLayoutMainPart = root.findViewById<AppBarLayout>(missingId) ?: return@bind
            missingId = R.id.clHomeTopViewComponent
            val clHomeTopViewComponent = root.findViewById<ConstraintLayout>(missingId) ?: return@bind
            // The layout root must be a ConstraintLayout or this cast throws; it serves as both
            // the binding root and clHomeViewGroup.
            val clHomeViewGroup = root as ConstraintLayout
            missingId = R.id.coordinatorLayoutMainPart
            val coordinatorLayoutMainPart = root.findViewById<CoordinatorLayout>(missingId) ?: return@bind
            missingId = R.id.homeRecyclerView
            val homeRecyclerView = root.findViewById<RecyclerView>(missingId) ?: return@bind
            missingId = R.id.ivCalendar
            val ivCalendar = root.findViewById<ImageView>(missingId) ?: return@bind
            missingId = R.id.layoutCardRecordInfo
            // The included summary card is bound from its own root, so its child ids are looked up
            // only inside that subtree.
            val cardRoot = root.findViewById<View>(missingId) ?: return@bind
            var cardMissingId = R.id.dividerRecordInfoCard
            // The card block returns null on the first missing child, and the elvis after it
            // throws straight away with the id in cardMissingId. The outer missingId is not used
            // for these ids.
            val layoutCardRecordInfo = run card@{
                val dividerRecordInfoCard = cardRoot.findViewById<View>(cardMissingId) ?: return@card null
                cardMissingId = R.id.guidelineExpenseIncome
                val guidelineExpenseIncome = cardRoot.findViewById<Guideline>(cardMissingId) ?: return@card null
                // The card root is passed twice: as the binding root and as the
                // layoutCardRecordInfo field that lazyInit later gives its click and long-click
                // listeners.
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
            // Returns from inflateBinding itself, not just from the run block, because run is
            // inline.
            return HomeFragmentBinding(
                clHomeViewGroup, appBarLayoutMainPart, clHomeTopViewComponent, clHomeViewGroup,
                coordinatorLayoutMainPart, homeRecyclerView, ivCalendar, layoutCardRecordInfo,
                smartRefreshLayout, tvCurrentDate, tvSearchRecord, tvSummaryInfo,
                viewDividerLayoutRecordInfo, viewTopView
            )
        }
        // Reached only after a failed outer lookup. getResourceName turns the id into its
        // package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * All observers here are owned by the fragment itself, so each call registers another set
     * against that owner.
     */
    override fun onViewReady() {
        viewModel.recordHeaderState.observe(this, Observer { showPrefix ->
            onRecordHeaderChanged(showPrefix, -1)
        })
        viewModel.errorMessage.observe(this, Observer { message ->
            showErrorMessage(message)
        })
        // The pair is (expense, income), and surplus is income minus expense. For example, income
        // 5000.0 and expense 3200.0 give 1800.0 before signed formatting. showCardSlots then
        // resets each slot's label and amount from the custom card config, using this same value.
        viewModel.monthAmount.observe(this, Observer { detailPair ->
            val (expenseAmount, incomeFromMonth) = detailPair
            val formattedMonthExpense = expenseAmount.keepDecimal(withSign = true)
            val formattedMonthIncome = incomeFromMonth.keepDecimal(withSign = true)
            val formattedSurplus = (incomeFromMonth - expenseAmount).keepDecimal(withSign = true)
            summaryCard.tvSurplus.text = formattedSurplus
            summaryCard.tvExpense.text = formattedMonthExpense
            summaryCard.tvIncome.text = formattedMonthIncome
            showCardSlots()
            // The one-line summary always lists surplus, expense and income in that order,
            // whatever the card config says.
            selfVB.tvSummaryInfo.text =
                getString(R.string.home_month_summary_info, formattedSurplus, formattedMonthExpense, formattedMonthIncome)
        })
        // A single empty view is inflated here and reused by the adapter created below; tvEmpty
        // requires the layout to contain tvEmptyDescribe.
        val emptyView = hostActivity().inflateView()
        val tvEmpty: TextView = emptyView.findViewById(R.id.tvEmptyDescribe)!!
        // An anonymous object instead of a lambda, so that this inside it is the observer, which
        // is what EmptyViewClickListener receives; this@HomeFragment reaches the fragment.
        viewModel.records.observe(this, object : Observer<List<RecordSection>?> {
            override fun onChanged(data: List<RecordSection>?) {
                Log.d("TAG_RECORD_DATE_CHANGED", "Home date info: $recordYear, $recordMonth")
                // The label uses the year and month fields at emission time, not values carried in
                // data, so it follows whichever month was queried last.
                selfVB.tvCurrentDate.text =
                    getString(R.string.date_year_month, recordYear, CalendarUtils.twoDigits(recordMonth))
                val adapter = homeAdapter
                // The first emission must be non-null because it is force-unwrapped into the new
                // adapter.
                if (adapter == null) {
                    val recycler = selfVB.homeRecyclerView
                    recycler.layoutManager = WrapContentLinearLayoutManager(hostActivity())
                    val newAdapter = HomeRecordAdapter(data!!, this@HomeFragment)
                    newAdapter.attachAnimationAdapter(emptyView = emptyView, recyclerView = selfVB.homeRecyclerView)
                    newAdapter.emptyLayout?.setOnClickListener(EmptyViewClickListener(this))
                    newAdapter.setDiffCallback(RecordDiffCallback())
                    homeAdapter = newAdapter
                    // The budget-or-space header choice is made only when the adapter is created,
                    // and the budget observer is registered only on that path. Toggling the
                    // setting later does not change the header through this code.
                    if (AppSettings.isBudgetOpen2()) {
                        showBudgetHeader()
                        viewModel.budget.observe(this@HomeFragment, BudgetObserver(this@HomeFragment))
                    } else {
                        updateHomeAdapterInfo()
                    }
                } else {
                    // Later emissions are diffed with RecordDiffCallback against the current list.
                    adapter.setDiffNewData(data?.toMutableList())
                }
                // The empty tip quotes the date label set just above, so both show the same year
                // and month.
                if (data == null || data.isEmpty()) {
                    val currentDateStr = selfVB.tvCurrentDate.text.toString()
                    tvEmpty.text = getString(R.string.home_record_empty_tip, currentDateStr)
                }
                // Closes a header or footer animation that a refresh or load-more left running
                // once the new data arrives.
                val refreshLayout = selfVB.smartRefreshLayout
                // Skipped while the layout is in state None, so a plain data change without a pull
                // in progress does not call closeHeaderOrFooter.
                if (refreshLayout.state != RefreshState.None) refreshLayout.closeHeaderOrFooter()
            }
        })

        // Success shows a toast; failure shows the message that came with the result.
        viewModel.deleteResult.observe(this, Observer {
            if (it.success) {
                showToast(getString(R.string.delete_success))
            } else {
                showErrorMessage(getString(R.string.delete_failed_with_message, it.message))
            }
        })
    }

    /**
     * Inflates the budget header once and caches it, so later add and remove calls on the adapter
     * refer to the same view instance. Each findViewById cast throws if the layout lacks that id.
     */
    fun getBudgetPreviewView(): View {
        if (budgetPreview == null) {
            val view = selfVB.homeRecyclerView.inflate(R.layout.home_budget_preview_layout)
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
     * Builds a query for recordYear and recordMonth, fills its start and end from the month range,
     * and publishes it. It is called from lazyInit and the month picker, so it must run on the
     * main thread for the LiveData value setter.
     */
    fun queryCurrentMonth() {
        val homeViewModel = viewModel
        val query = RecordQuery(recordYear, recordMonth)
        DateRangeUtils.getMonthRange(query.year, query.month, null).let { query.start = it.start; query.end = it.end }
        homeViewModel.recordQuery.value = query
    }

    /**
     * The root must define a layout transition (animateLayoutChanges), or the call below throws on
     * null; turning off parent-hierarchy animation keeps the transition from animating ancestor
     * layouts.
     */
    override fun lazyInit() {
        val clHomeViewGroup = selfVB.clHomeViewGroup
        val layoutTransition = clHomeViewGroup.layoutTransition
        layoutTransition.setAnimateParentHierarchy(false)
        // In single-book mode the book name is hidden, so its click listener has nothing visible
        // to fire from.
        if (AppSettings.isSingleBook()) {
            summaryCard.tvBookName.makeGone()
        } else {
            summaryCard.tvBookName.text = AppSettings.getCurrentBookName2()
        }
        summaryCard.tvBookName.setOnClickListener { startBookManager() }

        // Sets the initial month before the first query; the records observer reads these fields
        // when it formats the date.
        val currentDate = CalendarUtils.getCurrentYearMonth()
        recordYear = currentDate.year
        recordMonth = currentDate.month
        queryCurrentMonth()
        viewModel.recordSummary.observe(this, RecordSummaryObserver(this))
        summaryCard.llAdvanceIncome.setOnClickListener(SummaryCardClickListeners.advanceIncome)
        // Type 1 drives the advance-income amount and type 0 drives the reimburse amount.
        viewModel.advanceIncome.observe(this, SummaryObserver<Double>(1, this))
        summaryCard.llReimburse.setOnClickListener(SummaryCardClickListeners.reimburse)
        viewModel.reimburse.observe(this, SummaryObserver<Double>(0, this))

        selfVB.tvCurrentDate.setOnClickListener { monthPicker() }

        selfVB.ivCalendar.setOnClickListener { startCalendar() }
        selfVB.tvSearchRecord.setOnClickListener { startSearch() }

        // These string keys must match those used by the posting side exactly, or the observers
        // never fire. BooleanEventObserver uses 0 for budget settlement and 1 for single-book
        // changes.
        val booleanType = Boolean::class.java
        LiveEventBus.get("BUDGET_SETTLE", booleanType).observe(this, BooleanEventObserver(0, this))
        LiveEventBus.get("SWITCH_BOOK", AccountBook::class.java).observe(this, SwitchBookObserver(this))
        LiveEventBus.get<Any>("EDIT_BOOK_NAME").observe(this, EditBookNameObserver(this))
        LiveEventBus.get("SINGLE_BOOK", booleanType).observe(this, BooleanEventObserver(1, this))
        LiveEventBus.get("START_DAY_OF_MONTH_CHANGED", Int::class.java).observe(this, StartDayChangedObserver(this))

        // When the setting is off, the refresh layout keeps its XML configuration and gets no
        // listener.
        if (AppSettings.isHomeLoadEnable2()) {
            // SmartRefreshLayout's fields are set through its public setters (kernel 2.1.0).
            ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.header_pulling)
            ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.header_refreshing)
            ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.header_release)
            ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.header_finish)
            ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.header_failed)
            ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.footer_pulling)
            ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.footer_release)
            ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.header_refreshing)
            ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.header_finish)
            ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.header_failed)

            val layout = selfVB.smartRefreshLayout
            layout.setEnableAutoLoadMore(false)
            layout.setEnableRefresh(true)
            layout.setEnableOverScrollDrag(true)
            // The content moves 0.64 of the finger's travel, for example 64px for a 100px drag.
            layout.setDragRate(0.64f)
            layout.setEnableOverScrollBounce(false)
            layout.setEnableLoadMore(true)
            layout.setEnableLoadMoreWhenContentNotFull(true)
            layout.setEnableScrollContentWhenLoaded(true)
            layout.setEnableScrollContentWhenRefreshed(true)
            layout.setEnableClipHeaderWhenFixedBehind(true)
            layout.setEnableClipFooterWhenFixedBehind(true)
            layout.setEnableFooterFollowWhenNoMoreData(true)

            val header = ClassicsHeader(hostActivity())
            val colorGray = R.color.colorGray
            header.setAccentColor(ContextCompat.getColor(header.context, colorGray))
            // The header stays fixed behind the scrolling content, which the clip settings above
            // apply to.
            header.setSpinnerStyle(SpinnerStyle.FixedBehind)
            val refreshArrowDown = R.drawable.refresh_arrow_down
            header.setArrowResource(refreshArrowDown)
            // Icon views are made square: 16dp for the arrow and 12dp for the progress.
            header.setDrawableArrowSize(16f)
            header.setDrawableMarginRight(4f)
            header.setDrawableProgressSize(12f)
            header.setEnableLastTime(false)
            header.setTextSizeTitle(12f)
            // A zero finish duration retracts the header without pausing on the finish text.
            header.setFinishDuration(0)
            layout.setRefreshHeader(header)

            val footer = ClassicsFooter(hostActivity())
            footer.setAccentColor(ContextCompat.getColor(footer.context, colorGray))
            footer.setArrowResource(refreshArrowDown)
            footer.setDrawableArrowSize(16f)
            footer.setDrawableMarginRight(4f)
            footer.setDrawableProgressSize(12f)
            footer.setTextSizeTitle(12f)
            footer.setFinishDuration(0)
            layout.setRefreshFooter(footer)

            // With a 24dp height and a 1.36 trigger rate, a pull must reach about 32.6dp (24 ×
            // 1.36) before release starts a refresh or load-more.
            layout.setFooterHeight(24f)
            layout.setFooterTriggerRate(1.36f)
            layout.setHeaderHeight(24f)
            layout.setHeaderTriggerRate(1.36f)

            val listenerLayout = selfVB.smartRefreshLayout
            // One listener object receives both refresh and load-more callbacks for this layout.
            val refreshListener = HomeRefreshListener(this)
            listenerLayout.setOnRefreshLoadMoreListener(refreshListener)
        }

        summaryCard.layoutCardRecordInfo.setOnClickListener(RecordInfoClickListener(this))
        summaryCard.layoutCardRecordInfo.setOnLongClickListener(HomeCardLongClickListener(this, 1))
        // A card customisation change re-renders the three slots from the latest month amounts.
        LiveEventBus.get<Any>("CUSTOM_HOME_TOP_CARD_CHANGE").observe(this) { showCardSlots() }
        selfVB.appBarLayoutMainPart.addOnOffsetChangedListener(AppBarStateCallback(this))
        // Make sure the shared manager instance is created
        GlobalManager.instance
    }

    /**
     * Creates the placeholder header lazily. showBudgetHeader clears the field after removing it,
     * so the next call builds a new view.
     */
    fun getSpaceHeaderView(): View {
        if (spaceView == null) {
            spaceView = createPlaceholderView(selfVB.homeRecyclerView.context)
        }
        return spaceView!!
    }

    /**
     * Adds the space header and removes the budget header. getBudgetPreviewView inflates the
     * budget view if it was never built, so the removal always targets the cached instance.
     */
    private fun updateHomeAdapterInfo() {
        homeAdapter?.addHeaderView(getSpaceHeaderView())
        homeAdapter?.removeHeaderView(getBudgetPreviewView())
    }

    /**
     * The space header is removed only if it exists, and the reference is dropped so
     * getSpaceHeaderView will build a fresh one later.
     */
    fun showBudgetHeader() {
        homeAdapter?.addHeaderView(getBudgetPreviewView())
        if (spaceView != null) {
            homeAdapter?.removeHeaderView(getSpaceHeaderView())
            spaceView = null
        }
    }

    /**
     * Both loaders are built each call but only one runs; any direction other than LOAD_NEXT_MONTH
     * loads the previous month.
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
        val dialog = MaterialDialog(hostActivity())
        dialog.title(R.string.budget_average_daily)
        dialog.message(R.string.budget_average_daily_calculate_method)
        dialog.positiveButton(R.string.confirm_instruction)
        // Tying the dialog to the view lifecycle lets the library dismiss it when the fragment's
        // view is destroyed.
        dialog.lifecycleOwner(viewLifecycleOwner)
        dialog.show()
    }

    /**
     * The budget screen gets the month currently shown, taken from recordYear and recordMonth.
     */
    private fun startBudgetActivity() {
        ARouter.getInstance().build("/bkp/BSAct")
            .withInt("KEY_RECORD_YEAR", recordYear)
            .withInt("KEY_RECORD_MONTH", recordMonth)
            .navigation()
    }

    /**
     * Opens the book manager through an implicit intent matched by action and category;
     * startActivity throws if no activity resolves it.
     */
    private fun startBookManager() {
        val extras = arrayOf<Pair<String, Any>>(Pair("KEY_BOOK_SWITCH_MODE", 1))
        val intent = Intent()
        intent.action = "example.yiyu.action.PreviewBook"
        intent.addCategory("example.yiyu.category.PreviewBook")
        // Each extra is typed as Any, so its runtime type picks the matching putExtra overload.
        // Values of unlisted types are skipped. Here only the Int 1 for KEY_BOOK_SWITCH_MODE is
        // sent.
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

    fun requireHostContext(): Context = hostContext

    fun openActivity(intent: Intent) = startActivity(intent)

    /**
     * The card's three slots show the data that the custom home card page chose for them (CustomHome's
     * top card: 1 surplus, 2 expense, 3 income of the month; the asset totals 4 to 7 are not
     * among this tab's figures and show as "--").
     */
    fun showCardSlots() {
        // Returns early before any month amount exists, so the card is filled only once
        // monthAmount has a value.
        val (expense, income) = viewModel.monthAmount.value ?: return
        val config = CustomHome.loadCustomHome()
        val slots = listOf(
            summaryCard.tvSurplusTip to summaryCard.tvSurplus,
            summaryCard.tvExpenseTip to summaryCard.tvExpense,
            summaryCard.tvIncomeTip to summaryCard.tvIncome,
        )
        // Not customised: the card keeps its own month labels.
        val ownTips = intArrayOf(R.string.hometab_surplus, R.string.hometab_expense, R.string.hometab_income)
        // Slot index 0 to 2 maps to config position 1 to 3. With income 5000.0 and expense 3200.0,
        // style 1 shows 1800.0 signed, and style 5 shows "--".
        slots.forEachIndexed { index, (tip, amount) ->
            tip.text = if (config.topCard.hasCustomData) config.getTopBillDisplayWayShowName(hostContext, index + 1) else getString(ownTips[index])
            amount.text = when (config.topCard.getCardStyleAt(index + 1)) {
                1 -> income - expense
                2 -> expense
                3 -> income
                else -> null
            }?.keepDecimal(withSign = true) ?: "--"
        }
    }

    /**
     * Shared-element transition from the search field; the target activity's view must use the
     * same transition name for the animation to match. navigation gets the activity so the scene
     * transition options can apply.
     */
    private fun startSearch() {
        val activity: Activity = hostActivity()
        val transitionView = selfVB.tvSearchRecord
        val postcard: Postcard = ARouter.getInstance().build("/bkp/RSAct")
        val transitionName = activity.getString(R.string.transition_name_search_record)
        postcard.withOptionsCompat(
            TransitionOptions.Wrapper(
                ActivityOptions.makeSceneTransitionAnimation(activity, transitionView, transitionName)
            )
        ).navigation(activity)
    }

    /**
     * Explicit intent, so no intent filter is involved.
     */
    private fun startCalendar() {
        startActivity(Intent(hostContext, CalendarActivity::class.java))
    }

    /**
     * The picker opens on the month shown now; a selection replaces both fields and re-queries,
     * and the records observer then labels the list with the new month.
     */
    private fun monthPicker() {
        YearMonthPickerDialog(hostActivity()).apply {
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
