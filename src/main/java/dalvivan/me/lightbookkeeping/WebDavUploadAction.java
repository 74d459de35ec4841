/*
 * Starts a manual WebDAV backup upload from the backup screen and reports its progress. invoke
 * runs startBackupUpload, which first works out whether the current user is a VIP. It then raises
 * the view model's loading flag, enqueues a one-time WebDAVUploadBackupWorker, and observes that
 * request's WorkInfo under the activity's lifecycle. The observer shows a toast when the work is
 * running, succeeds or fails, and lowers the loading flag once the work reaches a finished state.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.lifecycle.Observer;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.workers.WebDAVUploadBackupWorker;
import dalvivan.me.sync.ui.backup.BackupActivity;

/**
 * Zero-argument function object that keeps the backup activity, whose view model, strings and
 * lifecycle the upload flow uses.
 */
public final class WebDavUploadAction extends Lambda implements Function0 {
    public final BackupActivity activity;

    @Override
    public Object invoke() {
        startBackupUpload();
        return Unit.INSTANCE;
    }

    /**
     * A logged-in user counts as VIP if they are a lifetime VIP, or if vipType is not -1 and the
     * expiry is later than now; e.g. vipType 1 expiring in an hour is VIP, and the same user with
     * a past expiry is not.
     */
    public final void startBackupUpload() {
        boolean isVip;
        if (UserSession.currentUser != null && UserSession.loggedIn && UserSession.currentUser != null) {
            UserInfo user = UserSession.currentUser;
            if (user != null) {
                Intrinsics.checkNotNullParameter(user, "$this$isVipUser");
                if (!CreditDetailExtKt.isLifetimeVip(user) && (user.getVipType() == -1 || user.getVipExpireDate() <= System.currentTimeMillis())) {
                    isVip = false;
                } else {
                    isVip = true;
                }
            } else {
                isVip = false;
            }
        } else {
            isVip = false;
        }
        // Returns early only when isVip holds but the current user is null; in every other case
        // the upload goes ahead, VIP or not.
        if (isVip && UserSession.currentUser == null) {
            return;
        }
        // Loading is raised before enqueueing and stays set until the observer sees a finished
        // state.
        this.activity.getViewModel().loading.setValue(true);
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WebDAVUploadBackupWorker.class);
        // KEY_MODE_AUTO set to false tells the worker this upload was started by hand rather than
        // automatically.
        Data buildInputData = CoroutineUtils.workDataOf(new Pair<>("KEY_MODE_AUTO", Boolean.FALSE));
        builder.setInputData(buildInputData);
        OneTimeWorkRequest build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "OneTimeWorkRequestBuilde\u2026\n                .build()");
        OneTimeWorkRequest oneTimeWorkRequest = build;
        WorkManager.getInstance(YiYuApp.getInstance()).enqueue(oneTimeWorkRequest);
        // The LiveData is looked up by this request's id, so only this upload's states arrive, and
        // only while the activity's lifecycle allows delivery.
        WorkManager.getInstance(YiYuApp.getInstance()).getWorkInfoByIdLiveData(oneTimeWorkRequest.getId()).observe(this.activity, new Observer() {
            @Override
            public void onChanged(Object value) {
                WorkInfo workInfo = (WorkInfo) value;
                if (workInfo != null) {
                    // Ordinals follow WorkInfo.State order: 1 is RUNNING, 2 SUCCEEDED and 3
                    // FAILED; ENQUEUED, BLOCKED and CANCELLED go to the debug log.
                    int ordinal = workInfo.getState().ordinal();
                    if (ordinal == 1) {
                        BackupActivity backupActivity = WebDavUploadAction.this.activity;
                        String string = backupActivity.getString(BackupStringResources.web_dav_uploading);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.web_dav_uploading)");
                        UiExtKt.toastShort(backupActivity, string);
                    } else if (ordinal == 2) {
                        BackupActivity backupActivity2 = WebDavUploadAction.this.activity;
                        String string2 = backupActivity2.getString(BackupStringResources.web_dav_upload_success);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.web_dav_upload_success)");
                        UiExtKt.toastShort(backupActivity2, string2);
                    } else if (ordinal != 3) {
                        AppUtils.logDebugWithDefaultTag(null, "\u4e0a\u4f20\u4efb\u52a1\u5176\u4ed6\u72b6\u6001...", 1);
                    } else {
                        // The worker's error message is read from its output data and put into the
                        // failure text; it is null if the worker stored none under that key.
                        String string3 = workInfo.getOutputData().getString("KEY_WORKER_ERROR_MESSAGE");
                        BackupActivity backupActivity3 = WebDavUploadAction.this.activity;
                        String string4 = backupActivity3.getString(BackupStringResources.web_dav_upload_failed, string3);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.web_dav_upload_failed, error)");
                        UiExtKt.toastShort(backupActivity3, string4);
                    }
                    WorkInfo.State state = workInfo.getState();
                    Intrinsics.checkNotNullExpressionValue(state, "workInfo.state");
                    // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so a cancelled
                    // upload also clears loading, though it shows no toast.
                    if (state.isFinished()) {
                        WebDavUploadAction.this.activity.getViewModel().loading.setValue(false);
                    }
                }
            }
        });
    }

    public WebDavUploadAction(BackupActivity backupActivity) {
        super(0);
        this.activity = backupActivity;
    }
}
