package dalvivan.me.base.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AbstractLambda;
import dalvivan.me.lightbookkeeping.NoArgFunction;
import dalvivan.me.lightbookkeeping.VoidResult;

/**
 * 把RecordWidgetService的任务加入队列，以刷新widget数据
 */
public final class UpdateWidgetsAction extends AbstractLambda implements NoArgFunction<VoidResult> {
    public final Context context;

    public UpdateWidgetsAction(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public VoidResult invoke() {
        updateWidgets();
        VoidResult result = VoidResult.INSTANCE;
        return result;
    }

    public final void updateWidgets() {
        // The application context is used rather than the given one. If it is null, the app
        // instance's context is used instead.
        Context trueContext = this.context.getApplicationContext();
        if (trueContext == null) trueContext = YiYuApp.getInstance().getApplicationContext();

        if (trueContext != null) {
            // 用JobIntentService来更新所有的
            Intent i = new Intent();
            ComponentName component = new ComponentName(trueContext, RecordWidgetService.class);
            // The lock is held across the enqueuer lookup and the enqueue, as JobIntentService's
            // own enqueueWork does. Job id 1 must stay the same for this component, or ensureJobId
            // throws.
            synchronized (JobIntentService.sLock) {
                JobIntentService.WorkEnqueuer worker = JobIntentService.getWorkEnqueuer(trueContext, component, true, 1);
                worker.ensureJobId(1);
                worker.enqueueWork(i);
            }
        }
    }
}
