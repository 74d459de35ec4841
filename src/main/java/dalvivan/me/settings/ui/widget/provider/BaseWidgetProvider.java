/*
 * Gives each home-screen widget provider the same lifecycle handling. Every callback logs the
 * concrete subclass name under the RecordWidget tag, and onUpdate starts RecordWidgetService. An
 * APPWIDGET_UPDATE broadcast is handed to the subclass's updateWidget, which builds one
 * RemoteViews and pushes it through updateAllWidgets. super.onReceive already dispatches an update
 * broadcast that carries widget ids to onUpdate. So one such broadcast both starts the service and
 * runs updateWidget.
 */
package dalvivan.me.settings.ui.widget.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import dalvivan.me.base.widget.RecordWidgetService;
import dalvivan.me.lightbookkeeping.CommonUtils;

public abstract class BaseWidgetProvider extends AppWidgetProvider {
    /**
     * Applies the same RemoteViews to every widget id registered for componentName, so all placed
     * instances of a provider show identical content; with none placed the loop does nothing.
     */
    public void updateAllWidgets(Context context, ComponentName componentName, RemoteViews remoteViews) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(componentName);
        for (int i = 0; i < widgetIds.length; i++) {
            appWidgetManager.updateAppWidget(widgetIds[i], remoteViews);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
            Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        CommonUtils.logDebug("RecordWidget", "onAppWidgetOptionsChanged() - " + getClass().getSimpleName());
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        CommonUtils.logDebug("RecordWidget",
                "onDeleted(" + (appWidgetIds != null ? appWidgetIds.length : 0) + ") - " + getClass().getSimpleName());
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        CommonUtils.logDebug("RecordWidget", "onDisabled() - " + getClass().getSimpleName());
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        CommonUtils.logDebug("RecordWidget", "onEnabled() - " + getClass().getSimpleName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first, so the framework's own dispatch to onUpdate, onDeleted and the other
        // callbacks happens before the update check below.
        super.onReceive(context, intent);
        CommonUtils.logDebug("RecordWidget", "onReceive() - " + getClass().getSimpleName());
        CommonUtils.logDebug("RecordWidget", "onReceive(intent): " + intent);
        if (context == null) {
            return;
        }
        if (intent == null) {
            return;
        }
        // The literal is the value of AppWidgetManager.ACTION_APPWIDGET_UPDATE. Enable, disable,
        // delete and option broadcasts stop here after super has handled them.
        if (!"android.appwidget.action.APPWIDGET_UPDATE".equals(intent.getAction())) {
            return;
        }
        CommonUtils.logDebug("RecordWidget", "Start updating widget");
        updateWidget(context, intent);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        CommonUtils.logDebug("RecordWidget", "OnRestored() - " + getClass().getSimpleName());
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        CommonUtils.logDebug("RecordWidget", "onUpdate() - " + getClass().getSimpleName());
        // The service is started only with a non-null context.
        if (context != null) {
            RecordWidgetService.Companion.start(context);
        }
    }

    /**
     * onReceive calls this only with a non-null context and an intent whose action is
     * APPWIDGET_UPDATE.
     */
    public abstract void updateWidget(Context context, Intent intent);
}
