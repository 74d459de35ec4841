package dalvivan.me.lightbookkeeping

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import dalvivan.me.base.core.format
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.forlist.BudgetAmountAndUsed
import dalvivan.me.base.database.forlist.RecordWithProperty
import java.time.LocalDate
import kotlinx.coroutines.launch

/** Which way the home list turns its month. */
enum class MonthLoadDirection { LOAD_LAST_MONTH, LOAD_NEXT_MONTH }

/** The months the home list can show: from 2010 to the end of next year. */
class MonthQueryAction(private val fragment: HomeFragment) : () -> Boolean {
    override fun invoke(): Boolean = fragment.recordYear in 2010..(LocalDate.now().year + 1)
}

/** Runs after a month turn: shows the new month from its top. */
class MonthLoadCallback(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.view?.findViewById<RecyclerView>(R.id.homeRecyclerView)?.scrollToPosition(0)
    }
}

/** Steps back one month (January goes to December of the year before) and queries it. */
class PreviousMonthLoader(
    private val fragment: HomeFragment,
    private val inRange: () -> Boolean,
    private val onLoaded: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (fragment.recordMonth == 1) {
            fragment.recordYear--
            fragment.recordMonth = 12
        } else {
            fragment.recordMonth--
        }
        turnTo(fragment, inRange, onLoaded, -1)
    }
}

/** Steps on one month (December goes to January of the next year) and queries it. */
class NextMonthLoader(
    private val fragment: HomeFragment,
    private val inRange: () -> Boolean,
    private val onLoaded: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (fragment.recordMonth == 12) {
            fragment.recordYear++
            fragment.recordMonth = 1
        } else {
            fragment.recordMonth++
        }
        turnTo(fragment, inRange, onLoaded, 1)
    }
}

/** Queries the month just set, or goes back by one step when it is out of range. */
private fun turnTo(fragment: HomeFragment, inRange: () -> Boolean, onLoaded: () -> Unit, step: Int) {
    if (inRange()) {
        fragment.queryCurrentMonth()
        onLoaded()
        return
    }
    val months = fragment.recordYear * 12 + fragment.recordMonth - 1 - step
    fragment.recordYear = months / 12
    fragment.recordMonth = months % 12 + 1
    fragment.view?.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout)
        ?.closeHeaderOrFooter()
}

/** Pull down for the month before, pull up for the month after. */
class HomeRefreshListener(private val fragment: HomeFragment) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) = fragment.loadMonth(MonthLoadDirection.LOAD_LAST_MONTH)

    override fun onLoadMore(refreshLayout: RefreshLayout) = fragment.loadMonth(MonthLoadDirection.LOAD_NEXT_MONTH)
}

/** Turns the month's records into day headers and rows for the list. */
class RecordSummaryObserver(private val fragment: HomeFragment) : Observer<List<RecordWithProperty>> {
    override fun onChanged(value: List<RecordWithProperty>) {
        val viewModel = fragment.viewModel
        fragment.lifecycleScope.launch { viewModel.records.value = viewModel.transfer(value) }
    }
}

/** Clicks on the pending amounts of the summary card. */
object SummaryCardClickListeners {
    @JvmField
    val advanceIncome = View.OnClickListener { ARouter.getInstance().build("/bkp/AIAct").navigation() }

    @JvmField
    val reimburse = View.OnClickListener { ARouter.getInstance().build("/bkp/RMAct").navigation() }
}

/** Kind 0: a budget was set or cleared; kind 1: single-book mode changed. */
class BooleanEventObserver(private val kind: Int, private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (kind == 0) {
            fragment.viewModel.recordHeaderState.value = value
            return
        }
        val tvBookName = fragment.summaryCard.tvBookName
        tvBookName.visibility = if (value) View.GONE else View.VISIBLE
        if (!value) tvBookName.text = AppSettings.getCurrentBookName2()
    }
}

/** A book switch shows the new book's name and its bills of the month. */
class SwitchBookObserver(private val fragment: HomeFragment) : Observer<AccountBook> {
    override fun onChanged(value: AccountBook) {
        fragment.summaryCard.tvBookName.text = value.name
        fragment.queryCurrentMonth()
    }
}

/** The current book was renamed (the event carries null): show its stored name. */
class EditBookNameObserver(private val fragment: HomeFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.summaryCard.tvBookName.text = AppSettings.getCurrentBookName2()
    }
}

/** A new first day of the month changes the month's range: query again. */
class StartDayChangedObserver(private val fragment: HomeFragment) : Observer<Int> {
    override fun onChanged(value: Int) = fragment.queryCurrentMonth()
}

/** The summary card opens the analysis of the shown month. */
class RecordInfoClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/anz/ADAct")
            .withInt("KEY_RECORD_YEAR", fragment.recordYear)
            .withInt("KEY_RECORD_MONTH", fragment.recordMonth)
            .navigation()
    }
}

/** With the app bar fully open the top view and summary line lie flat; otherwise they rise. */
class AppBarStateCallback(private val fragment: HomeFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Expanded (offset 0): no elevation; else the page title's (ElevationUpdater).
        if (fragment.view != null) ElevationUpdater(fragment).invoke(verticalOffset == 0)
    }
}

/** The empty list's view opens a new record. */
class EmptyViewClickListener(private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/bkp/NRAct").navigation()
    }
}

/** Fills the budget preview: the budget, what is left of it, and what may be spent a day. */
class BudgetObserver(private val fragment: HomeFragment) : Observer<BudgetAmountAndUsed?> {
    override fun onChanged(value: BudgetAmountAndUsed?) {
        fragment.getBudgetPreviewView()
        val amount = value?.amount
        if (value == null || amount == null || amount == 0.0) {
            fragment.progressBarBudget?.percent = 0f
            fragment.tvBudgetTotal?.setText(R.string.not_settle)
            fragment.tvBudgetSurplus?.text = "-"
            fragment.tvBudgetAverage?.text = "-"
            return
        }
        val remaining = amount - value.totalUsed
        fragment.tvBudgetTotal?.text = amount.keepDecimal(withSign = false)
        fragment.tvBudgetSurplusTip?.setText(
            if (remaining >= 0) R.string.budget_monthly_amount_surplus else R.string.budget_monthly_amount_overspend
        )
        fragment.tvBudgetSurplus?.text = Math.abs(remaining).keepDecimal(withSign = false)
        val today = LocalDate.now()
        fragment.tvBudgetAverage?.text = if (fragment.recordYear == today.year && fragment.recordMonth == today.monthValue) {
            val daysLeft = today.lengthOfMonth() - today.dayOfMonth + 1
            Math.max(remaining, 0.0).div(daysLeft).keepDecimal(withSign = false)
        } else {
            "-"
        }
        fragment.progressBarBudget?.percent = if (remaining <= 0) 0f else (remaining / amount).toFloat()
    }
}

/** The process-wide holder that the home tab makes sure exists. */
class GlobalManager private constructor() {
    companion object {
        @JvmStatic
        val instance: GlobalManager by lazy { GlobalManager() }
    }
}

/** Shows the budget preview (true) or a plain spacer (false) above the list. */
fun HomeFragment.onRecordHeaderChanged(showBudget: Boolean?, unused: Int) {
    val adapter = homeAdapter ?: return
    if (showBudget == true) {
        if (getBudgetPreviewView().parent == null) showBudgetHeader()
        viewModel.budget.removeObservers(this)
        viewModel.budget.observe(this, BudgetObserver(this))
    } else {
        val preview = getBudgetPreviewView()
        if (getSpaceHeaderView().parent == null) adapter.addHeaderView(getSpaceHeaderView())
        if (preview.parent != null) adapter.removeHeaderView(preview)
    }
}

/** Two decimals, e.g. 1234.5 -> "1,234.50"; withSign puts the currency sign in front. */
fun Double.keepDecimal(withSign: Boolean = true): String = format(withSymbol = withSign)
