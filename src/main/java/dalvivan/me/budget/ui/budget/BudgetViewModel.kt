package dalvivan.me.budget.ui.budget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.forlist.BudgetMonthly
import dalvivan.me.base.database.forlist.BudgetWithProperty
import dalvivan.me.lightbookkeeping.BudgetDao2
import dalvivan.me.lightbookkeeping.CalendarUtils
import dalvivan.me.lightbookkeeping.RecordQuery
import dalvivan.me.lightbookkeeping.ResultBoolean
import dalvivan.me.lightbookkeeping.errorResult
import dalvivan.me.lightbookkeeping.successResult
import kotlinx.coroutines.launch

/** The budgets of the current book for this month: the monthly total and the category budgets. */
class BudgetViewModel(private val budgetDao: BudgetDao2) : ViewModel() {
    private val query = RecordQuery(CalendarUtils.year(), CalendarUtils.month())

    val monthlyBudget: LiveData<BudgetMonthly?> = budgetDao.observeMonthly(query.start, query.end, query.bookId)
    val categoryBudgets: LiveData<List<BudgetWithProperty>> =
        budgetDao.observeBudgets(query.start, query.end, query.bookId)
    /** How many category budgets sit on subcategories. */
    val pendingSubcategoryDeletion: LiveData<Int> =
        categoryBudgets.map { list -> list.count { it.category.parentCatId > 0 } }

    val saveResult = MutableLiveData<ResultBoolean<Budget>>()
    val deleteResult = MutableLiveData<ResultBoolean<Budget>>()

    fun saveBudget(budget: Budget, isUpdate: Boolean = budget.id != 0) {
        viewModelScope.launch {
            try {
                if (isUpdate) budgetDao.update(budget) else budgetDao.insert(budget)
                saveResult.value = successResult(budget)
            } catch (e: Exception) {
                saveResult.value = errorResult(e, budget)
            }
        }
    }

    fun deleteBudget(budget: Budget) {
        viewModelScope.launch {
            try {
                budgetDao.delete(budget)
                deleteResult.value = successResult(budget)
            } catch (e: Exception) {
                deleteResult.value = errorResult(e, budget)
            }
        }
    }

    fun deleteSubcategories() {
        val list = categoryBudgets.value ?: return
        viewModelScope.launch {
            list.filter { it.category.parentCatId > 0 }.forEach { budgetDao.delete(it.budget) }
        }
    }
}
