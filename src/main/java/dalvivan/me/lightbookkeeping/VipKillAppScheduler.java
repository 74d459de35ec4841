/*
 * Decides, from the current user session, whether to queue a background job, and returns that
 * decision. A user who is not logged in or not VIP gets false and nothing is queued. For a VIP
 * user the result is false only when the VIP type is not -1 and the user is inactive; otherwise it
 * is true. With a true result, a one-time BSWorker request is enqueued unless the mode is Skip,
 * and its KEY_KILL_APP input is true only for KillApp.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.helper.bedbugoops.BSWorker;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

public final class VipKillAppScheduler {

    public static final VipKillAppScheduler instance = new VipKillAppScheduler();

    public final boolean enqueueKillAppWork(Messages mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        boolean isVip;
        if (UserSession.currentUser != null && UserSession.loggedIn && UserSession.currentUser != null) {
            UserInfo user = UserSession.currentUser;
            if (user != null) {
                Intrinsics.checkNotNullParameter(user, "$this$isVipUser");
                // A user counts as VIP when the flag is set, or when the VIP type is not -1 and
                // the expiry in epoch milliseconds is still ahead. An expiry one hour from now
                // counts, while an expiry equal to the current time does not.
                isVip = user.hasVipFlag()
                        || (user.getVipType() != -1 && user.getVipExpireDate() > System.currentTimeMillis());
            } else {
                isVip = false;
            }
        } else {
            isVip = false;
        }
        if (!isVip) {
            return false;
        }
        // The session is read again after the VIP check, so the second test uses the current value
        // of the user field.
        UserInfo user = UserSession.currentUser;
        boolean shouldKill;
        if (UserSession.loggedIn && UserSession.currentUser != null && user != null && user.getVipType() != -1
                && !user.isUserActive()) {
            shouldKill = false;
        } else {
            shouldKill = true;
        }
        // Skip keeps a true result but enqueues nothing, and any mode other than KillApp puts
        // false under KEY_KILL_APP.
        if (shouldKill && !Intrinsics.areEqual(mode, Messages.Skip.INSTANCE)) {
            boolean forceStop = Intrinsics.areEqual(mode, Messages.KillApp.INSTANCE);
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(BSWorker.class);
            builder.setInputData(new Data.Builder().putBoolean("KEY_KILL_APP", forceStop).build());
            WorkRequest request = builder.build();
            Intrinsics.checkNotNullExpressionValue(request, "OneTimeWorkRequestBuilde\u2026pp))\n            .build()");
            OneTimeWorkRequest workRequest = (OneTimeWorkRequest) request;
            // WorkManager is obtained from the application instance, not from an activity.
            WorkManager.getInstance(YiYuApp.getInstance()).enqueue(workRequest);
        }
        // The decision is logged on every path that passes the VIP check.
        AppUtils.logDebug(null, "ABC: " + shouldKill, 1);
        return shouldKill;
    }
}
