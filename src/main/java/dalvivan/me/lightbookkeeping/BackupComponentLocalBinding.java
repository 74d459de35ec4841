package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;

/** Binding of backup_component_local: the local backup, its auto switch and the local restore. */
public final class BackupComponentLocalBinding implements ViewBinding {
    @NonNull
    public final CompositeItemGroupContainer rootView;
    @NonNull
    public final CompositeItem itemLocalBackup;
    @NonNull
    public final CompositeItem itemLocalBackupAuto;
    @NonNull
    public final CompositeItem itemRestoreLocalBackup;

    public BackupComponentLocalBinding(@NonNull CompositeItemGroupContainer rootView, @NonNull CompositeItem itemLocalBackup,
            @NonNull CompositeItem itemLocalBackupAuto, @NonNull CompositeItem itemRestoreLocalBackup) {
        this.rootView = rootView;
        this.itemLocalBackup = itemLocalBackup;
        this.itemLocalBackupAuto = itemLocalBackupAuto;
        this.itemRestoreLocalBackup = itemRestoreLocalBackup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
