/*
 * Runs when the positive button of the delete confirmation is pressed. It deletes the file behind
 * the row at the captured position. On success it shows a success toast and removes the row from
 * both the view and the adapter's data list. On failure it shows a failure toast and leaves the
 * list as it was.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.afollestad.materialdialogs.MaterialDialog;
import android.content.Context;

// Deletes the backup file at the clicked position and removes it from the list.
public final class BackupFileAdapter$ChildClickListener$DeleteFileCallback extends Lambda implements Function1 {
    /**
     * Listener that built this callback, kept only to reach its adapter.
     */
    public final BackupFileAdapter$ChildClickListener listener;

    public final int position;

    /**
     * Generic Function1 entry point: casts the argument to the dialog, runs the typed overload and
     * returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        BackupFileAdapter adapter = this.listener.adapter;
        // The position is the one captured when the dialog opened, not re-read at confirm time.
        // File.delete returns false when the file is not removed, which takes the failure branch.
        if (adapter.getData().get(this.position).file.delete()) {
            Context context = adapter.getContext();
            String message = adapter.getContext().getString(BackupStringResources.backup_file_delete_success);
            UiExtKt.toastShort(context, message);
            adapter.notifyItemRangeRemoved(this.position, 1);
            adapter.getData().remove(this.position);
        } else {
            Context context = adapter.getContext();
            String message = adapter.getContext().getString(BackupStringResources.delete_failed);
            UiExtKt.toastShort(context, message);
        }
    }

    public BackupFileAdapter$ChildClickListener$DeleteFileCallback(BackupFileAdapter$ChildClickListener listener, int position) {
        super(1);
        this.listener = listener;
        this.position = position;
    }
}
