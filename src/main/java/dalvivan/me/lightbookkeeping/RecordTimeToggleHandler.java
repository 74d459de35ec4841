/*
 * Callback for a boolean toggle that stores the value in the in-memory recordTime setting and in
 * the app preferences, then passes the value on to the refresh callback.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordTimeToggleHandler extends Lambda implements Function1 {
    public final NegativeSupportToggle refreshUiDesc;

    @Override
    public Object invoke(Object o) {
        // Unboxes the argument, so a null or a non-Boolean argument throws.
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public RecordTimeToggleHandler(NegativeSupportToggle negativeSupportToggle) {
        super(1);
        this.refreshUiDesc = negativeSupportToggle;
    }

    public final void invoke(boolean z) {
        // Writes only when the value changes. If recordTime is already true and z is true, neither
        // the field nor the preferences are touched, but the refresh callback still runs.
        if (!Intrinsics.areEqual(z, AppSettings.recordTime)) {
            AppSettings.recordTime = z;
            YiYuApp.getInstance().getAppPreferences().setRecordTime(z);
        }
        this.refreshUiDesc.invoke(z);
    }
}
