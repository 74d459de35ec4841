package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.forlist.BudgetMonthly
import dalvivan.me.base.database.forlist.BudgetWithProperty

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

    /** The budget page's month; the summary and the category budgets follow it. */
    private val monthQuery = MutableLiveData<RecordQuery>()
    val budgetSummary: LiveData<BudgetMonthly?> =
        monthQuery.switchMap { budgetRepository.getMonthlySummary(it.start, it.end, it.bookId) }
    val budgetsWithProperty: LiveData<List<BudgetWithProperty>> =
        monthQuery.switchMap { budgetRepository.getBudgetsForMonth(it.start, it.end, it.bookId) }

    /** The outcome of saving the category budgets' order, of a delete, and of saving an amount. */
    val saveState = MutableLiveData<ResultBoolean<Unit>>()
    val deleteState: LiveData<ResultBoolean<Budget>> get() = budgetState
    val unitResult = MutableLiveData<ResultBoolean<Unit>>()

    /** The analysis' spending a day of the month. */
    val chartData = MutableLiveData<ResultBoolean<DoubleArray>>()

    fun query(query: RecordQuery) {
        monthQuery.value = query
    }

    /** A null newAmount saves budget as new; otherwise budget's amount becomes newAmount. */
    fun saveBudgetInfo(budget: Budget, newAmount: Double?) {
        go({
            budgetRepository.updateAmount(budget, newAmount)
            unitResult.value = successResult(Unit)
        }, { e -> unitResult.value = errorResult(e) })
    }

    fun updateBudgetSort(budgets: List<BudgetWithProperty>) {
        go({
            budgetRepository.insertAll(budgets)
            saveState.value = successResult(Unit)
        }, { e -> saveState.value = errorResult(e) })
    }

    /** The budget review's rows (by month, or by year), and the outcome of loading them. */
    val listData = MutableLiveData<List<BudgetReviewItem>>()
    val budgetData = MutableLiveData<ResultBoolean<Unit>>()

    fun loadData(isYear: Boolean) {
        go({
            listData.value = kotlinx.coroutines.withContext(ImplRegistry.PRIMARY) { loadBudgetReview(isYear) }
            budgetData.value = successResult(Unit)
        }, { e -> budgetData.value = errorResult(e) })
    }
}
