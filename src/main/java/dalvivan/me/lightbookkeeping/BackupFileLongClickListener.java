/*
 * Shows a delete confirmation when a row in the WebDAV backup file list is long-pressed. The
 * dialog is built on the backup activity held by owner, with a cancel button and a delete button.
 * The delete button runs a BackupFileDeleteAction that captures this listener and the row
 * position, and later reads this listener's dialogFactory and owner fields to find the file and
 * the view model.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import dalvivan.me.sync.ui.backup.WebDavFilesObserver;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dalvivan.me.sync.ui.backup.BackupActivity;

public final class BackupFileLongClickListener implements OnItemLongClickListener {
    public final WebDavBackupFileAdapter dialogFactory;
    public final WebDavFilesObserver owner;

    public BackupFileLongClickListener(WebDavBackupFileAdapter dialogFactory, WebDavFilesObserver owner, ResultBoolean result) {
        this.dialogFactory = dialogFactory;
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter recyclerAdapter, View view, int position) {
        Intrinsics.checkNotNullParameter(recyclerAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                MaterialDialog dialog = new MaterialDialog(this.owner.backupActivity, ModalDialog.INSTANCE);
        DialogUtils.INSTANCE.attachContext(dialog, this.owner.backupActivity);
        dialog.message(BackupStringResources.web_dav_backup_file_delete, null, null);
        dialog.negativeButton(BackupStringResources.cancel, null, null);
        BackupFileDeleteAction action = new BackupFileDeleteAction(dialog, this, position);
        dialog.positiveButton(BackupStringResources.delete, null, action);
        dialog.show();
        return true;
    }
}
