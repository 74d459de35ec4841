/*
 * Holds day expense, month expense and month income as doubles.
 */
package dalvivan.me.base.database.forlist

data class RecordInfoForWidget(
    val dayExpense: Double,
    val monthExpense: Double,
    val monthIncome: Double
) {

}
