/*
 * Handles taps on child views that the adapter registered for its rows. It opens a modal dialog
 * titled with the tip text, showing a delete-confirmation message and cancel and confirm buttons.
 * Only the confirm button gets a callback: a DeleteFileCallback holding this listener and the
 * tapped position, which does the actual deletion.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import android.view.View;

// Asks for confirmation before deleting the clicked backup file.
public final class BackupFileAdapter$ChildClickListener implements OnItemChildClickListener {
    /**
     * Supplies the context for the dialog and, through the callback, the data list and row
     * notifications.
     */
    public final BackupFileAdapter adapter;

    @Override
    public final void onItemChildClick(
        BaseQuickAdapter parentAdapter,
        View view, int position
    ) {
        MaterialDialog dialog = new MaterialDialog(this.adapter.getContext(), ModalDialog.INSTANCE);
        dialog.title(BackupStringResources.tip, null);
        dialog.message(BackupStringResources.local_backup_delete_confirm, null, null);
        // No callback is attached, so cancelling never reaches the deletion code.
        dialog.negativeButton(BackupStringResources.cancel, null, null);
        dialog.positiveButton(BackupStringResources.confirm, null, new BackupFileAdapter$ChildClickListener$DeleteFileCallback(this, position));
        dialog.show();
    }

    public BackupFileAdapter$ChildClickListener(BackupFileAdapter adapter) {
        this.adapter = adapter;
    }
}
