package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.Budget;
import dalvivan.me.base.database.forlist.BudgetAmountAndUsed;
import dalvivan.me.base.database.forlist.BudgetMonthly;
import dalvivan.me.base.database.forlist.BudgetWithProperty;
import dalvivan.me.base.database.forlist.RecordWithProperty;

/**
 * Methods taking a ContinuationCallback are suspending: the result goes through the callback, and
 * the Object return may be a suspension marker rather than the value. Methods returning LiveData
 * give observable results instead.
 */
public interface BudgetDao2 {


   Object update(
         Budget budget, ContinuationCallback<? super Unit> continuation);

   LiveData<List<BudgetWithProperty>> observeBudgets(
         long start, long end, int id);

   Object delete(
         Budget budget, ContinuationCallback<? super Unit> continuation);

   Object getBudgetWithProperty(int type, long start, long end,
               ContinuationCallback<? super BudgetWithProperty> continuation);

   Object findBudget(
         int id, ContinuationCallback<? super Budget> continuation);

   Object insert(
         Budget budget, ContinuationCallback<? super Unit> continuation);

   Object updateAll(
         List<Budget> list, ContinuationCallback<? super Unit> continuation);

    Object getBudget(
            int id, ContinuationCallback<? super Budget> continuation);

    LiveData<BudgetMonthly> observeMonthly(
            long start, long end, int id);

    Object getUsedAmount(
            int id, ContinuationCallback<? super Double> continuation);

    Object getRecords(
            int id, int type, long start, long end, ContinuationCallback<? super List<RecordWithProperty>> continuation);

    /**
     * Takes two ranges: start/end and a separate periodStart/periodEnd.
     */
    LiveData<BudgetAmountAndUsed> observeAmountAndUsed(
            long start, long end, long periodStart, long periodEnd, int id);
}
