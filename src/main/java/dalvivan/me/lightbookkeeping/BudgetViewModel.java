/*
 * Holds the budget page's observable state: a second budget data-access object kept beside the one
 * handed to the parent class, plus three LiveData holders for amounts, the selected budget and the
 * current record query.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

import dalvivan.me.base.database.forlist.BudgetWithProperty;

public final class BudgetViewModel extends BudgetViewModel2 {
    public final BudgetDao2 budgetDao;

    public final MutableLiveData<ResultBoolean<double[]>> amountState;
    public final MutableLiveData<BudgetWithProperty> selectedBudget;
    public final MutableLiveData<RecordQuery> uiState;

    public BudgetViewModel(BudgetDao budgetRepository, BudgetDao2 budgetDao) {
        super(budgetRepository);
        this.budgetDao = budgetDao;
        // Each holder starts with no value, so observers receive nothing until something is posted
        // to it.
        amountState = new MutableLiveData<ResultBoolean<double[]>>();
        selectedBudget = new MutableLiveData<BudgetWithProperty>();
        uiState = new MutableLiveData<RecordQuery>();
    }
}
