/*
 * Handles the confirm click for a custom date range on the search screen. It parses both chip
 * texts to millis and passes each through a calendar adjustment. If both are valid and in order,
 * it stores the range on the activity, relabels the filter and notifies the filter state;
 * otherwise it shows a format-error toast.
 */
package dalvivan.me.bookkeeping.ui.search

import android.view.View
import androidx.constraintlayout.motion.widget.OooO00o
import com.google.android.material.chip.Chip
import java.util.Calendar
import dalvivan.me.lightbookkeeping.DateFormatter
import dalvivan.me.lightbookkeeping.SearchFilterState
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ToastUtil

internal class SearchDateRangeClickListener(
    private val startDateChip: Chip,
    private val endDateChip: Chip,
    private val dateFilter: SearchFilterState,
    private val activity: RecordSearchActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val selectedStart = startDateChip.text.toString()
        val selectedEnd = endDateChip.text.toString()
        // A result of -1 is treated as unparseable by the when below.
        val startDate = DateFormatter.parseDateToMillis(selectedStart, false)
        val endDate = DateFormatter.parseDateToMillis(selectedEnd, false)
        val startCalendar = Calendar.getInstance().apply {
            this.timeInMillis = startDate
            OooO00o.OooOo0O(this)
            OooO00o.ooOO("TAG_DATE_RANGE", "自选日期开始：${this.timeInMillis}")
        }.timeInMillis
        val endCalendar = Calendar.getInstance().apply {
            this.timeInMillis = endDate
            OooO00o.OooOo0(this)
            OooO00o.ooOO("TAG_DATE_RANGE", "自选日期结束：${this.timeInMillis}")
        }.timeInMillis
        // The constant -1L is compared with each parsed value in turn, so a failed start date is
        // caught before the end date, and both cases show the same toast.
        when (-1L) {
            startDate -> {
                ToastUtil.showToast(activity, activity.getString(R.string.search_filter_date_format_error))
            }

            endDate -> {
                ToastUtil.showToast(activity, activity.getString(R.string.search_filter_date_format_error))
            }

            else -> {
                // The strict comparison uses the adjusted times, so a start equal to the end is
                // rejected with the same toast as a parse error.
                if (startCalendar < endCalendar) {
                    activity.dateRangeFilter.run {
                        start = startCalendar
                        end = endCalendar
                    }
                    activity.layoutFilter.tvFilterDate.run {
                        text = activity.getString(R.string.search_filer_diy)
                    }
                    // Notifying only after both bounds and the label are set lets observers see
                    // the complete range.
                    dateFilter.notifyChanged()
                } else {
                    ToastUtil.showToast(
                        activity,
                        activity.getString(R.string.search_filter_date_format_error)
                    )
                }
            }
        }
    }
}
