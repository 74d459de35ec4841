/*
 * Writes the state of the reminder WorkManager job to the log under TAG_REMINDER whenever the
 * watched work list changes. It touches no UI.
 */
package dalvivan.me.bookkeeping.ui.reminder;

import androidx.lifecycle.Observer;

import java.util.List;

import androidx.work.WorkInfo;
import dalvivan.me.lightbookkeeping.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderEventActivity$WorkStatusObserver<T> implements Observer {

    /**
     * Holds no state, so the activity registers this single shared instance.
     */
    public static final ReminderEventActivity$WorkStatusObserver INSTANCE = new ReminderEventActivity$WorkStatusObserver<>();

    @Override
    public void onChanged(Object t) {
        List<WorkInfo> workStatus = (List<WorkInfo>) t;
        // A null or empty list, such as when no work with that name exists, is logged as empty.
        if (workStatus == null || workStatus.isEmpty()) {
            AppUtils.logInfo("TAG_REMINDER", "Task is empty");
            return;
        }
        // Only the first entry's state is logged.
        WorkInfo workInfo = workStatus.get(0);
        Intrinsics.checkNotNullExpressionValue(workInfo, "workInfo");
        AppUtils.logInfo("TAG_REMINDER", "Task status：" + workInfo.getState());
    }
}
