package dalvivan.me.lightbookkeeping;

import java.util.Objects;

/**
 * Confirm-button action that deletes one backup file and then closes its dialog.
 */
public final class BackupFileDeleteAction extends LambdaBase implements UnaryFunction {
    public final MessageDialog dialog;
    public final BackupFileLongClickListener listener;
    public final int position;

    @Override
    public Object invoke(Object obj) {
        // Generic entry point that casts the argument and forwards it to the typed invoke.
        invoke((MessageDialog) obj);
        return VoidValue.INSTANCE;
    }

    public BackupFileDeleteAction(MessageDialog messageDialog, BackupFileLongClickListener backupFileLongClickListener, int i) {
        super(1);
        this.dialog = messageDialog;
        this.listener = backupFileLongClickListener;
        this.position = i;
    }

    // Deletes the chosen backup file from the WebDAV server
    public final void invoke(MessageDialog it) {
        Preconditions.checkParameter(it, "it");
        AccountViewModel viewModel = this.listener.owner.activity.getViewModel();
        // The item at the captured position must be a BackupWebDavFile. Its path is the URL that
        // gets deleted.
        String fileUrl = ((BackupWebDavFile) this.listener.dialogFactory.getItem(this.position)).path;
        Objects.requireNonNull(viewModel);
        Preconditions.checkParameter(fileUrl, "fileUrl");
        WebDavClientWrapper sardine = new WebDavClientWrapper();
        AppSettings appSettings = AppSettings.INSTANCE;
        sardine.setCredentials(AppSettings.getWebDavAccount(), AppSettings.getWebDavPassword());
        DeleteRequestObservable deleteRequestObservable = new DeleteRequestObservable(sardine, fileUrl);
        // The delete request is composed with the io-to-UI transformer.
        final BackupTask subscribeOn = new ObservableWrapper(deleteRequestObservable).subscribeOn(Io2UiTransformer.INSTANCE);
        Preconditions.checkExpressionValue(subscribeOn, "Observable.create(Observ\u2026      }).compose(io2ui())");
        FailureHandler failureHandler = new FailureHandler(viewModel);
        // The view model keeps the subscription, so the request is disposed along with it.
        // Failures go to FailureHandler.
        viewModel.addDisposable(SubscribeHelper.subscribe$default(subscribeOn, new ErrorResultCallback(viewModel), null, failureHandler, 2));
        // Closes without waiting for the result, which is reported through the callbacks above.
        this.dialog.dismiss();
    }
}
