package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;

public final class AdvanceIncomeSwitch extends LambdaBase implements UnaryFunction {
    public static final AdvanceIncomeSwitch INSTANCE = new AdvanceIncomeSwitch();

    @Override
    public Object invoke(Object obj) {
        // Unboxing throws if obj is null or not a Boolean.
        invoke(((Boolean) obj).booleanValue());
        return O00DO0oOO.OOO;
    }

    public final void invoke(boolean bool) {
        // Updates the in-memory flag and the stored preference together so both hold the same
        // value.
        if(!oDO0ODDD.DOD0Oo00(bool, AppSettings.advanceIncomeEnable)) {
            AppSettings.advanceIncomeEnable = bool;
            YiYuApp.getInstance().getAppPreferences().setAdvanceIncomeEnable(bool);
        }
    }

    public AdvanceIncomeSwitch() {
        super(1);
    }
}
