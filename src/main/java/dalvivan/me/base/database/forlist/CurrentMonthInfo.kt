/*
 * Pairs an expense total with an income total as two Double values that compare by value.
 */
package dalvivan.me.base.database.forlist

data class CurrentMonthInfo(
    val expense: Double,
    val income: Double
)
