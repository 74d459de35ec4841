package dalvivan.me.sync.ui.backup;

import android.app.Activity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dalvivan.me.lightbookkeeping.AppDialog;
import dalvivan.me.lightbookkeeping.BackupFileAdapter2;
import dalvivan.me.lightbookkeeping.BackupFileLongClickListener;
import dalvivan.me.lightbookkeeping.BackupRestoreClickListener;
import dalvivan.me.lightbookkeeping.BackupStringResources;
import dalvivan.me.lightbookkeeping.CoroutineUtils;
import dalvivan.me.lightbookkeeping.DialogContext;
import dalvivan.me.lightbookkeeping.DialogHost;
import dalvivan.me.lightbookkeeping.DialogSize;
import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.DrawableResources;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.UiUtilsKt;

/**
 * Shows the WebDAV backup list in a dialog when loading succeeded, or an error toast when it
 * failed.
 */
public final class WebDavFilesObserver<T> implements Observer {
  public final BackupActivity backupActivity;

  @Override
  public void onChanged(Object backupResult) {
    final ResultBoolean backupResult1 = (ResultBoolean) backupResult;
    String message;
    if (backupResult1.success) {
      // The dialog is bound to the activity lifecycle, so it closes with the page.
      DialogContext dialogContext = this.backupActivity.getSelf();
      DialogHost uiBuilder = new DialogHost(DialogSize.WRAP_CONTENT);
      AppDialog dialog = new AppDialog(dialogContext, uiBuilder);
      DialogUtils.bindLifecycle(dialog, this.backupActivity.getSelf());
      AppDialog.title(dialog, BackupStringResources.backup_restore_choose_title, null, 2);
      AppDialog.message(dialog, BackupStringResources.backup_restore_choose_warning, null, null, 6);
      // Null or empty data becomes a fresh empty list, so the adapter shows its empty view.
      // Non-empty data must be a List, or the cast throws ClassCastException.
      Collection files = (Collection) backupResult1.data;
      List msgs;
      if (files == null || files.isEmpty()) {
        msgs = new ArrayList<>();
      } else {
        msgs = (List) backupResult1.data;
      }

      BackupFileAdapter2 barAdapter = new BackupFileAdapter2(msgs);
      barAdapter.setEmptyView(CoroutineUtils.createEmptyView(this.backupActivity, DrawableResources.file_empty_placeholder,
          BackupStringResources.web_dav_backup_file_empty, null, 4));
      // Both listeners receive the adapter, this observer and the whole result. Only the WebDAV
      // list handles long clicks.
      barAdapter.setOnItemClickListener(new BackupRestoreClickListener(barAdapter, this, backupResult1));
      barAdapter.setOnItemLongClickListener(new BackupFileLongClickListener(barAdapter, this, backupResult1));
      DialogUtils.setListAdapter(dialog, barAdapter, null);
      dialog.show();
    } else {
      Activity activity = this.backupActivity;
      // The error toast includes the result message, which may be null.
      message = activity.getString(BackupStringResources.backup_files_get_error, backupResult1.message);
      UiUtilsKt.showToast(activity, message);
    }
  }

  public WebDavFilesObserver(BackupActivity backupActivity) {
    this.backupActivity = backupActivity;
  }
}
