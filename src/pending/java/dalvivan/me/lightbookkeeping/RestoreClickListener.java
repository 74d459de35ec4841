package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.io.File;
import java.util.Objects;

import dalvivan.me.sync.ui.backup.BackupActivity;
import dalvivan.me.sync.ui.backup.BackupActivity.LocalFilesObserver;

public final class RestoreClickListener implements NestRecyclerViewListener {
    public final BackupFileAdapter adapter;

    public RestoreClickListener(BackupFileAdapter adapter, LocalFilesObserver listener, ResultBoolean resultBoolean) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public final LocalFilesObserver listener;

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapterX, View view, int position) {
        BaseActivity activity = listener.outer;
        int requestCode = BackupActivity.REQUEST_CODE;
        HostActivity host = activity.getHostActivity();
        // A restore starts only from the positive button. Cancel just closes the dialog.
        MaterialDialog dialog = new MaterialDialog(host, null, 2);
        // Ties the dialog to the host activity's lifecycle.
        DialogLifecycles.attach(dialog, listener.outer.getHostActivity());
        MaterialDialog.setMessage(dialog, Strings.backup_restore_confirm, null, null, 6);
        MaterialDialog.setNegativeButton(dialog, Strings.cancel, null, null, 6);
        MaterialDialog.setPositiveButton(dialog, Strings.backup_restore, null, it -> {
            BackupActivity backupActivity = listener.outer;
            int code = BackupActivity.REQUEST_CODE;
            BackupViewModel viewModel = backupActivity.getViewModel();
            // The position is captured when the item is clicked, but the file is looked up only
            // when the restore is confirmed.
            File restoreFile = ((BackupFile) adapter.getItem(position)).file;
            Objects.requireNonNull(viewModel);
            // The restore runs inside the view model's launch, and failures go to
            // RestoreErrorBlock instead of reaching this listener.
            ViewModelTasks.launchDefault(viewModel, new RestoreBlock(viewModel, restoreFile, null), new RestoreErrorBlock(viewModel, null), false, 4, null);
            return Unit.INSTANCE;
        }, 2);
        dialog.show();
    }


}
