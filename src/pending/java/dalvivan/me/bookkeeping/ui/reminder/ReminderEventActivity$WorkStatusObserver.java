package dalvivan.me.bookkeeping.ui.reminder;

import androidx.lifecycle.Observer;

import java.util.List;

import dalvivan.me.lightbookkeeping.GeneralUtils;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.ListUtils;
import dalvivan.me.lightbookkeeping.WorkStatusInfo;

/**
 * Logs the state of the first work entry for the reminder worker, for diagnostics only. It holds
 * no state, so one shared INSTANCE serves every activity.
 */
public final class ReminderEventActivity$WorkStatusObserver<T> implements Observer {

    public static final ReminderEventActivity$WorkStatusObserver INSTANCE = new ReminderEventActivity$WorkStatusObserver<>();

    @Override
    public void onChanged(Object t) {
        List<WorkStatusInfo> workStatus = (List<WorkStatusInfo>) t;
        // A null or empty list means nothing is enqueued under that work name.
        if (workStatus == null || workStatus.isEmpty()) {
            GeneralUtils.logInfo("TAG_REMINDER", "Task is empty");
            return;
        }
        WorkStatusInfo workInfo = (WorkStatusInfo) ListUtils.first(workStatus);
        Intrinsics.checkNotNullExpressionValue(workInfo, "workInfo");
        GeneralUtils.logInfo("TAG_REMINDER", "Task status：" + workInfo.state);
    }
}
