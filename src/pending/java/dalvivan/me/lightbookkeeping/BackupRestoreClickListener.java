package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Objects;

import dalvivan.me.sync.ui.backup.BackupActivity;

/**
 * Asks for confirmation before restoring the WebDAV backup file at the clicked row.
 */
public final class BackupRestoreClickListener implements OnItemClickListener {
    public final BackupFileAdapter2 host;
    public final BackupActivity.WebDavFilesObserver owner;

    @Override // dalvivan.me.lightbookkeeping.OnItemClickListener
    public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int i) {
        Checks.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Checks.checkNotNullParameter(view, "<anonymous parameter 1>");
        BaseActivity baseActivity = this.owner.activity;
        int defaultIndex = BackupActivity.DEFAULT_INDEX;
        AppDialog dialog = new AppDialog(baseActivity.getSelf(), null, 2);
        DialogUtils.bindLifecycleOwner(dialog, this.owner.activity.getSelf());
        AppDialog.message$default(dialog, BackupStringResources.web_dav_backup_restore_confirm, null, null, 6);
        AppDialog.negativeButton$default(dialog, BackupStringResources.cancel, null, null, 6);
        // The clicked position is captured now, but the adapter item is looked up only when the
        // restore is confirmed.
        AppDialog.positiveButton$default(dialog, BackupStringResources.backup_restore, null, new RestoreConfirmAction(i), 2);
        dialog.show();
    }

    /**
     * The third argument is not stored.
     */
    public BackupRestoreClickListener(BackupFileAdapter2 backupFileAdapter2, BackupActivity.WebDavFilesObserver webDavFilesObserver, ResultBoolean resultBoolean) {
        this.host = backupFileAdapter2;
        this.owner = webDavFilesObserver;
    }

    // Restores the backup file at the clicked position once the dialog is confirmed
    public final class RestoreConfirmAction extends LambdaBase implements UnaryFunction {
        public final int position;

        public RestoreConfirmAction(int i) {
            super(1);
            this.position = i;
        }

        @Override
        public Object invoke(Object o) {
            invoke((AppDialog) o);
            return UnitValue.INSTANCE;
        }

        public final void invoke(AppDialog it) {
            Checks.checkNotNullParameter(it, "it");
            BackupActivity activity = BackupRestoreClickListener.this.owner.activity;
            int defaultIndex = BackupActivity.DEFAULT_INDEX;
            AccountViewModel accountViewModel = activity.getViewModel();
            // The adapter must still hold an item at this position when the dialog is confirmed;
            // the file path is read from it then.
            String str = ((BackupWebDavFile) BackupRestoreClickListener.this.host.getItem(this.position)).path;
            Objects.requireNonNull(accountViewModel);
            Checks.checkNotNullParameter(str, "filePath");
            WebDavFileObservable source = new WebDavFileObservable<>(accountViewModel, str);
            DataStream stream = new ObservableCreator<>(source).compose(Io2UiTransformer.INSTANCE);
            Checks.checkExpressionValueIsNotNull(stream, "Observable.create(Observ\u2026      }).compose(io2ui())");
            RestoreResultHandler resultHandler = new RestoreResultHandler(accountViewModel);
            // The subscription is registered with the view model so it is disposed with its other
            // disposables; errors go to ErrorResultSetter2 and results to RestoreResultHandler.
            accountViewModel.addDisposable(SubscribeHelper.subscribe(stream, new ErrorResultSetter2(accountViewModel), null, resultHandler, 2));
        }
    }
}
