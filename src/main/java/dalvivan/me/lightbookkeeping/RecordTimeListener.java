package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Switch of the record settings' keyboard-vibrate item: stores whether the keyboard vibrates. The setting is written only when it changes. */
public final class RecordTimeListener extends Lambda implements Function1 {
    public static final RecordTimeListener INSTANCE = new RecordTimeListener();

    public RecordTimeListener() {
        super(1);
    }

    @Override
    public Object invoke(Object checked) {
        invoke(((Boolean) checked).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean checked) {
        if (!Intrinsics.areEqual(checked, AppSettings.keyboardVibrate)) {
            AppSettings.keyboardVibrate = checked;
            YiYuApp.getInstance().getAppPreferences().setKeyboardVibrate(checked);
        }
    }
}
