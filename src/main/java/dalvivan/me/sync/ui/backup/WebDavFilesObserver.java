/*
 * Shows the WebDAV backup files as a bottom-sheet picker when the view model reports them
 * successfully, and a toast with the error otherwise. Taps go to BackupRestoreClickListener and
 * long presses to BackupFileLongClickListener. Each listener receives the adapter, this observer
 * and the same result.
 */
package dalvivan.me.sync.ui.backup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import dalvivan.me.lightbookkeeping.UiExtKt;
import dalvivan.me.lightbookkeeping.AssetTabViews;
import android.app.Activity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import dalvivan.me.lightbookkeeping.WebDavBackupFileAdapter;
import dalvivan.me.lightbookkeeping.BackupFileLongClickListener;
import dalvivan.me.lightbookkeeping.BackupRestoreClickListener;
import dalvivan.me.lightbookkeeping.BackupStringResources;
import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.DrawableResources;
import dalvivan.me.lightbookkeeping.ResultBoolean;

public final class WebDavFilesObserver<T> implements Observer {
  public final BackupActivity backupActivity;

  @Override
  public void onChanged(Object backupResult) {
    final ResultBoolean backupResult1 = (ResultBoolean) backupResult;
    String message;
    if (backupResult1.success) {
            BottomSheet uiBuilder = new BottomSheet(LayoutMode.WRAP_CONTENT);
      MaterialDialog dialog = new MaterialDialog(this.backupActivity, uiBuilder);
      DialogUtils.INSTANCE.attachContext(dialog, this.backupActivity);
      dialog.title(BackupStringResources.backup_restore_choose_title, null);
      // Only the warning string is shown, without the extra choose text the local picker adds.
      dialog.message(BackupStringResources.backup_restore_choose_warning, null, null);
      Collection files = (Collection) backupResult1.data;
      List msgs;
      // Null or empty data becomes a fresh empty list, so the empty placeholder appears. Non-empty
      // data must be a List, or the cast below fails.
      if (files == null || files.isEmpty()) {
        msgs = new ArrayList<>();
      } else {
        msgs = (List) backupResult1.data;
      }

      WebDavBackupFileAdapter barAdapter = new WebDavBackupFileAdapter(msgs);
      barAdapter.setEmptyView(AssetTabViews.INSTANCE.createEmptyView(this.backupActivity, DrawableResources.file_empty_placeholder,
          BackupStringResources.web_dav_backup_file_empty));
      barAdapter.setOnItemClickListener(new BackupRestoreClickListener(barAdapter, this, backupResult1));
      // Long presses are handled separately from taps, both against the same adapter and result.
      barAdapter.setOnItemLongClickListener(new BackupFileLongClickListener(barAdapter, this, backupResult1));
      DialogListExtKt.customListAdapter(dialog, barAdapter, null);
      dialog.show();
    } else {
      Activity activity = this.backupActivity;
      // The failure toast includes the result's message.
      message = activity.getString(BackupStringResources.backup_files_get_error, backupResult1.message);
      UiExtKt.toastShort(activity, message);
    }
  }

  public WebDavFilesObserver(BackupActivity backupActivity) {
    this.backupActivity = backupActivity;
  }
}
