package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.settings.RecordSettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the chosen expense and income colours on their item: entry 1 of
 * settings_expense_income_color when expenses are green, else entry 0.
 */
public final class CurrencyPickerFunction extends Lambda implements Function1 {
    public final RecordSettingsActivity activity;

    public CurrencyPickerFunction(RecordSettingsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object greenExpense) {
        invoke(((Boolean) greenExpense).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean greenExpense) {
        String[] choices = activity.getResources().getStringArray(ArrayRes.settings_expense_income_color);
        RecordSettingsActivity.requireNormalBinding(activity).itemAccount.setDescription(choices[greenExpense ? 1 : 0]);
    }
}
