package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import dalvivan.me.base.database.forlist.BudgetAmountAndUsed;

/**
 * Each query returns LiveData, and observers receive values as the source emits them.
 */
public interface BudgetStatsSource {
    LiveData<Double> observeExpenseAmount(long start, long end, int bookId);

    LiveData<Double> observeIncomeAmount(long start, long end, int bookId);

    /** The book's budget for start..end, with what was spent in it and in expenseStart..expenseEnd. */
    LiveData<BudgetAmountAndUsed> observeBudgetAmountAndUsed(long start, long end, long expenseStart, long expenseEnd, int bookId);
}
