/*
 * Switch listener for the asset item: a changed value is stored in AppSettings.assetEnable,
 * persisted through the shared ViewUtils.appPreferences (created on first use), and then posted as
 * a Boolean on the LiveEventBus channel "AEC" so observers of that key receive it.
 */
package dalvivan.me.settings.ui.settings;

import com.jeremyliao.liveeventbus.LiveEventBus;

import dalvivan.me.base.core.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.AppSettings;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.ViewUtils;

public final class RecordFuncSettingsAct$AssetEnable extends Lambda implements Function2 {
    public static final RecordFuncSettingsAct$AssetEnable INSTANCE;

    public RecordFuncSettingsAct$AssetEnable() {
        super(2);
    }

    static {
        RecordFuncSettingsAct$AssetEnable recordFuncSettingsAct$AssetEnable;
        recordFuncSettingsAct$AssetEnable = new RecordFuncSettingsAct$AssetEnable();
        INSTANCE = recordFuncSettingsAct$AssetEnable;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z, boolean z2) {
        AppSettings flags = AppSettings.INSTANCE;
        // Persist and broadcast only when the value actually changes.
        if (!Intrinsics.areEqual(Boolean.valueOf(z), Boolean.valueOf(AppSettings.assetEnable))) {
            AppSettings.assetEnable = z;
            AppPreferences prefs = ViewUtils.appPreferences;
            // A null shared preferences object is created here and stored back into ViewUtils, so
            // later listeners reuse the same instance.
            if (prefs == null) {
                prefs = new AppPreferences();
                ViewUtils.appPreferences = prefs;
            }
            prefs.setAssetEnable(z);
            // Posted after the field and preferences are updated, so an observer that reads
            // AppSettings.assetEnable sees the new value; an unchanged value posts nothing.
            LiveEventBus.get("AEC").post(Boolean.valueOf(z));
        }
    }
}
