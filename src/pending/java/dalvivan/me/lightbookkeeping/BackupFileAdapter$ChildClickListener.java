package dalvivan.me.lightbookkeeping;

import android.view.View;

// Asks for confirmation before deleting the clicked backup file.
public final class BackupFileAdapter$ChildClickListener implements ItemClickCallback {
    public final BackupFileAdapter adapter;

    /**
     * Builds a tip dialog. The delete only runs from the confirm button; cancel just closes the
     * dialog.
     */
    @Override
    public final void onItemClick(
        RecyclerAdapter<?, ?> parentAdapter,
        View view, int position
    ) {
        DDD0 dialog = new DDD0(this.adapter.getContext(), DialogStyle.MATERIAL);
        DDD0.OODOoO(dialog, BackupStringResources.tip, null, 2);
        DDD0.D00O0Oo(dialog, BackupStringResources.local_backup_delete_confirm, null, null, 6);
        DDD0.O00D(dialog, BackupStringResources.cancel, null, null, 6);
        // The position is captured now and used when confirm is pressed.
        DDD0.DOOOO(dialog, BackupStringResources.confirm, null, new BackupFileAdapter$ChildClickListener$DeleteFileCallback(this, position), 2);
        dialog.show();
    }

    public BackupFileAdapter$ChildClickListener(BackupFileAdapter adapter) {
        this.adapter = adapter;
    }
}
