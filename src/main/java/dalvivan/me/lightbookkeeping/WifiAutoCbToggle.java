/*
 * Shared stateless callback, reached through INSTANCE, that persists a boolean toggle. When the
 * value differs from the static AppSettings.autoCbViaWifi, it updates that field and then the app
 * preferences, so an unchanged value causes no write. Unlike AssetUseToggleHandler, it updates no
 * UI.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.base.core.YiYuApp;

public final class WifiAutoCbToggle extends Lambda implements Function1 {

    public static final WifiAutoCbToggle INSTANCE = new WifiAutoCbToggle();

    public WifiAutoCbToggle() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Unboxing throws on a null or non-Boolean argument.
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * Stores the auto CB over wifi setting when it changed.
     */
    public final void invoke(boolean p1) {
        AppSettings settings = AppSettings.INSTANCE;
        if (!Intrinsics.areEqual(p1, AppSettings.autoCbViaWifi)) {
            AppSettings.autoCbViaWifi = p1;
            YiYuApp.getInstance().getAppPreferences().setAutoCBViaWifi(p1);
        }
    }
}
