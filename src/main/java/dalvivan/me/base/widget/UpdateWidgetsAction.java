/*
 * A zero-argument Kotlin function object that, when invoked, enqueues RecordWidgetService through
 * JobIntentService so the widget figures are recomputed. It holds the caller's context and
 * resolves the application context only when it runs.
 */
package dalvivan.me.base.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 把RecordWidgetService的任务加入队列，以刷新widget数据
 */
public final class UpdateWidgetsAction extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;

    public UpdateWidgetsAction(Context context) {
        // An arity of 0 matches Function0.
        super(0);
        this.context = context;
    }

    @Override
    public Unit invoke() {
        updateWidgets();
        return Unit.INSTANCE;
    }

    public final void updateWidgets() {
        Context trueContext = this.context.getApplicationContext();
        // If the stored context gives no application context, the app singleton's context is used
        // instead.
        if (trueContext == null) trueContext = YiYuApp.getInstance().getApplicationContext();

        if (trueContext != null) {
            // 用JobIntentService来更新所有的
            Intent i = new Intent();
            ComponentName component = new ComponentName(trueContext, RecordWidgetService.class);
            // Job id 1 is used on every enqueue; JobIntentService needs one fixed id per service
            // class. The intent is empty because onHandleIntent never reads it.
            JobIntentService.enqueueWork(trueContext, component, 1, i);
        }
    }
}
