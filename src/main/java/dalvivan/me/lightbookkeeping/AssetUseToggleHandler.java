/*
 * Forwards a toggle's checked state to the wrapped AssetModeToggleListener, then persists it. The
 * static AppSettings.assetUseByCategory field and the app preferences are written only when the
 * new value differs from the cached one, so repeated identical toggles cause no preference write.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AssetUseToggleHandler extends Lambda implements Function1 {
    public final AssetModeToggleListener $updateUi$1;

    public AssetUseToggleHandler(AssetModeToggleListener updateUi) {
        super(1);
        this.$updateUi$1 = updateUi;
    }

    @Override
    public Object invoke(Object o) {
        // Unboxes the argument, so a null or non-Boolean value throws before any work is done.
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * Updates the UI, then stores the asset setting when it changed.
     */
    public final void invoke(boolean isChecked) {
        // The UI update runs first and runs on every call, even when the stored value is
        // unchanged.
        $updateUi$1.invoke(isChecked);
        AppSettings settings = AppSettings.INSTANCE;
        if (!Intrinsics.areEqual(isChecked, AppSettings.assetUseByCategory)) {
            AppSettings.assetUseByCategory = isChecked;
            YiYuApp.getInstance().getAppPreferences().setAssetUseByCategory(isChecked);
        }
    }
}
