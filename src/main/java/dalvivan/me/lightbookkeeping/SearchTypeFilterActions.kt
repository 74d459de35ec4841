package dalvivan.me.lightbookkeeping

import android.view.View
import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity
import java.time.LocalDate

/** The search screen's type popup: "all" lifts the type filter (-1). */
class AllTypeClickListener(private val activity: RecordSearchActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        RecordSearchActivity.setRecordType(activity, -1)
    }
}

/** The search screen's type popup: advance income (type 9). */
class AdvanceIncomeClickListener(private val activity: RecordSearchActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        RecordSearchActivity.setRecordType(activity, 9)
    }
}

/** The search screen's date popup: the current month, as the month start day setting makes it. */
class MonthRangeSetter(private val activity: RecordSearchActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val today = LocalDate.now()
        val range = DateRangeHelper.monthRange(today.year, today.monthValue, null)
        activity.searchFilter.dateStart = range.start
        activity.searchFilter.dateEnd = range.end
        activity.getLayoutFilter().tvFilterDate.text = activity.getString(R.string.current_month)
    }
}
