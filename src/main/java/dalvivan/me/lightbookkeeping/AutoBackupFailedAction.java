/*
 * Shows the automatic-backup failure message as a toast from whatever thread reports the failure.
 * On the main thread it shows the toast at once; on any other thread it posts
 * AutoBackupFailedToast to the main looper, which shows the same string.
 * BackupManager.runAutoBackup invokes the shared INSTANCE when the database copy returns false.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AutoBackupFailedAction extends Lambda implements Function0 {

    public static final AutoBackupFailedAction INSTANCE = new AutoBackupFailedAction();

    @Override
    public Object invoke() {
        showFailureToast();
        return Unit.INSTANCE;
    }

    public AutoBackupFailedAction() {
        super(0);
    }

    public final void showFailureToast() {
        // The thread check chooses between showing the toast now and posting it to the main
        // looper; both branches use the backup_auto_failed string.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Context context = YiYuApp.getInstance().getApplicationContext();
            String message = YiYuApp.getInstance().getString(StringRes2.backup_auto_failed);
            ToastUtil.show(context, message);
        } else {
            new Handler(Looper.getMainLooper()).post(AutoBackupFailedToast.INSTANCE);
        }
    }

}
