/*
 * Holds the total debt coming in and the total debt going out.
 */
package dalvivan.me.base.database.forlist

data class DebtSummary(val totalDebtIn: Double, val totalDebtOut: Double)
