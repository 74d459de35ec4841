/*
 * Shows the local backup files as a bottom-sheet picker when the view model reports them
 * successfully, and a toast with the error otherwise. The dialog, empty placeholder and toast all
 * use the held activity. Taps are handed to RestoreClickListener, which receives the adapter, this
 * observer and the same result.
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

import dalvivan.me.lightbookkeeping.BackupFileAdapter;
import dalvivan.me.lightbookkeeping.BackupStringResources;
import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.DrawableResources;
import dalvivan.me.lightbookkeeping.ResultBoolean;
import dalvivan.me.lightbookkeeping.RestoreClickListener;

public final class LocalFilesObserver<T> implements Observer {
  /**
   * Used as the dialog context, the string source and the toast target.
   */
  public final BackupActivity backupActivity;

  @Override
  public void onChanged(Object backupResult) {
    final ResultBoolean backupResult1 = (ResultBoolean) backupResult;
    if (backupResult1.success) {
            BottomSheet uiBuilder = new BottomSheet(LayoutMode.WRAP_CONTENT);
      MaterialDialog dialog = new MaterialDialog(this.backupActivity, uiBuilder);
      DialogUtils.INSTANCE.attachContext(dialog, this.backupActivity);
      dialog.title(BackupStringResources.backup_restore_choose_title, null);
      String chooseMessage = this.backupActivity.getString(BackupStringResources.backup_restore_choose_message);
      String chooseWarning = this.backupActivity.getString(BackupStringResources.backup_restore_choose_warning);
      // The choose message and the warning are joined with a newline into the sheet's single
      // message.
      dialog.message(null, chooseMessage + "\n" + chooseWarning, null);
      Collection files = (Collection) backupResult1.data;
      List backupFiles;
      // Null or empty data becomes a fresh empty list, so the adapter is still built and shows its
      // empty placeholder. Non-empty data must be a List, or the cast below fails.
      if (files == null || files.isEmpty()) {
        backupFiles = new ArrayList<>();
      } else {
        backupFiles = (List) backupResult1.data;
      }

      BackupFileAdapter barAdapter = new BackupFileAdapter(backupFiles);
      barAdapter.setEmptyView(AssetTabViews.INSTANCE.createEmptyView(this.backupActivity, DrawableResources.file_empty_placeholder,
          BackupStringResources.local_backup_file_empty));
      barAdapter.setOnItemClickListener(new RestoreClickListener(barAdapter, this, backupResult1));
      DialogListExtKt.customListAdapter(dialog, barAdapter, null);
      dialog.show();
    } else {
      Activity activity = this.backupActivity;
      // The failure toast includes the result's message.
      String message = activity.getString(BackupStringResources.backup_files_get_error, backupResult1.message);
      UiExtKt.toastShort(activity, message);
    }
  }

  public LocalFilesObserver(BackupActivity backupActivity) {
    this.backupActivity = backupActivity;
  }
}
