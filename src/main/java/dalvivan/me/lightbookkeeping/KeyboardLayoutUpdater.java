/*
 * Handles a chosen keyboard layout. It saves the layout to AppSettings and the app preferences
 * only when it differs from the current value, then passes it to the UI action.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class KeyboardLayoutUpdater extends Lambda implements Function1 {

    public final KeyboardLayoutAction updateUi;

    public KeyboardLayoutUpdater(KeyboardLayoutAction updateUi) {
        super(1);
        this.updateUi = updateUi;
    }

    @Override
    public Object invoke(Object o) {
        invoke(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int layout) {
        // An unchanged layout skips the preferences write, while the UI update below runs either
        // way.
        if (layout != AppSettings.keyboardLayout) {
            AppSettings.keyboardLayout = layout;
            YiYuApp.getInstance().getAppPreferences().setKeyboardLayout(layout);
        }
        updateUi.invoke(layout);
    }
}
