package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import dalvivan.me.base.database.forlist.BudgetAmountAndUsed

/** Emits no value. */
@Suppress("UNUSED_PARAMETER")
suspend fun FindTotalBudgetCoroutine(scope: LiveDataScope<BudgetAmountAndUsed?>) {
}
