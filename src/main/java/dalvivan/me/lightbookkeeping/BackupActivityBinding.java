package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;

/** Binding of backup_activity: the backup limit, compat restore and the WebDAV items. */
public final class BackupActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CompositeItem itemRestoreCompatMode;
    @NonNull
    public final CompositeItem itemWebDAVBackupAuto;
    @NonNull
    public final CompositeItem itemWebDAVBackupAutoStrategy;
    @NonNull
    public final CompositeItem itemWebDAVBackupNetworkConstraint;
    @NonNull
    public final CompositeItem itemWebDAVExecuteBackup;
    @NonNull
    public final CompositeItem itemWebDAVExecuteRestore;
    @NonNull
    public final CompositeItem itemWebDAVSettings;
    @NonNull
    public final CompositeItem itemWebDAVTutorial;
    @NonNull
    public final CompositeItemGroupContainer llWebDAVBackup;
    @NonNull
    public final CompositeItem stripItemBackupLimit;

    public BackupActivityBinding(@NonNull LinearLayout rootView, @NonNull CompositeItem itemRestoreCompatMode,
            @NonNull CompositeItem itemWebDAVBackupAuto, @NonNull CompositeItem itemWebDAVBackupAutoStrategy,
            @NonNull CompositeItem itemWebDAVBackupNetworkConstraint, @NonNull CompositeItem itemWebDAVExecuteBackup,
            @NonNull CompositeItem itemWebDAVExecuteRestore, @NonNull CompositeItem itemWebDAVSettings,
            @NonNull CompositeItem itemWebDAVTutorial, @NonNull CompositeItemGroupContainer llWebDAVBackup,
            @NonNull CompositeItem stripItemBackupLimit) {
        this.rootView = rootView;
        this.itemRestoreCompatMode = itemRestoreCompatMode;
        this.itemWebDAVBackupAuto = itemWebDAVBackupAuto;
        this.itemWebDAVBackupAutoStrategy = itemWebDAVBackupAutoStrategy;
        this.itemWebDAVBackupNetworkConstraint = itemWebDAVBackupNetworkConstraint;
        this.itemWebDAVExecuteBackup = itemWebDAVExecuteBackup;
        this.itemWebDAVExecuteRestore = itemWebDAVExecuteRestore;
        this.itemWebDAVSettings = itemWebDAVSettings;
        this.itemWebDAVTutorial = itemWebDAVTutorial;
        this.llWebDAVBackup = llWebDAVBackup;
        this.stripItemBackupLimit = stripItemBackupLimit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
