package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.widget.RecordWidgetService;
import dalvivan.me.settings.ui.widget.DesktopWidgetActivity;

public final class ResetWidgetAction extends LambdaBase implements UnaryFunction {
    @Override
    public Object invoke(Object dialog) {
        invoke((DDD0) dialog);
        return O00DO0oOO.OOO;
    }

    /**
     * Resets the widget style in the static fields and in preferences to the same values, so the
     * two agree.
     */
    public final void invoke(DDD0 it) {
        oDO0ODDD.D00O0Oo(it, "it");
        WidgetStyle.widgetAlpha = 255;
        WidgetStyle.widgetCorner = Boolean.TRUE;
        WidgetStyle.widgetBgColor = "";
        WidgetStyle.widgetPrimaryTextColor = "";
        WidgetStyle.widgetSecondaryTextColor = "";
        YiYuApp.getInstance().getAppPreferences().setWidgetAlpha(255);
        YiYuApp.getInstance().getAppPreferences().setWidgetCorner(true);
        YiYuApp.getInstance().getAppPreferences().setWidgetBgColor("");
        YiYuApp.getInstance().getAppPreferences().setWidgetPrimaryTextColor("");
        YiYuApp.getInstance().getAppPreferences().setWidgetSecondaryTextColor("");
        // Widgets are updated only after both the fields and the preferences hold the new values.
        RecordWidgetService.Companion.updateWidgetsIfPresent$default(RecordWidgetService.companion, null, 1);
        DesktopWidgetActivity activity = this.activity;
        String string = activity.getString(StringRes.reset_success);
        oDO0ODDD.OD(string, "getString(R.string.reset_success)");
        ToastUtil.toastAndFinish(activity, string);
        // Runs after toastAndFinish, on the same activity that was just asked to finish.
        this.activity.refreshFromSettings();
    }

    public ResetWidgetAction(DesktopWidgetActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final DesktopWidgetActivity activity;
}
