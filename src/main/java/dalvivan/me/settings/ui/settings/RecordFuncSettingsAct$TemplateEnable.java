/*
 * Switch listener for the template item: a state that differs from AppSettings.templateEnable is
 * written to that static field and then persisted through the shared ViewUtils.appPreferences,
 * created on first use; unlike the asset and budget listeners, it posts no event.
 */
package dalvivan.me.settings.ui.settings;

import dalvivan.me.base.core.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.AppSettings;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import dalvivan.me.lightbookkeeping.ViewUtils;

public final class RecordFuncSettingsAct$TemplateEnable extends Lambda implements Function2 {
    public static final RecordFuncSettingsAct$TemplateEnable INSTANCE;

    public RecordFuncSettingsAct$TemplateEnable() {
        super(2);
    }

    static {
        // Built eagerly in the static initializer, so every screen setup hands the same object to
        // setOnSwitchChanged.
        RecordFuncSettingsAct$TemplateEnable recordFuncSettingsAct$TemplateEnable;
        recordFuncSettingsAct$TemplateEnable = new RecordFuncSettingsAct$TemplateEnable();
        INSTANCE = recordFuncSettingsAct$TemplateEnable;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z, boolean z2) {
        AppSettings flags = AppSettings.INSTANCE;
        // Persist only when the value actually changes.
        if (!Intrinsics.areEqual(Boolean.valueOf(z), Boolean.valueOf(AppSettings.templateEnable))) {
            AppSettings.templateEnable = z;
            AppPreferences prefs = ViewUtils.appPreferences;
            if (prefs == null) {
                prefs = new AppPreferences();
                ViewUtils.appPreferences = prefs;
            }
            prefs.setTemplateEnable(z);
        }
    }
}
