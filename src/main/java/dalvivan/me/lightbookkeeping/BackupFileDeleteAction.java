/*
 * Runs when the user confirms deleting a backup file in the dialog built by
 * BackupFileLongClickListener. It reads the file path from that listener's adapter at the captured
 * row, builds a WebDAV client with the stored account and password, and wraps a
 * DeleteRequestObservable in an Observable composed with IoScheduler.IO_TO_UI. The subscription is
 * handed to the AccountViewModel, and the dialog closes right after subscribing, without waiting
 * for the delete to finish.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import io.reactivex.Observable;
import java.util.Objects;

public final class BackupFileDeleteAction extends Lambda implements Function1 {
    public final MaterialDialog dialog;
    public final BackupFileLongClickListener listener;
    public final int position;

    @Override
    public Object invoke(Object obj) {
        invoke((MaterialDialog) obj);
        return Unit.INSTANCE;
    }

    public BackupFileDeleteAction(MaterialDialog messageDialog, BackupFileLongClickListener backupFileLongClickListener, int i) {
        super(1);
        this.dialog = messageDialog;
        this.listener = backupFileLongClickListener;
        this.position = i;
    }

    // Deletes the chosen backup file from the WebDAV server
    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AccountViewModel viewModel = this.listener.owner.backupActivity.getViewModel();
        String fileUrl = this.listener.dialogFactory.getItem(this.position).path;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        WebDavClientWrapper sardine = new WebDavClientWrapper();
        AppSettings appSettings = AppSettings.INSTANCE;
        sardine.setCredentials(AppSettings.getWebDavAccount(), AppSettings.getWebDavPassword());
        DeleteRequestObservable deleteRequestObservable = new DeleteRequestObservable(sardine, fileUrl);
        // Nothing is sent to the server until the subscribe call below, since Observable.create
        // only runs its source on subscription.
        final Observable subscribeOn = Observable.create(deleteRequestObservable::accept).compose(IoScheduler.IO_TO_UI);
        Intrinsics.checkNotNullExpressionValue(subscribeOn, "Observable.create(Observ\u2026      }).compose(io2ui())");
        ResetStateCallback failureHandler = new ResetStateCallback(viewModel);
        // Results go to ResetStateCallback and errors to ErrorResultCallback, both bound to the
        // same view model, which also keeps the returned Disposable.
        viewModel.addDisposable(subscribeOn.subscribe(failureHandler::invoke, new ErrorResultCallback(viewModel)::invoke));
        this.dialog.dismiss();
    }
}
