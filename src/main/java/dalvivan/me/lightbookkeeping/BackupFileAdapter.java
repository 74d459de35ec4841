/*
 * Binds each BackupLocalFile to an item_local_backup_file row, showing its name, a relative
 * modified time and its size. The constructor wires two interactions. A long press opens a rename
 * dialog with a text input and cancel, rename and share buttons. Taps on the delete icon go to the
 * child click listener, which asks for confirmation before deleting.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import android.text.InputType;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;
import java.util.List;

// Lists local backup files: a long press offers rename and share, the delete icon asks for confirmation.
final public class BackupFileAdapter extends BaseQuickAdapter<BackupLocalFile, BaseViewHolder> {
    public BackupFileAdapter(final List<BackupLocalFile> data) {
        super(LayoutIds.item_local_backup_file, data);
        this.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(
                BaseQuickAdapter parentAdapter,
                View view,
                int position
            ) {
                // The item is looked up by position when the long press happens.
                final BackupLocalFile backupFile = BackupFileAdapter.this.getData().get(position);
                MaterialDialog dialog = new MaterialDialog(BackupFileAdapter.this.getContext(), ModalDialog.INSTANCE);
                // One renamer per long press carries the adapter, file, item and position, and
                // both the input handler and the share listener use it.
                BackupFileRenamer renamer = new BackupFileRenamer(BackupFileAdapter.this, backupFile.file, backupFile, position);
                dialog.title(BackupStringResources.backup_file_rename, null);
                // Renaming runs through TextInputHandler on the input; the rename button below has
                // no callback of its own.
                DialogInputExtKt.input(dialog, null, BackupStringResources.backup_file_rename, null, null, InputType.TYPE_CLASS_TEXT, null, true, false, new TextInputHandler(renamer, backupFile.file));
                dialog.negativeButton(BackupStringResources.cancel, null, DismissDialogAction.INSTANCE);
                dialog.positiveButton(BackupStringResources.rename, null, null);
                dialog.neutralButton(BackupStringResources.share, null, new ShareFileListener(dialog, renamer, backupFile.file));
                dialog.show();
                // Returning true marks the long press as handled.
                return true;
            }
        });
        // Taps on the delete icon reach the child click listener only because its id is registered
        // here.
        this.addChildClickViewIds(ViewIds.ivBackupFileDelete);
        this.setOnItemChildClickListener(new BackupFileAdapter$ChildClickListener(this));
    }

    @Override
    public void convert(final BaseViewHolder helper, final BackupLocalFile item) {
        BackupLocalFile localFileItem = item;
        // fileTime is passed to Date(long), so it is read as milliseconds since the epoch.
        helper.setText(ViewIds.tvBackupFilename, localFileItem.fileName)
            .setText(ViewIds.tvBackupFileModifyTime, (new RelativeDateFormatter()).format(new Date(localFileItem.fileTime)))
            .setText(ViewIds.tvFileSize, localFileItem.fileSize);
    }
}
