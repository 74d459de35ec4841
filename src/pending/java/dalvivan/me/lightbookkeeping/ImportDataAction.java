/*
 * Starts a data import when a dialog action fires. It wraps the view model's import in an
 * Observable, composes it with Io2UiTransformer, and subscribes with error and result handlers
 * built on the view model.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.sync.ui.importexport.ImportExportActivity;

public final class ImportDataAction extends LambdaBase implements Function1 {
    public final ImportExportActivity activity;

    public void invoke(MaterialDialog materialDialog) {
        Intrinsics.checkParameterIsNotNull(materialDialog, "it");
        ImportExportActivity importExportActivity = this.activity;
        int i = ImportExportActivity.INITIAL_POSITION;
        ImportExportViewModel viewModel = importExportActivity.getViewModel();
        // Throws NullPointerException here if the activity has no view model, before any work is
        // subscribed.
        Objects.requireNonNull(viewModel);
        ImportDataOnSubscribe onSubscribe = new ImportDataOnSubscribe<>(viewModel);
        Observable observable = new ObservableCreate<>(onSubscribe).compose(Io2UiTransformer.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ\u2026      }).compose(io2ui())");
        ImportResultHandler resultHandler = new ImportResultHandler(viewModel);
        // The returned disposable is handed to the view model's addDisposable, so the subscription
        // is held with its other ones.
        viewModel.addDisposable(RxSubscribers.subscribeBy(observable, new ImportErrorHandler(viewModel), null, resultHandler, 2));
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MaterialDialog) obj);
        return Unit.INSTANCE;
    }

    public ImportDataAction(ImportExportActivity importExportActivity) {
        super(1);
        this.activity = importExportActivity;
    }
}
