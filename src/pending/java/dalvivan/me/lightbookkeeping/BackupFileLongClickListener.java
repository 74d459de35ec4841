package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dalvivan.me.sync.ui.backup.BackupActivity;

/**
 * A long press on a backup file asks for confirmation before the file is deleted from the server.
 */
public final class BackupFileLongClickListener implements ItemLongClickListener2 {
    public final BackupFileAdapter2 dialogFactory;
    public final BackupActivity.WebDavFilesObserver owner;

    public BackupFileLongClickListener(BackupFileAdapter2 dialogFactory, BackupActivity.WebDavFilesObserver owner, ResultBoolean result) {
        this.dialogFactory = dialogFactory;
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(RecyclerAdapter<Object, BaseViewHolder> recyclerAdapter, View view, int position) {
        // Both parameters must be non-null, though only position is used.
        Preconditions.checkParameter(recyclerAdapter, "<anonymous parameter 0>");
        Preconditions.checkParameter(view, "<anonymous parameter 1>");
        DialogContext dialogContext = this.owner.activity.getSelf();
        MessageDialog dialog = new MessageDialog(dialogContext, null, 2);
        DialogUtils.applyStyle(dialog, this.owner.activity.getSelf());
        MessageDialog.message(dialog, BackupStringResources.web_dav_backup_file_delete, null, null, 6);
        MessageDialog.negativeButton(dialog, BackupStringResources.cancel, null, null, 6);
        // The position is captured now. The action looks the file up by it only after
        // confirmation.
        BackupFileDeleteAction action = new BackupFileDeleteAction(dialog, this, position);
        MessageDialog.positiveButton(dialog, BackupStringResources.delete, null, action, 2);
        dialog.show();
        return true;
    }
}
