/*
 * Copies budgets for the current year and month, only when that period is the one shown.
 */
package dalvivan.me.lightbookkeeping

internal suspend fun HomeViewModel.copyLastMonthOrYearBudgetSuspend(curShowYear: Int, curShowMonth: Int){
    val cur = CurrentYearMonth.current()
    if(curShowYear == cur.year && curShowMonth == cur.month) {
        copyBudgetsForMonth(cur.year, cur.month, AppClock.now())
    }
}
