/*
 * Switch listener for the budget item: a changed value is stored in AppSettings.budgetOpen and
 * persisted through the shared ViewUtils.appPreferences, which is created on first use; the value
 * is then posted on the LiveEventBus channel "BEC" whether or not it changed.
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

public final class RecordFuncSettingsAct$BudgetOpen extends Lambda implements Function2 {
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
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z, boolean z2) {
        AppSettings flags = AppSettings.INSTANCE;
        // Persist only when the value changes, but always broadcast it.
        if (!Intrinsics.areEqual(Boolean.valueOf(z), Boolean.valueOf(AppSettings.budgetOpen))) {
            AppSettings.budgetOpen = z;
            AppPreferences prefs = ViewUtils.appPreferences;
            // Lazy creation shares one AppPreferences with the other switch listeners through the
            // static ViewUtils field.
            if (prefs == null) {
                prefs = new AppPreferences();
                ViewUtils.appPreferences = prefs;
            }
            prefs.setBudgetOpen(z);
        }
        LiveEventBus.get("BEC").post(Boolean.valueOf(z));
    }
}
