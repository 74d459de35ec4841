/*
 * Sets the search date filter to the year range derived from the current billing period's start
 * day, then relabels the filter with the current-year string.
 */
package dalvivan.me.bookkeeping.ui.search

import android.view.View
import dalvivan.me.base.common.BillingPeriod
import dalvivan.me.lightbookkeeping.DateRangeHelper
import dalvivan.me.lightbookkeeping.R

internal class SetCurrentYearRangeAction(private val activity: RecordSearchActivity) :
    (View) -> Unit {

    override fun invoke(view: View) {
        activity.run {
            dateRangeFilter.run {
                // The range comes from the billing period's start day rather than from the current
                // date.
                val startDay = BillingPeriod.getCurrentPeriod().startDay
                val currentYearRange = DateRangeHelper.getYearRange(startDay)
                start = currentYearRange.start
                end = currentYearRange.end
            }
            layoutFilter.tvFilterDate.run {
                text = getString(R.string.current_year)
            }
        }
    }
}
