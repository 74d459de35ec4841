/*
 * Serves one month's budget data, chosen by posting a RecordQuery to monthQuery; the summary and
 * budget list re-query the repository on each change. Saving an amount runs through
 * executeWithErrorHandler and reports the budget on budgetResult, as success or error.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.forlist.BudgetMonthly
import dalvivan.me.base.database.forlist.BudgetWithProperty

class BudgetViewModel(private val budgetRepository: BudgetDao) : BaseViewModel(budgetRepository) {
    /**
     * Both switchMap sources stay empty until a query is posted here; each new query swaps them to
     * fresh repository results for its start, end and bookId.
     */
    val monthQuery = MutableLiveData<RecordQuery>()
    val monthlySummary: LiveData<BudgetMonthly?> =
        Transformations.switchMap(monthQuery) { budgetRepository.getMonthlySummary(it.start, it.end, it.bookId) }
    val budgetsWithProperty: LiveData<List<BudgetWithProperty>> =
        Transformations.switchMap(monthQuery) { budgetRepository.getBudgetsForMonth(it.start, it.end, it.bookId) }

    val budgetResult = MutableLiveData<ResultBoolean<Budget>>()
    val unitResult = MutableLiveData<ResultBoolean<Unit>>()

    fun saveOrUpdateBudget(budget: Budget, newBudgetAmount: Double?) {
        executeWithErrorHandler(
            {
                budgetRepository.updateAmount(budget, newBudgetAmount)
                budgetResult.value = successResult(budget)
            },
            { throwable ->
                budgetResult.value = errorResult(throwable, budget)
            }
        )
    }
}
