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
 * Stateless switch listener shared through INSTANCE. It writes the budget flag and notifies
 * observers on the "BEC" channel.
 */
public final class RecordFuncSettingsAct$BudgetOpen extends KotlinLambda implements Function2 {
    public static final RecordFuncSettingsAct$BudgetOpen INSTANCE;

    public RecordFuncSettingsAct$BudgetOpen() {
        super(2);
    }

    static {
        RecordFuncSettingsAct$BudgetOpen recordFuncSettingsAct$BudgetOpen;
        recordFuncSettingsAct$BudgetOpen = new RecordFuncSettingsAct$BudgetOpen();
        INSTANCE = recordFuncSettingsAct$BudgetOpen;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
        return UnitValue.INSTANCE;
    }

    /**
     * Only the first argument is used. The preference is written only when the value differs from
     * the in-memory flag.
     */
    public final void invoke(boolean z, boolean z2) {
        FeatureFlags flags = FeatureFlags.INSTANCE;
        // Persist only when the value changes, but always broadcast it.
        if (!Checks.areEqual(Boolean.valueOf(z), Boolean.valueOf(FeatureFlags.budgetOpen))) {
            FeatureFlags.budgetOpen = z;
            AppPreferences prefs = ViewUtils.appPreferences;
            if (prefs == null) {
                prefs = new AppPreferences();
                ViewUtils.appPreferences = prefs;
            }
            prefs.setBudgetOpen(z);
        }
        // This post sits outside the change check, so observers receive every call, including
        // repeats of the current value.
        LiveEventBus.get("BEC").post(Boolean.valueOf(z));
    }
}
