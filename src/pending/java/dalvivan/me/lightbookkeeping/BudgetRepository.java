package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import dalvivan.me.base.database.forlist.BudgetAmountAndUsed;

/**
 * Only delegates: the combined amount-and-used view comes from budgetDao, separate amount and used
 * from recordDao.
 */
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
        // The only method here that passes budgetId and templateId through.
        return budgetDao.getAmountAndUsed(bookId, limitDate, budgetId, templateId, mode);
    }

    @Override
    public LiveData<Double> observeBudgetAmount(long bookId, long limitDate, int mode) {
        // The budget amount comes from recordDao's sum, not from budgetDao.
        return recordDao.observeSum(bookId, limitDate, mode);
    }

    @Override
    public LiveData<Double> observeBudgetUsed(long bookId, long limitDate, int mode) {
        return recordDao.observeUsed(bookId, limitDate, mode);
    }
}
