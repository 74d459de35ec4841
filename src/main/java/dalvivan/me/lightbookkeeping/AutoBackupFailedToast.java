/*
 * Shows the automatic-backup failure toast when run. AutoBackupFailedAction posts this stateless
 * shared INSTANCE to the main looper when a failure is reported from another thread.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import dalvivan.me.base.core.YiYuApp;

public final class AutoBackupFailedToast implements Runnable {
    public static final AutoBackupFailedToast INSTANCE = new AutoBackupFailedToast();

    @Override
    public final void run() {
        Context context = YiYuApp.getInstance().getApplicationContext();
        String message = YiYuApp.getInstance().getString(StringRes2.backup_auto_failed);
        ToastUtil.show(context, message);
    }
}
