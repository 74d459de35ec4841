/*
 * Pairs a Budget row with its total used money for list queries.
 */
package dalvivan.me.base.database.forlist

import androidx.room.Embedded
import dalvivan.me.base.database.entities.Budget

data class BudgetTotal(
    @Embedded val budget: Budget,
    val totalUsedMoney: Double
)
