/*
 * WorkManager constraint controller for work that needs an unmetered network. It watches the
 * shared network state tracker and applies only to work whose required network type is UNMETERED.
 * Such work counts as constrained while the network is disconnected or metered.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class UnmeteredConstraintController extends ConstraintController {
    @Override
    public boolean hasConstraint(WorkInfoMapper workInfoMapper) {
        return workInfoMapper.constraints.requiredNetworkType == NetworkType.UNMETERED;
    }

    public UnmeteredConstraintController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean isConstrained(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // Examples: connected and metered gives constrained; disconnected gives constrained;
        // connected and unmetered gives not constrained.
        return !networkState.connected || networkState.metered;
    }
}
