/*
 * Shows one of two confirmation dialogs on the migration screen, chosen by the index given at
 * construction. Each dialog follows the owning activity's lifecycle. Only its positive button
 * starts a permission action, while cancel just closes it.
 */
package dalvivan.me.sync.migration;

import android.view.View;

import dalvivan.me.lightbookkeeping.BackupStringResources;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.lightbookkeeping.MigrateStoragePermissionAction;
import dalvivan.me.lightbookkeeping.MigratePermissionAction;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * 0 is the direct migration prompt and 1 the choose-a-folder prompt;
     * MigrateV3Activity.initView gives these two values to its button and its text link.
     */
    public final int index;
    /**
     * Held as Object but cast to MigrateV3Activity on every click, so any other owner fails with
     * ClassCastException.
     */
    public final Object owner;

    @Override public final void onClick(View v) {
        ModalDialog style = ModalDialog.INSTANCE;
        switch (index) {
            case 0: {
                MaterialDialog a = new MaterialDialog(((MigrateV3Activity)owner), style);
                // Binding the dialog to getSelf() makes it follow the activity's lifecycle instead
                // of outliving it.
                LifecycleExtKt.lifecycleOwner(a, ((MigrateV3Activity)owner).getSelf());
                a.title(BackupStringResources.tip, null);
                a.message(BackupStringResources.migrate_operate_tip, null, null);
                a.negativeButton(BackupStringResources.cancel, null, null);
                a.positiveButton(BackupStringResources.migrate_v3_start, null, new MigratePermissionAction(((MigrateV3Activity)owner)));
                a.show();
                break;
            }
            case 1: {
                MaterialDialog a = new MaterialDialog(((MigrateV3Activity)owner), style);
                LifecycleExtKt.lifecycleOwner(a, ((MigrateV3Activity)owner).getSelf());
                a.title(BackupStringResources.tip, null);
                a.message(BackupStringResources.migrate_by_choose_file_tip, null, null);
                a.negativeButton(BackupStringResources.cancel, null, null);
                a.positiveButton(BackupStringResources.confirm_instruction, null, new MigrateStoragePermissionAction(((MigrateV3Activity)owner)));
                a.show();
                break;
            }
            default: {
                // Any index other than 0 or 1 throws a NullPointerException at click time.
                throw null;
            }
        }
    }

    public ButtonClickListener(int i, Object o) {
        super();
        this.index = i;
        this.owner = o;
    }
}
