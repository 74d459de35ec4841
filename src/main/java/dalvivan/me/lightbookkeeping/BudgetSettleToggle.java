/*
 * Applies a budget on/off choice as a one-argument function: it updates AppSettings.budgetOpen and
 * the stored preference only when the value differs. It then posts the value on the BUDGET_SETTLE
 * event channel.
 */
package dalvivan.me.lightbookkeeping;

import com.jeremyliao.liveeventbus.LiveEventBus;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BudgetSettleToggle extends Lambda implements Function1 {

    public static final BudgetSettleToggle INSTANCE = new BudgetSettleToggle();

    public final void invoke(boolean isOpen) {
        if (!Intrinsics.areEqual(isOpen, AppSettings.budgetOpen)) {
            AppSettings.budgetOpen = isOpen;
            YiYuApp.getInstance().getAppPreferences().setBudgetOpen(isOpen);
        }
        // This is posted even when nothing changed, so listeners hear every call.
        LiveEventBus.get("BUDGET_SETTLE").post(isOpen);
    }

    public BudgetSettleToggle() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }
}
