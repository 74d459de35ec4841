/*
 * Switch callback for the continuous-record setting. It always forwards the new value to
 * budgetSwitchToggle first. It then updates the in-memory AppSettings flag and the stored
 * preference only when the value differs from the current flag.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContinuesRecordToggle extends Lambda implements Function1 {

    public final BudgetSwitchToggle budgetSwitchToggle;

    public ContinuesRecordToggle(BudgetSwitchToggle budgetSwitch) {
        super(1);
        this.budgetSwitchToggle = budgetSwitch;
    }

    @Override
    public Object invoke(Object o) {
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean enable) {
        budgetSwitchToggle.invoke(enable);
        // store the setting only when it changed
        if (Intrinsics.areEqual((Object) enable, (Object) AppSettings.continuesRecord)) {
            return;
        }

        // Keeps the in-memory flag matching the stored preference, so the equality check above
        // stays correct on the next call.
        AppSettings.continuesRecord = enable;
        YiYuApp.getInstance().getAppPreferences().setContinuesRecord(enable);
    }
}
