package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.helper.bb.BSWorker;

public final class VipKillAppScheduler {

    public static final VipKillAppScheduler instance = new VipKillAppScheduler();

    /**
     * Returns false for anyone who is not a logged-in VIP. Otherwise it returns shouldKill, and
     * enqueues BSWorker when that is true and mode is not Skip.
     */
    public final boolean enqueueKillAppWork(Messages mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        boolean isVip;
        if (UserSession.user != null && UserSession.loggedIn && UserSession.user != null) {
            UserInfo user = UserSession.user;
            if (user != null) {
                Intrinsics.checkNotNullParameter(user, "$this$isVipUser");
                // VIP means a permanent VIP, or a vip type other than -1 whose expiry time, in
                // milliseconds, lies after now.
                isVip = CoroutineUtils.isPermanentVip(user)
                        || (user.getVipType() != -1 && user.getVipExpireTime() > System.currentTimeMillis());
            } else {
                isVip = false;
            }
        } else {
            isVip = false;
        }
        if (!isVip) {
            return false;
        }
        UserInfo user = UserSession.user;
        boolean shouldKill;
        // Given VIP status, this stays true only when the vip type is -1 or the user is flagged.
        if (UserSession.loggedIn && UserSession.user != null && user != null && user.getVipType() != -1
                && !CoroutineUtils.isVipFlagged(user)) {
            shouldKill = false;
        } else {
            shouldKill = true;
        }
        if (shouldKill && !Intrinsics.areEqual(mode, Messages.Skip.INSTANCE)) {
            // Kill puts true under KEY_KILL_APP, and any other non-Skip mode puts false.
            boolean forceStop = Intrinsics.areEqual(mode, Messages.Kill.INSTANCE);
            WorkRequestBase.Builder builder = new OneOffWorkRequest.Builder(BSWorker.class);
            builder.workSpec.input = CoroutineUtils.workDataOf(new Pair<>("KEY_KILL_APP", forceStop));
            WorkRequestBase request = builder.build();
            Intrinsics.checkNotNullExpressionValue(request, "OneTimeWorkRequestBuilde\u2026pp))\n            .build()");
            OneOffWorkRequest workRequest = (OneOffWorkRequest) request;
            WorkManagerHelper.getInstance(YiYuApp.getInstance()).enqueue(workRequest);
        }
        KtExtensions.debugLog(null, "ABC: " + shouldKill, 1);
        return shouldKill;
    }
}
