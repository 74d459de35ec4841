/*
 * Holds a bill count with separate expense and income totals.
 */
package dalvivan.me.base.database.forlist

data class BookBillSummaryInfo(
    val totalCount : Int,
    val totalExpense : Double,
    val totalIncome : Double
)
