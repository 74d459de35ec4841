/*
 * Kotlin one-argument lambda singleton that takes a Boolean toggle. Only when the toggle differs
 * from the in-memory AppSettings.advanceIncomeEnable flag does it update that flag and persist it
 * through the app preferences.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdvanceIncomeSwitch extends Lambda implements Function1 {
    public static final AdvanceIncomeSwitch INSTANCE = new AdvanceIncomeSwitch();

    @Override
    public Object invoke(Object obj) {
        // The unboxing cast throws ClassCastException for a non-Boolean argument and
        // NullPointerException for null.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean bool) {
        if(!Intrinsics.areEqual(bool, AppSettings.advanceIncomeEnable)) {
            AppSettings.advanceIncomeEnable = bool;
            YiYuApp.getInstance().getAppPreferences().setAdvanceIncomeEnable(bool);
        }
    }

    public AdvanceIncomeSwitch() {
        super(1);
    }
}
