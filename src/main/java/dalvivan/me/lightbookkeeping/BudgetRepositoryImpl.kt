/*
 * Implements budget storage over BudgetDao2. Every write runs inside withContext(Dispatchers.IO)
 * and, once the DAO call returns, starts BackupManager.runAutoBackup; the two reads pass the DAO's
 * LiveData straight back. updateAmount saves a budget and also keeps the book's month-wide budget
 * large enough to cover category budgets, creating that budget if none exists. An
 * IllegalStateException from its checks stops the call before anything is written or backed up.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.forlist.BudgetMonthly
import dalvivan.me.base.database.forlist.BudgetWithProperty
import java.util.Date
import dalvivan.me.base.core.YiYuApp

class BudgetRepositoryImpl(private val budgetDao: BudgetDao2) : BudgetDao {

    /**
     * A null newBudgetAmount means the budget is new and is inserted; a non-null value means an
     * existing budget is edited to that amount. budgetType 1 is the category case; other types are
     * checked against the used amount.
     */
    override suspend fun updateAmount(budget: Budget, newBudgetAmount: Double?) {
        withContext(Dispatchers.IO) {
            // 新增分类预算时，该分类已有预算则不允许重复添加
            val categoryBudgetBatchSet = newBudgetAmount == null && budget.budgetType == 1
            if (categoryBudgetBatchSet) {
                val catId = budget.recordCatId
                if (catId != null) {
                    val exists = budgetDao.getBudgetByCategory(catId) != null
                    if (exists) {
                        throw IllegalStateException(YiYuApp.getInstance().getString(R.string.budget_category_budget_already_exist))
                    }
                }
            }

            val bookId = AppSettings.getCurrentBookId2()
            // usedAmount is whatever getUsedAmount reports for the current book. It is the lower
            // limit for a non-category edit and the base sum for a category budget.
            var usedAmount = budgetDao.getUsedAmount(bookId)

            if (budget.budgetType != 1) {
                // Only edits are checked here; a new non-category budget is never compared with
                // usedAmount.
                if (newBudgetAmount != null && newBudgetAmount < usedAmount) {
                    throw IllegalStateException(YiYuApp.getInstance().getString(R.string.budget_category_month_value_low))
                }
            } else {
                val memberBudget = budgetDao.findBudget(bookId)
                val usedBudget = if (newBudgetAmount != null) {
                    // On an edit, the budget's old amount is taken out so it is not counted twice:
                    // with used 500 and this budget edited from 200 to 300, the sum is 300 + 300 =
                    // 600.
                    usedAmount -= budget.amount
                    newBudgetAmount
                } else {
                    budget.amount
                }

                val newTotal = usedBudget + usedAmount

                // With no book-wide budget yet, a type 0 budget with no category is created at
                // newTotal. An existing one is only raised to newTotal and is never lowered.
                if (memberBudget == null) {
                    val newMaxBudget = Budget(0, 0, null, newTotal, bookId, budget.year, budget.month, 0,
                        Date().time
                    ).apply {
                        this.bookId = bookId
                    }
                    budgetDao.insert(newMaxBudget)
                } else if (newTotal > memberBudget.amount) {
                    memberBudget.amount = newTotal
                    budgetDao.update(memberBudget)
                }
            }

            if (newBudgetAmount != null) {
                // A separate Budget carries the new amount, so the caller's object keeps its old
                // amount.
                val newBudget = Budget(budget.id, budget.budgetType, budget.recordCatId, budget.amount, budget.bookId,
                    budget.year, budget.month, budget.sort, budget.createDate
                )
                newBudget.amount = newBudgetAmount
                budgetDao.update(newBudget)
            } else {
                // A new budget is stored under the current book, replacing whatever bookId it
                // carried.
                budget.bookId = bookId
                budgetDao.insert(budget)
            }
            BackupManager.runAutoBackup()
        }
    }

    override suspend fun insertAll(nowData: List<BudgetWithProperty>) {
        withContext(Dispatchers.IO) {
            val nowList = nowData.map { it.budget }
            // Nothing is inserted here. sort is rewritten on the caller's Budget objects as the
            // 1-based list position, so three items get 1, 2 and 3, and all are saved with
            // updateAll.
            nowList.forEachIndexed { index, budget -> budget.sort = index + 1 }
            budgetDao.updateAll(nowList)
            BackupManager.runAutoBackup()
        }
    }

    override suspend fun delete(budget: Budget) {
        withContext(Dispatchers.IO) {
            budgetDao.delete(budget)
            BackupManager.runAutoBackup()
        }
    }

    /**
     * There is no dispatcher switch here; the DAO's LiveData is returned unchanged.
     */
    override fun getBudgetsForMonth(startTime: Long, endTime: Long, bookId: Int): LiveData<List<BudgetWithProperty>> {
        return budgetDao.observeBudgets(startTime, endTime, bookId)
    }

    override fun getMonthlySummary(startTime: Long, endTime: Long, bookId: Int): LiveData<BudgetMonthly> {
        return budgetDao.observeMonthly(startTime, endTime, bookId)
    }
}
