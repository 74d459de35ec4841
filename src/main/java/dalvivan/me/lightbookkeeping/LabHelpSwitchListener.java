/*
 * Adapts the debt-system switch to a Kotlin one-argument function: the generic invoke unboxes its
 * Boolean for the typed invoke, which stores it.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.lab.LaboratoryActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Switch of the lab's debt-system item: stores the setting through AppSettings, which tells listeners. */
public final class LabHelpSwitchListener extends Lambda implements Function1 {
    public final LaboratoryActivity activity;

    public LabHelpSwitchListener(LaboratoryActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object checked) {
        // A non-Boolean argument throws ClassCastException here, and a null one throws
        // NullPointerException.
        invoke(((Boolean) checked).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean checked) {
        AppSettings.setDebtSystemEnable(checked);
    }
}
