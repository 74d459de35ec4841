/*
 * Adapts the record DAO and the budget DAO to BudgetStatsSource by passing each call straight
 * through with its arguments unchanged. Each method returns LiveData, so callers observe values
 * that update rather than receiving a single result.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import dalvivan.me.base.database.forlist.BudgetAmountAndUsed;

public final class BudgetRepository implements BudgetStatsSource {

    public final RecordDao recordDao;
    public final BudgetDao2 budgetDao;

    public BudgetRepository(RecordDao recordDao, BudgetDao2 budgetDao) {
        this.recordDao = recordDao;
        this.budgetDao = budgetDao;
    }

    @Override
    public LiveData<BudgetAmountAndUsed> observeBudgetAmountAndUsed(
            long bookId, long limitDate, long budgetId, long templateId, int mode) {
        return budgetDao.observeAmountAndUsed(bookId, limitDate, budgetId, templateId, mode);
    }

    @Override
    public LiveData<Double> observeExpenseAmount(long start, long end, int bookId) {
        // Expense totals come from the DAO's type-3 query and income totals below from its type-9
        // query, both over the same start-end window and book.
        return recordDao.getTotalMoneyOfType3(start, end, bookId);
    }

    @Override
    public LiveData<Double> observeIncomeAmount(long start, long end, int bookId) {
        return recordDao.getTotalMoneyOfType9(start, end, bookId);
    }
}
