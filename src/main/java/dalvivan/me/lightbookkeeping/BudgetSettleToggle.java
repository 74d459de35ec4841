package dalvivan.me.lightbookkeeping;

import com.jeremyliao.liveeventbus.LiveEventBus;

import dalvivan.me.base.core.YiYuApp;

public final class BudgetSettleToggle extends LambdaBase implements UnaryFunction {

    public static final BudgetSettleToggle INSTANCE = new BudgetSettleToggle();

    public final void invoke(boolean isOpen) {
        // Memory and preferences are written only when the value changes.
        if (!Intrinsics.areEqual(isOpen, AppSettings.budgetOpen)) {
            AppSettings.budgetOpen = isOpen;
            YiYuApp.getInstance().getAppPreferences().setBudgetOpen(isOpen);
        }
        // The event is posted on every call, even when the value did not change.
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
