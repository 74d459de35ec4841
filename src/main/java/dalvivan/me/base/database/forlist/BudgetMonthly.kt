/*
 * Pairs a Budget entity with the money used against it, and prints through the Budget's own
 * toString.
 */
package dalvivan.me.base.database.forlist

import dalvivan.me.base.database.entities.Budget

data class BudgetMonthly(
    val budget: Budget,
    val totalUsedMoney: Double
) {
    override fun toString(): String {
        return "BudgetMonthly(budget=$budget, totalUsedMoney=$totalUsedMoney)"
    }
}
