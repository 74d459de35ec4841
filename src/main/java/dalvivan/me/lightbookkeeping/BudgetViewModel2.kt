package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import dalvivan.me.base.database.entities.Budget

open class BudgetViewModel2(val budgetRepository: BudgetDao) : BaseViewModel() {
    val budgetState = MutableLiveData<ResultBoolean<Budget>>()

    fun deleteBudget(budget: Budget) {
        go({
            budgetRepository.delete(budget)
            // Set only after delete returns without throwing; the error lambda carries the same
            // budget.
            budgetState.value = successResult(budget)
        }, { e -> budgetState.value = errorResult(e, budget) })
    }
}
