package dalvivan.me.lightbookkeeping;

import android.annotation.SuppressLint;

import androidx.work.Operation;

import java.util.Collections;
import java.util.List;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkEnqueuer {
    /**
     * Enqueues a single work request, keeping already existing work.
     *
     * @param work the request to enqueue
     * @return An {@link Operation} that can be used to monitor the status of the
     *         enqueueing of your work
     */
    public final Operation enqueue(SingleWorkRequest work) {
        List<SingleWorkRequest> workList = Collections.singletonList(work);
        // Every subclass must be a WorkManagerHelper, or this cast throws ClassCastException.
        WorkManagerHelper helper = (WorkManagerHelper) this;
        if (workList.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        // KEEP leaves already existing work in place.
        return new WorkChain(helper, null, ExistingWorkMode.KEEP, workList, null).enqueue();
    }
}
