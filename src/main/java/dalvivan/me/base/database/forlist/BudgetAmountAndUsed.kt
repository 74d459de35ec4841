/*
 * Reports a budget amount beside its total and today's spending, where only the amount may be
 * null.
 */
package dalvivan.me.base.database.forlist

data class BudgetAmountAndUsed(
        val amount: Double?,
        val totalUsed: Double,
        val todayUsed: Double
) {
    override fun toString(): String {
        return "BudgetAmountAndUsed(amount=$amount, totalUsed=$totalUsed, todayUsed=$todayUsed)"
    }
}
