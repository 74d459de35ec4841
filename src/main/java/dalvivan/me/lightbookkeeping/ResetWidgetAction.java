/*
 * Dialog callback that restores the desktop widget defaults: alpha 255, rounded corners on, and
 * empty colour strings. It writes these both to the in-memory AppSettings fields and to the
 * persisted app preferences. It then refreshes any placed widgets and shows a success toast
 * through ToastUtil.finishActivityAfterToast. Finally it has the captured activity reload from
 * settings.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.widget.RecordWidgetService;
import dalvivan.me.settings.ui.widget.DesktopWidgetActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetWidgetAction extends Lambda implements Function1 {
    @Override
    public Object invoke(Object dialog) {
        invoke((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppSettings.widgetAlpha = 255;
        AppSettings.widgetCorner = Boolean.TRUE;
        AppSettings.widgetBgColor = "";
        AppSettings.widgetPrimaryTextColor = "";
        AppSettings.widgetSecondaryTextColor = "";
        // Preferences are written separately from AppSettings, so changing one default means
        // changing it in both blocks to keep them in step.
        YiYuApp.getInstance().getAppPreferences().setWidgetAlpha(255);
        YiYuApp.getInstance().getAppPreferences().setWidgetCorner(true);
        YiYuApp.getInstance().getAppPreferences().setWidgetBgColor("");
        YiYuApp.getInstance().getAppPreferences().setWidgetPrimaryTextColor("");
        YiYuApp.getInstance().getAppPreferences().setWidgetSecondaryTextColor("");
        // The trailing 1 is a Kotlin default-argument mask, so the null first argument is replaced
        // by that parameter's default.
        RecordWidgetService.Companion.updateWidgetsIfPresent$default(RecordWidgetService.Companion, null, 1);
        DesktopWidgetActivity activity = this.activity;
        String string = activity.getString(StringRes.reset_success);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.reset_success)");
        ToastUtil.finishActivityAfterToast(activity, string);
        this.activity.refreshFromSettings();
    }

    public ResetWidgetAction(DesktopWidgetActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final DesktopWidgetActivity activity;
}
