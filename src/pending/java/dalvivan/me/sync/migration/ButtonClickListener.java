package dalvivan.me.sync.migration;

import android.view.View;

import dalvivan.me.lightbookkeeping.BackupStringResources;
import dalvivan.me.lightbookkeeping.DialogStyle;
import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.MaterialDialog;
import dalvivan.me.lightbookkeeping.MigrateStoragePermissionAction;
import dalvivan.me.lightbookkeeping.StoragePermissionRequester;

/**
 * One listener serves both buttons, chosen by index. owner must be a MigrateV3Activity, or the
 * casts throw.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    @Override public final void onClick(View v) {
        DialogStyle style = DialogStyle.STANDARD;
        // Case 0 confirms a migration from the default location. Case 1 explains migrating from a
        // chosen folder.
        switch (index) {
            case 0: {
                MaterialDialog a = new MaterialDialog(((MigrateV3Activity)owner), style);
                DialogUtils.attachContext(a, ((MigrateV3Activity)owner).getSelf());
                MaterialDialog.title$default(a, BackupStringResources.tip, null, 2);
                MaterialDialog.message$default(a, BackupStringResources.migrate_operate_tip, null, null, 6);
                MaterialDialog.negativeButton$default(a, BackupStringResources.cancel, null, null, 6);
                // This dialog starts nothing itself. The positive button hands off to the storage
                // permission request.
                MaterialDialog.positiveButton$default(a, BackupStringResources.migrate_v3_start, null, new StoragePermissionRequester(((MigrateV3Activity)owner)), 2);
                a.show();
                break;
            }
            case 1: {
                MaterialDialog a = new MaterialDialog(((MigrateV3Activity)owner), style);
                DialogUtils.attachContext(a, ((MigrateV3Activity)owner).getSelf());
                MaterialDialog.title$default(a, BackupStringResources.tip, null, 2);
                MaterialDialog.message$default(a, BackupStringResources.migrate_by_choose_file_tip, null, null, 6);
                MaterialDialog.negativeButton$default(a, BackupStringResources.cancel, null, null, 6);
                // Confirming leads on to the permission step before the folder chooser opens.
                MaterialDialog.positiveButton$default(a, BackupStringResources.confirm_instruction, null, new MigrateStoragePermissionAction(((MigrateV3Activity)owner)), 2);
                a.show();
                break;
            }
            default: {
                // Any index other than 0 or 1 throws a NullPointerException.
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
