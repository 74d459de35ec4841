/*
 * When a backup file row is tapped, this builds a modal confirmation dialog on the backup
 * activity, reached through the observer, with cancel and restore buttons. Only the restore
 * button's callback starts a restore. That callback launches a restore block for the chosen file
 * on the activity's view model, with a separate error block.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.io.File;
import java.util.Objects;

import dalvivan.me.sync.ui.backup.BackupActivity;
import dalvivan.me.sync.ui.backup.LocalFilesObserver;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.Unit;

public final class RestoreClickListener implements OnItemClickListener {
    public final BackupFileAdapter adapter;

    public RestoreClickListener(BackupFileAdapter adapter, LocalFilesObserver listener, ResultBoolean resultBoolean) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public final LocalFilesObserver listener;

    @Override
    public final void onItemClick(BaseQuickAdapter adapterX, View view, int position) {
        // The activity is read from the observer on every tap rather than kept in a field.
        BackupActivity activity = listener.backupActivity;
        MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
        DialogUtils.INSTANCE.attachContext(dialog, activity);
        dialog.message(BackupStringResources.backup_restore_confirm, null, null);
        dialog.negativeButton(BackupStringResources.cancel, null, null);
        // The file is looked up by position only when restore is pressed, so cancelling touches
        // neither the adapter nor the view model.
        dialog.positiveButton(BackupStringResources.backup_restore, null, it -> {
            AccountViewModel viewModel = listener.backupActivity.getViewModel();
            File restoreFile = adapter.getItem(position).file;
            Objects.requireNonNull(viewModel);
            // RestoreBlock receives the view model and the chosen file, and RestoreErrorBlock is
            // passed to launchDefault as the error path.
            BaseViewModel.launchDefault(viewModel, new RestoreBlock(viewModel, restoreFile, null), new RestoreErrorBlock(viewModel, null), false, 4, null);
            return Unit.INSTANCE;
        });
        dialog.show();
    }


}
