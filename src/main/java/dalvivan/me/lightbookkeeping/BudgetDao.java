/*
 * Declares the budget data access calls: writes are Kotlin suspend functions taking a
 * Continuation, and reads return LiveData filtered by account, a month given in epoch seconds, and
 * a type.
 */
package dalvivan.me.lightbookkeeping;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.Budget;
import dalvivan.me.base.database.forlist.BudgetMonthly;
import dalvivan.me.base.database.forlist.BudgetWithProperty;

// [BudgetDao] - database accessing manager for budget entity
public interface BudgetDao {
    /**
     * The Object return follows the Kotlin suspend convention: it is either the result or the
     * coroutine suspension marker.
     */
    Object insertAll(List<BudgetWithProperty> budgetList, Continuation<? super Unit> continuationCallback);
    Object delete(Budget budget, Continuation<? super Unit> callback);
    Object updateAmount(Budget budget, Double value, Continuation<? super Unit> callback);
    /**
     * LiveData lets observers receive the list again whenever the underlying data changes.
     */
    LiveData<List<BudgetWithProperty>> getBudgetsForMonth(long accId, long epochSeconds, int type);
    LiveData<BudgetMonthly> getMonthlySummary(long accId, long epochSeconds, int type);
}
