package dalvivan.me.lightbookkeeping

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import dalvivan.me.base.database.forlist.RecordWithProperty
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A time range in epoch milliseconds, both ends inclusive. */
class TimeRange(val start: Long, val end: Long) {
    companion object {
        /** The month that begins on startDay of month (1 to 28) of the given year and month. */
        fun ofMonth(year: Int, month: Int, startDay: Int): TimeRange {
            val first = LocalDate.of(year, month, startDay)
            val zone = ZoneId.systemDefault()
            val start = first.atStartOfDay(zone).toInstant().toEpochMilli()
            val end = first.plusMonths(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1
            return TimeRange(start, end)
        }
    }
}

fun RecordQuery.applyTimeRange(range: TimeRange) {
    start = range.start
    end = range.end
}

/** The list the calendar shows for a day: the records as they are, in their order. */
fun List<RecordWithProperty>.toPagedList(): List<RecordWithProperty> = toList()

fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(block = block)

/** The plain "no bills" view that a list shows when it is empty. */
fun Context.inflateView(): View = TextView(this).apply {
    id = R.id.tvEmptyDescribe
    setText(R.string.calendar_empty)
    val padding = DimensionUtils.dp(context, 24f)
    setPadding(padding, padding, padding, padding)
    textAlignment = View.TEXT_ALIGNMENT_CENTER
}

/** Inflates a layout for this list without attaching it. */
fun RecyclerView.inflate(layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)

/** Sets up the list: vertical layout, the adapter with its header and empty view, and item animation. */
fun BaseQuickAdapter<*, *>.attachAnimationAdapter(
    emptyView: View? = null,
    headerView: View? = null,
    recyclerView: RecyclerView? = null,
    rv: RecyclerView? = null,
) {
    val list = recyclerView ?: rv ?: return
    if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(list.context)
    headerView?.let { if (it.parent == null) addHeaderView(it) }
    emptyView?.let { setEmptyView(it) }
    headerWithEmptyEnable = headerView != null
    animationEnable = true
    list.adapter = this
}

infix fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun Fragment.onBackPressed() = requireActivity().onBackPressed()

/** Shows or hides the host's loading dialog; tipRes is its text. */
fun Fragment.showLoading(show: Boolean?, tipRes: Int) {
    (this as? BaseBindingFragment<*>)?.setLoading(show == true)
}

fun Fragment.themeColor(attr: Int): Int = obtainAttrColor(requireContext(), attr)

/** Opens a new record preset to the given time. */
fun startNewRecordActivity(fragment: Fragment, dateMillis: Long) {
    ARouter.getInstance().build("/bkp/NRAct")
        .withLong("KEY_PARA_DATE_TO_NEW_RECORD", dateMillis)
        .navigation(fragment.requireContext())
}

/** A long press opens a new record in continuous mode. */
fun newRecordLongClickListener(): View.OnLongClickListener = View.OnLongClickListener { view ->
    ARouter.getInstance().build("/bkp/NRAct")
        .withBoolean("KEY_PARA_RECORD_CONTINUES", true)
        .navigation(view.context)
    true
}

/** Whether the record is an income (the counterpart of isExpense). */
fun RecordWithProperty.isIncome(): Boolean = dalvivan.me.base.database.forlist.RecordWithPropertyKt.isIncome(this)
