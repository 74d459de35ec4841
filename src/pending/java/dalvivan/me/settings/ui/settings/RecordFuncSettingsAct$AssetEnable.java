package dalvivan.me.settings.ui.settings;

import com.jeremyliao.liveeventbus.LiveEventBus;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.lightbookkeeping.Checks;
import dalvivan.me.lightbookkeeping.FeatureFlags;
import dalvivan.me.lightbookkeeping.Function2;
import dalvivan.me.lightbookkeeping.KotlinLambda;
import dalvivan.me.lightbookkeeping.UnitValue;
import dalvivan.me.lightbookkeeping.ViewUtils;

/**
 * Stateless switch listener shared through INSTANCE. It writes the asset flag and notifies
 * observers on the "AEC" channel.
 */
public final class RecordFuncSettingsAct$AssetEnable extends KotlinLambda implements Function2 {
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
        return UnitValue.INSTANCE;
    }

    /**
     * Only the first argument is used. An unchanged value writes nothing and posts nothing.
     */
    public final void invoke(boolean z, boolean z2) {
        FeatureFlags flags = FeatureFlags.INSTANCE;
        // Persist and broadcast only when the value actually changes.
        if (!Checks.areEqual(Boolean.valueOf(z), Boolean.valueOf(FeatureFlags.assetEnable))) {
            FeatureFlags.assetEnable = z;
            AppPreferences prefs = ViewUtils.appPreferences;
            if (prefs == null) {
                prefs = new AppPreferences();
                ViewUtils.appPreferences = prefs;
            }
            prefs.setAssetEnable(z);
            // Posted after the flag and preference are updated, so observers that read
            // FeatureFlags see the new value.
            LiveEventBus.get("AEC").post(Boolean.valueOf(z));
        }
    }
}
