/*
 * Saves the widget "exit app" switch as soon as it changes. The shared INSTANCE is registered as
 * the settings item's checked-change listener. It unboxes the Boolean it receives and updates the
 * AppSettings field and the app preferences together.
 */
package dalvivan.me.settings.ui.widget;

import java.util.Objects;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DesktopWidgetActivity$ExitAppToggle extends Lambda implements Function1 {

    public static final DesktopWidgetActivity$ExitAppToggle INSTANCE = new DesktopWidgetActivity$ExitAppToggle();

    @Override
    public Object invoke(Object bool) {
        invoke(((Boolean) bool).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z) {
        // Comparing first skips a preferences write when the switch reports the value already
        // held.
        if (!Objects.equals(z, AppSettings.widgetExitApp)) {
            AppSettings.widgetExitApp = z;
            YiYuApp.getInstance().getAppPreferences().setWidgetExitApp(z);
        }
    }

    public DesktopWidgetActivity$ExitAppToggle() {
        super(1);
    }
}
