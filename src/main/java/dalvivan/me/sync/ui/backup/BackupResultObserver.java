/*
 * Turns a ResultBoolean from one of the backup screen's LiveData streams into user feedback
 * through toasts on the held activity. The kind fixed at construction picks the branch. Kind 0
 * reports backup success or failure. Kind 1 reports a restore or rollback outcome and restarts the
 * app on success. Kind 2 restarts on success or shows the failure message. Kind 3 reports success
 * or failure with delete texts.
 */
package dalvivan.me.sync.ui.backup;

import dalvivan.me.lightbookkeeping.UiExtKt;
import android.app.Activity;

import androidx.lifecycle.Observer;

import dalvivan.me.lightbookkeeping.BackupStringResources;
import dalvivan.me.lightbookkeeping.ResultBoolean;

public final class BackupResultObserver<T> implements Observer {
  public final int kind;
  /**
   * Typed as Object, but every branch casts it to BackupActivity, so only a BackupActivity may be
   * passed.
   */
  public final Object backupActivity;

  /**
   * The value must be a non-null ResultBoolean. Each call shows one or two toasts, and kinds 1 and
   * 2 restart the process on success.
   */
  @Override
  public final void onChanged(Object backupResult) {
    ResultBoolean backupResult1 = (ResultBoolean) backupResult;
    String message;
    switch (this.kind) {
      case 0:
        // backup finished
        if (backupResult1.success) {
          Activity activity = (BackupActivity) backupActivity;
          message = activity.getString(BackupStringResources.backup_success);
          UiExtKt.toastShort(activity, message);
        } else {
          Activity activity = (BackupActivity) backupActivity;
          message = activity.getString(BackupStringResources.backup_failed, backupResult1.message);
          UiExtKt.toastShort(activity, message);
        }
        break;
      // Whether a message is present picks normal-restore texts or rollback texts; a second step
      // then restarts or toasts again. For example, success with a null message shows the
      // rollback-success toast and then restarts. Failure with a message shows the restore-failed
      // toast, then a second toast containing that message.
      case 1:
        // local restore finished, possibly after a damaged database rollback
        if (backupResult1.message != null) {
          if (backupResult1.success) {
            Activity activity = (BackupActivity) backupActivity;
            message = activity.getString(BackupStringResources.backup_restore_success);
            UiExtKt.toastShort(activity, message);
          } else {
            Activity activity = (BackupActivity) backupActivity;
            message = activity.getString(BackupStringResources.backup_restore_failed);
            UiExtKt.toastShort(activity, message);
          }
        } else if (backupResult1.success) {
          Activity activity = (BackupActivity) backupActivity;
          message = activity.getString(BackupStringResources.backup_restore_db_damage_rollback_success);
          UiExtKt.toastShort(activity, message);
        } else {
          Activity activity = (BackupActivity) backupActivity;
          message = activity.getString(BackupStringResources.backup_restore_db_damage_rollback_failed);
          UiExtKt.toastShort(activity, message);
        }

        if (backupResult1.success) {
          BackupActivity.restartToHomePage((BackupActivity) backupActivity);
        } else {
          Activity activity = (BackupActivity) backupActivity;
          message = activity.getString(BackupStringResources.backup_restore_failed_with_message, backupResult1.message);
          UiExtKt.toastShort(activity, message);
        }
        break;
      case 2:
        // WebDAV restore finished
        if (backupResult1.success) {
          BackupActivity.restartToHomePage((BackupActivity) backupActivity);
        } else {
          Activity activity = (BackupActivity) backupActivity;
          message = activity.getString(BackupStringResources.backup_restore_failed_with_message, backupResult1.message);
          UiExtKt.toastShort(activity, message);
        }
        break;
      case 3:
        // backup file deleted
        if (backupResult1.success) {
          Activity activity = (BackupActivity) backupActivity;
          message = activity.getString(BackupStringResources.delete_success);
          UiExtKt.toastShort(activity, message);
        } else {
          Activity activity = (BackupActivity) backupActivity;
          message = activity.getString(BackupStringResources.delete_failed_with_message, backupResult1.message);
          UiExtKt.toastShort(activity, message);
        }
        break;
      // Any kind outside 0 to 3 raises a NullPointerException via throw null, so constructor
      // callers must pass one of those four values.
      default:
        throw null;
    }

  }

  public BackupResultObserver(int kind, Object backupActivity) {
    this.kind = kind;
    this.backupActivity = backupActivity;
  }
}
