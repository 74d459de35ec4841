/*
 * WorkManager constraint controller driven by the shared battery charging tracker, applying only
 * to work whose constraints require charging.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class InvertedConstraintController extends ConstraintController {
    public InvertedConstraintController(Context context, TaskExecutor taskExecutor) {
        // The tracker comes from the TrackerHolder instance for this context and executor.
        super(TrackerHolder.getInstance(context, taskExecutor).batteryChargingTracker);
    }

    // Constrained while the tracked state is false
    @Override
    public boolean DOD0Oo00(Object o) {
        // Unboxes the value, so a null state would throw NullPointerException.
        return !(Boolean) o;
    }

    @Override
    public boolean OOO(WorkInfoMapper workInfo) {
        return workInfo.constraints.requiresCharging;
    }
}
