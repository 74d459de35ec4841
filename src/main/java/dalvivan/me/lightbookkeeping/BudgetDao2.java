package dalvivan.me.lightbookkeeping;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.Budget;
import dalvivan.me.base.database.forlist.BudgetAmountAndUsed;
import dalvivan.me.base.database.forlist.BudgetMonthly;
import dalvivan.me.base.database.forlist.BudgetWithProperty;
import dalvivan.me.base.database.forlist.RecordWithProperty;

/**
 * Methods taking a Continuation are suspending: the result goes through the callback, and
 * the Object return may be a suspension marker rather than the value. Methods returning LiveData
 * give observable results instead.
 */
public interface BudgetDao2 {


   Object update(
         Budget budget, Continuation<? super Unit> continuation);

   LiveData<List<BudgetWithProperty>> observeBudgets(
         long start, long end, int bookId);

   Object delete(
         Budget budget, Continuation<? super Unit> continuation);

   Object getBudgetWithProperty(int budgetId, long start, long end,
               Continuation<? super BudgetWithProperty> continuation);

   Object findBudget(
         int bookId, Continuation<? super Budget> continuation);

   Object insert(
         Budget budget, Continuation<? super Unit> continuation);

   Object updateAll(
         List<Budget> list, Continuation<? super Unit> continuation);

    Object getBudgetByCategory(
            int categoryId, Continuation<? super Budget> continuation);

    LiveData<BudgetMonthly> observeMonthly(
            long start, long end, int bookId);

    Object getUsedAmount(
            int bookId, Continuation<? super Double> continuation);

    Object getRecordsWithProperty(
            int categoryId, int bookId, long start, long end, Continuation<? super List<RecordWithProperty>> continuation);

    /**
     * Takes two ranges: start/end and a separate todayStart/todayEnd.
     */
    LiveData<BudgetAmountAndUsed> observeAmountAndUsed(
            long start, long end, long todayStart, long todayEnd, int bookId);
}
