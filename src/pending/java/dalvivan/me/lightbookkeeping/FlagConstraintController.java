/*
 * Ties WorkManager work whose constraints set requiresFlag to the flag tracker from
 * ConstraintTrackers. Such work counts as constrained while the tracked Boolean is false.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class FlagConstraintController extends ConstraintController {

    @Override
    public boolean isConstrained(Object value) {
        // Unboxing needs a non-null Boolean; null would throw NullPointerException.
        return !(Boolean) value;
    }

    @Override
    public boolean hasConstraint(WorkInfoMapper workSpec) {
        return workSpec.constraints.requiresFlag;
    }

    public FlagConstraintController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).flagTracker);
    }

}
