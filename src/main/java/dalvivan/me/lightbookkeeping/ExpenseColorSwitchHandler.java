/*
 * Applies a boolean choice of green for expenses and red for income. A changed value is written
 * both to the in-memory AppSettings flag and to app preferences, and the UI is then refreshed
 * through updateUi on every call, changed or not.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExpenseColorSwitchHandler extends Lambda implements Function1 {
    public final CurrencyPickerFunction updateUi;

    public ExpenseColorSwitchHandler(CurrencyPickerFunction updateUi) {
        // The argument 1 declares that this lambda takes one parameter.
        super(1);
        this.updateUi = updateUi;
    }

    public final void invoke(final boolean isGreenExpense) {
        // Writes happen only when the choice differs from the current setting, so repeating the
        // same choice skips the preference store.
        if (!Intrinsics.areEqual(isGreenExpense, AppSettings.expenseGreenIncomeRed)) {
            AppSettings.expenseGreenIncomeRed = isGreenExpense;
            YiYuApp.getInstance().getAppPreferences().setExpenseGreenIncomeRed(isGreenExpense);
        }

        updateUi.invoke(isGreenExpense);
    }

    /**
     * Generic Function1 entry point: it unboxes the argument to a boolean and returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((boolean) o);
        return Unit.INSTANCE;
    }
}
