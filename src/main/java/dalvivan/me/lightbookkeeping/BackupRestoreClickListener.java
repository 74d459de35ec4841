/*
 * Turns a tap on a backup file in a list into a confirmed restore. onItemClick opens a modal
 * dialog on the owner's BackupActivity, and only the positive button carries an action, a
 * RestoreConfirmAction holding the tapped position. When that action runs it reads the file path
 * from the adapter, builds an Observable that restores from that path through the activity's
 * AccountViewModel, and subscribes to it. The result then goes to RestoreResultHandler and any
 * error to WebDavRestoreErrorSetter.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import io.reactivex.Observable;
import dalvivan.me.sync.ui.backup.WebDavFilesObserver;
import android.view.View;

import java.util.Objects;

import dalvivan.me.sync.ui.backup.BackupActivity;

public final class BackupRestoreClickListener implements OnItemClickListener {
    /**
     * Adapter whose items supply the path of the file to restore.
     */
    public final WebDavBackupFileAdapter host;
    /**
     * Supplies the BackupActivity that hosts the dialog and owns the view model.
     */
    public final WebDavFilesObserver owner;

    @Override // dalvivan.me.lightbookkeeping.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Kotlin's null check throws NullPointerException here if the library passes a null
        // adapter or view.
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        BackupActivity baseActivity = this.owner.backupActivity;
        int defaultIndex = BackupActivity.DEFAULT_INDEX;
        MaterialDialog dialog = new MaterialDialog(baseActivity, ModalDialog.INSTANCE);
        DialogUtils.INSTANCE.attachContext(dialog, baseActivity);
        dialog.message(BackupStringResources.web_dav_backup_restore_confirm, null, null);
        dialog.negativeButton(BackupStringResources.cancel, null, null);
        // The position is captured now, but the item is read only when the user confirms.
        dialog.positiveButton(BackupStringResources.backup_restore, null, new RestoreConfirmAction(i));
        dialog.show();
    }

    public BackupRestoreClickListener(WebDavBackupFileAdapter backupFileAdapter2, WebDavFilesObserver webDavFilesObserver, ResultBoolean resultBoolean) {
        this.host = backupFileAdapter2;
        this.owner = webDavFilesObserver;
    }

    // Restores the backup file at the clicked position once the dialog is confirmed
    public final class RestoreConfirmAction extends Lambda implements Function1 {
        /**
         * Adapter position of the tapped row, fixed when the dialog was built.
         */
        public final int position;

        public RestoreConfirmAction(int i) {
            super(1);
            this.position = i;
        }

        @Override
        public Object invoke(Object o) {
            // Generic Function1 entry point: it casts the argument to MaterialDialog, runs the
            // typed overload and returns Unit.
            invoke((MaterialDialog) o);
            return Unit.INSTANCE;
        }

        public final void invoke(MaterialDialog it) {
            Intrinsics.checkNotNullParameter(it, "it");
            BackupActivity activity = BackupRestoreClickListener.this.owner.backupActivity;
            int defaultIndex = BackupActivity.DEFAULT_INDEX;
            AccountViewModel accountViewModel = activity.getViewModel();
            // The item is looked up at confirm time, so the path comes from whatever the adapter
            // holds at this position when the button is pressed.
            String str = BackupRestoreClickListener.this.host.getItem(this.position).path;
            Objects.requireNonNull(accountViewModel);
            Intrinsics.checkNotNullParameter(str, "filePath");
            WebDavFileObservable source = new WebDavFileObservable<>(accountViewModel, str);
            // Observable.create is lazy, so nothing is read or restored until the subscribe call
            // below.
            Observable stream = Observable.create(source::accept).compose(IoScheduler.IO_TO_UI);
            // Throws if compose returned null.
            Intrinsics.checkNotNullExpressionValue(stream, "Observable.create(Observ\u2026      }).compose(io2ui())");
            RestoreResultHandler resultHandler = new RestoreResultHandler(accountViewModel);
            // The subscription is registered with the view model so it is disposed with its other
            // disposables; errors go to WebDavRestoreErrorSetter and results to RestoreResultHandler.
            accountViewModel.addDisposable(stream.subscribe(saved -> resultHandler.invoke((Boolean) saved), new WebDavRestoreErrorSetter(accountViewModel)::invoke));
        }
    }
}
