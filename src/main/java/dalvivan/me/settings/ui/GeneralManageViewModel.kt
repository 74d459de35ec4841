/*
 * Exposes this month's totals and budget for the current book as LiveData; both queries share one
 * RecordQuery built once at construction, so the range stays fixed for the view model's life.
 */
package dalvivan.me.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dalvivan.me.base.database.forlist.BudgetMonthly
import dalvivan.me.base.database.forlist.CurrentMonthInfo
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.BudgetDao2
import dalvivan.me.lightbookkeeping.CalendarUtils
import dalvivan.me.lightbookkeeping.RecordDao
import dalvivan.me.lightbookkeeping.RecordQuery

/** This month of the current book for the settings entry: its income and expense, and its budget. */
class GeneralManageViewModel(recordDao: RecordDao, budgetDao: BudgetDao2) : ViewModel() {
    private val query = RecordQuery(CalendarUtils.year(), CalendarUtils.month())

    /**
     * Sums every returned summary row, so several rows in the range add together; an empty list
     * gives zero for both.
     */
    val currentMonthInfo: LiveData<CurrentMonthInfo> =
        recordDao.getMonthSummaries(query.start, query.end, AppSettings.getStartDayOfMonth2(), listOf(query.bookId))
            .map { months -> CurrentMonthInfo(months.sumOf { it.monthExpense }, months.sumOf { it.monthIncome }) }

    val monthlyBudget: LiveData<BudgetMonthly> = budgetDao.observeMonthly(query.start, query.end, query.bookId)
}
