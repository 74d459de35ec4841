/*
 * Handles the outcome of a WebDAV connection attempt for BackupActivity. On success it marks the
 * WebDAV settings item as configured and shows the saved URL beneath its title. On failure it
 * shows a short toast built from the result's message. In both cases the activity's WebDAV
 * controls end up enabled exactly when the connection succeeded.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.sync.ui.backup.BackupActivity;

public final class WebDavConnectCallback extends Lambda implements Function1 {
    public final BackupActivity backupActivity;

    public final void invoke(ResultBoolean<Unit> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.success) {
            BackupActivity.selfPageBinding(this.backupActivity).itemWebDAVSettings.setDescription(this.backupActivity.getString(BackupStringResources.web_dav_value_already));
            BackupActivity.selfPageBinding(this.backupActivity).itemWebDAVSettings.setTitleDescription(AppSettings.getWebDavUrl());
        } else {
            // result.message fills the placeholder in the failure string.
            String failedMessage = this.backupActivity.getString(BackupStringResources.web_dav_connect_failed, result.message);
            Intrinsics.checkNotNullExpressionValue(failedMessage, "getString(R.string.web_d\u2026t_failed, result.message)");
            UiExtKt.toastShort(this.backupActivity, failedMessage);
        }

        this.backupActivity.setWebDavControlsEnabled(result.success);
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((ResultBoolean) o);
        return Unit.INSTANCE;
    }

    public WebDavConnectCallback(BackupActivity activity) {
        super(1);
        this.backupActivity = activity;
    }
}
