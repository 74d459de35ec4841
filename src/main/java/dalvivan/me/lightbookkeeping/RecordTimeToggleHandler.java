package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;

public final class RecordTimeToggleHandler extends BaseLambda implements OneArgFunction {
    public final NegativeSupportToggle refreshUiDesc;

    @Override
    public Object invoke(Object o) {
        invoke(((Boolean) o).booleanValue());
        return UnitValue.INSTANCE;
    }

    public RecordTimeToggleHandler(NegativeSupportToggle negativeSupportToggle) {
        super(1);
        this.refreshUiDesc = negativeSupportToggle;
    }

    public final void invoke(boolean z) {
        // Preferences are written only when the value actually changes.
        if (!Checks.areEqual(z, AppSettings.recordTime)) {
            AppSettings.recordTime = z;
            YiYuApp.getInstance().getAppPreferences().setRecordTime(z);
        }
        // The description refreshes on every toggle, even if nothing changed.
        this.refreshUiDesc.invoke(z);
    }
}
