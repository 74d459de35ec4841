/*
 * Switch listener for the advance-income item: when the switch's new state differs from
 * AppSettings.advanceIncomeEnable, it updates that static field and then writes the value through
 * the shared ViewUtils.appPreferences, which it creates and stores first if that is still null.
 */
package dalvivan.me.settings.ui.settings;

import dalvivan.me.base.core.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.AppSettings;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.ViewUtils;

public final class RecordFuncSettingsAct$AdvanceIncomeEnable extends Lambda implements Function2 {
    /**
     * Single shared instance, since the lambda captures no state; the settings screen passes this
     * same object as the listener.
     */
    public static final RecordFuncSettingsAct$AdvanceIncomeEnable INSTANCE;

    public RecordFuncSettingsAct$AdvanceIncomeEnable() {
        super(2);
    }

    static {
        RecordFuncSettingsAct$AdvanceIncomeEnable recordFuncSettingsAct$AdvanceIncomeEnable;
        recordFuncSettingsAct$AdvanceIncomeEnable = new RecordFuncSettingsAct$AdvanceIncomeEnable();
        INSTANCE = recordFuncSettingsAct$AdvanceIncomeEnable;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Bridge for untyped Function2 callers: both arguments are unboxed, so a null or
        // non-Boolean argument throws, and Unit is returned as the required Object.
        invoke(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z, boolean z2) {
        AppSettings flags = AppSettings.INSTANCE;
        // Persist only when the value actually changes.
        if (!Intrinsics.areEqual(Boolean.valueOf(z), Boolean.valueOf(AppSettings.advanceIncomeEnable))) {
            AppSettings.advanceIncomeEnable = z;
            AppPreferences prefs = ViewUtils.appPreferences;
            if (prefs == null) {
                prefs = new AppPreferences();
                ViewUtils.appPreferences = prefs;
            }
            prefs.setAdvanceIncomeEnable(z);
        }
    }
}
