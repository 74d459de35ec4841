/*
 * Keeps the asset feature flag and the debt system switch consistent when the asset toggle on the
 * laboratory settings screen changes. If the new value differs from AppSettings.assetEnable, the
 * flag is updated in memory, saved through the app preferences and posted on the
 * ASSET_ENABLE_CHANGED event channel. Turning it off also forces the debt system setting off and
 * unchecks its switch.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.settings.ui.lab.LaboratoryActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AssetEnableToggle extends Lambda implements Function1 {
    public final LaboratoryActivity this$0;

    public AssetEnableToggle(LaboratoryActivity laboratoryActivity) {
        super(1);
        this.this$0 = laboratoryActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z) {
        if (!Intrinsics.areEqual(z, AppSettings.assetEnable)) {
            AppSettings.assetEnable = z;
            YiYuApp.getInstance().getAppPreferences().setAssetEnable(z);
            LiveEventBus.get("ASSET_ENABLE_CHANGED").post(Boolean.valueOf(z));
        }
        if (!z) {
            AppSettings.setDebtSystemEnable(false);
            SwitchCompat switchButton = LaboratoryActivity.getBinding(this.this$0).debtSystemItem.getSwitchButton();
            if (switchButton != null) {
                switchButton.setChecked(false);
            }
        }
        // Runs on every call, even when the flag was unchanged, so the debt switch is enabled
        // exactly when z is true.
        CompoundButton switchButton2 = LaboratoryActivity.getBinding(this.this$0).debtSystemItem.getSwitchButton();
        if (switchButton2 != null) {
            switchButton2.setEnabled(z);
        }
    }
}
