/*
 * Handles a switch's new Boolean state for automatic local backup. When the state differs from the
 * cached AppSettings.autoLocalBackup, it updates that cached field and then saves the same value
 * through the app's preferences.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.base.core.YiYuApp;

public final class AutoBackupToggle extends Lambda implements Function1 {

    public static final AutoBackupToggle INSTANCE = new AutoBackupToggle();

    @Override
    public Object invoke(Object value) {
        // The generic entry point unboxes its argument, so any non-Boolean value fails here with a
        // ClassCastException.
        this.invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean enabled) {
        AppSettings settings = AppSettings.INSTANCE;
        // Repeating the current state does nothing, so preferences are written only on a real
        // change.
        if (!Intrinsics.areEqual(enabled, AppSettings.autoLocalBackup)) {
            AppSettings.autoLocalBackup = enabled;
            YiYuApp.getInstance().getAppPreferences().setAutoLocalBackup(enabled);
        }
    }

    public AutoBackupToggle() { super(1); }
}
