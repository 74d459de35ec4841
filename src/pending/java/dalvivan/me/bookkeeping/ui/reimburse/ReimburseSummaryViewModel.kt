/*
 * Turns a chosen year into a reimbursement summary for the current book. setYear pushes the year,
 * and summary re-queries the record DAO over that year's date range whenever the year changes.
 */
package dalvivan.me.bookkeeping.ui.reimburse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import dalvivan.me.base.core.AppConfig
import dalvivan.me.base.database.forlist.ReimburseSummary
import dalvivan.me.base.viewmodel.BaseViewModel
import dalvivan.me.lightbookkeeping.DateRangeHelper
import dalvivan.me.lightbookkeeping.RecordDao

class ReimburseSummaryViewModel(
    val recordDao: RecordDao
) : BaseViewModel() {

    private val yearLiveData = MutableLiveData<Int>()

    /**
     * Nothing is emitted until setYear is first called, because the source LiveData starts with no
     * value.
     */
    val summary: LiveData<ReimburseSummary> = Transformations.switchMap(yearLiveData) { year ->
        val range = DateRangeHelper.getYearRange(year)
        // The book id is read only when a year arrives, so switching books alone does not trigger
        // a new query.
        recordDao.getReimburseSummary(
            startDate = range.start,
            endDate = range.end,
            bookId = AppConfig.currentBookId
        )
    }

    fun setYear(year: Int) {
        yearLiveData.value = year
    }
}
