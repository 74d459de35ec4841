package dalvivan.me.base.database.forlist

/**
 * A monthly accounting summary in a year.
 */
data class MonthSummaryInYear(val yearPeriod: Int, val monthPeriod: Int, val monthExpense: Double, val monthIncome: Double)
