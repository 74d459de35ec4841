package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Switch of the lab's home-load item: stores whether the home page loads more records. The setting is written only when it changes. */
public final class LabStatsSwitchListener extends Lambda implements Function1 {
    public static final LabStatsSwitchListener INSTANCE = new LabStatsSwitchListener();

    public LabStatsSwitchListener() {
        super(1);
    }

    @Override
    public Object invoke(Object checked) {
        invoke(((Boolean) checked).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean checked) {
        if (!Intrinsics.areEqual(checked, AppSettings.homeLoadEnable)) {
            AppSettings.homeLoadEnable = checked;
            YiYuApp.getInstance().getAppPreferences().setHomeLoadEnable(checked);
        }
    }
}
