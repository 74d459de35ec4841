package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;
import java.util.List;

// Lists local backup files: a long press offers rename and share, the delete icon asks for confirmation.
final public class BackupFileAdapter extends RecyclerAdapter {
    public BackupFileAdapter(final List<BackupLocalFile> data) {
        super(LayoutIds.item_local_backup_file, data);
        // A long press opens a dialog with a rename input, a cancel button, a rename button and a
        // share button.
        this.setOnItemLongClickListener(new ItemLongClickListener2() {
            @Override
            public final boolean onItemLongClick(
                RecyclerAdapter<Object, BaseViewHolder> parentAdapter,
                View view,
                int position
            ) {
                // The file and its position are read when the press happens. The rename helper
                // keeps that position for the dialog's later actions.
                final BackupLocalFile backupFile = (BackupLocalFile)BackupFileAdapter.this.data.get(position);
                DDD0 dialog = new DDD0(BackupFileAdapter.this.getContext(), DialogStyle.MATERIAL);
                BackupFileRenamer renamer = new BackupFileRenamer(BackupFileAdapter.this, backupFile.file, backupFile, position);
                DDD0.OODOoO(dialog, BackupStringResources.backup_file_rename, null, 2);
                DialogUtils.input$default(dialog, null, BackupStringResources.backup_file_rename, null, null, 0, null, false, false, new TextInputHandler(renamer, backupFile.file), 253);
                DDD0.O00D(dialog, BackupStringResources.cancel, null, DismissDialogAction.INSTANCE, 2);
                DDD0.DOOOO(dialog, BackupStringResources.rename, null, null, 6);
                DDD0.oD00OoDOOO(dialog, BackupStringResources.share, null, new ShareFileListener(dialog, renamer, backupFile.file), 2);
                dialog.show();
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            }
        });
        // Child clicks are only delivered for views registered here.
        this.addChildClickViewIds(ViewIds.ivBackupFileDelete);
        this.setOnItemChildClickListener(new BackupFileAdapter$ChildClickListener(this));
    }

    @Override
    public void convert(final BaseViewHolder helper, final Object item) {
        BackupLocalFile localFileItem = (BackupLocalFile)item;
        // fileTime is passed to Date as milliseconds since the epoch and shown as a relative time.
        helper.setText(ViewIds.tvBackupFilename, ((BackupLocalFile)localFileItem).fileName)
            .setText(ViewIds.tvBackupFileModifyTime, (new RelativeDateFormatter()).format(new Date(((BackupLocalFile)localFileItem).fileTime)))
            .setText(ViewIds.tvFileSize, ((BackupLocalFile)localFileItem).fileSize);
    }
}
