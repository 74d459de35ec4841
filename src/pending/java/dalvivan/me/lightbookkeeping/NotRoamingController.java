/*
 * Decides whether work that needs a not-roaming network may run, based on the network state
 * tracker obtained from ConstraintTrackers.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NotRoamingController extends ConstraintController {
    public static final String TAG = WorkLogger.createTag("NetworkNotRoamingCtrlr");

    public NotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean hasConstraint(WorkInfoMapper mapper) {
        // Only work whose required network type is NOT_ROAMING is handled by this controller.
        return mapper.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrained(Object o) {
        NetworkStatus state = (NetworkStatus) o;
        boolean z = true;
        if (Build.VERSION.SDK_INT < 24) {
            WorkLogger logger = WorkLogger.getInstance();
            String str = TAG;
            logger.debug(str, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
            // Before API 24 roaming is not checked, so only a missing connection counts as
            // constrained.
            return !state.connected;
        }
        // From API 24 on, work stays constrained unless both flags hold; for example, a connected
        // but roaming network returns true.
        if (state.connected && state.notRoaming) {
            z = false;
        }
        return z;
    }
}
