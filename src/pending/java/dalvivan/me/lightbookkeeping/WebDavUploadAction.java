package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.workers.WebDAVUploadBackupWorker;
import dalvivan.me.sync.ui.backup.BackupActivity;

/**
 * Used as a no-argument callback. Each invoke enqueues a new one-time WebDAV backup upload and
 * reports its progress on the activity.
 */
public final class WebDavUploadAction extends LambdaBase implements NoArgFunction {
    public final BackupActivity activity;

    @Override
    public Object invoke() {
        startBackupUpload();
        return UnitValue.INSTANCE;
    }

    public final void startBackupUpload() {
        // A user counts as VIP with a lifetime VIP, or when vipDays is not -1 and the expiry time
        // is still in the future. No user, or not logged in, means not VIP.
        boolean isVip;
        if (UserSession.currentUser != null && UserSession.loggedIn && UserSession.currentUser != null) {
            UserInfo user = UserSession.currentUser;
            if (user != null) {
                Checks.paramNotNull(user, "$this$isVipUser");
                if (!CoroutineUtils.hasLifetimeVip(user) && (user.getVipDays() == -1 || user.getVipExpireDate() <= System.currentTimeMillis())) {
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
        if (isVip && UserSession.currentUser == null) {
            return;
        }
        // The loading indicator stays up until the observed work reaches a finished state.
        this.activity.showLoading(true, BackupStringResources.loading_tip_wait);
        WorkJob.Builder builder = new OneTimeWorkJob.Builder(WebDAVUploadBackupWorker.class);
        // The worker receives KEY_MODE_AUTO as false for uploads started here.
        InputData buildInputData = CoroutineUtils.buildInputData(new KeyValuePair<>("KEY_MODE_AUTO", Boolean.FALSE));
        builder.workSpec.input = buildInputData;
        WorkJob build = builder.build();
        Checks.valueNotNull(build, "OneTimeWorkRequestBuilde\u2026\n                .build()");
        WorkJob oneTimeWorkRequest = (OneTimeWorkJob) build;
        WorkManagerHelper.getInstance(YiYuApp.getInstance()).enqueue(oneTimeWorkRequest);
        // Observation is tied to the activity's lifecycle, so updates stop once it is destroyed.
        WorkManagerHelper.getInstance(YiYuApp.getInstance()).getWorkInfoLiveData(oneTimeWorkRequest.id).observe(this.activity, new Observer() {
            @Override
            public void onChanged(Object value) {
                WorkStatus workInfo = (WorkStatus) value;
                if (workInfo != null) {
                    // Ordinal 1 shows the uploading message, 2 the success message, and 3 the
                    // failure message with the worker's error text. Any other state is only
                    // logged.
                    int ordinal = workInfo.state.ordinal();
                    if (ordinal == 1) {
                        BackupActivity backupActivity = WebDavUploadAction.this.activity;
                        String string = backupActivity.getString(BackupStringResources.web_dav_uploading);
                        Checks.valueNotNull(string, "getString(R.string.web_dav_uploading)");
                        ToastUtil.finishActivityAfterToast(backupActivity, string);
                    } else if (ordinal == 2) {
                        BackupActivity backupActivity2 = WebDavUploadAction.this.activity;
                        String string2 = backupActivity2.getString(BackupStringResources.web_dav_upload_success);
                        Checks.valueNotNull(string2, "getString(R.string.web_dav_upload_success)");
                        ToastUtil.finishActivityAfterToast(backupActivity2, string2);
                    } else if (ordinal != 3) {
                        CommonUtils.logDebugWithDefaultTag(null, "\u4e0a\u4f20\u4efb\u52a1\u5176\u4ed6\u72b6\u6001...", 1);
                    } else {
                        String string3 = workInfo.outputData.getString("KEY_WORKER_ERROR_MESSAGE");
                        BackupActivity backupActivity3 = WebDavUploadAction.this.activity;
                        String string4 = backupActivity3.getString(BackupStringResources.web_dav_upload_failed, string3);
                        Checks.valueNotNull(string4, "getString(R.string.web_dav_upload_failed, error)");
                        ToastUtil.finishActivityAfterToast(backupActivity3, string4);
                    }
                    WorkStatus.State state = workInfo.state;
                    Checks.valueNotNull(state, "workInfo.state");
                    // Hiding the indicator is checked separately from the messages, so it also
                    // runs for finished states that are only logged.
                    if (state.isFinished()) {
                        BaseLoadingActivity.showLoadingDefault$default(WebDavUploadAction.this.activity, false, 0, 2, null);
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
