/*
 * Dialog callback for the import/export screen. It builds an observable from the activity's view
 * model and moves its work with the io-to-ui transformer. It then subscribes with error and next
 * actions bound to the model and gives the subscription to the model to dispose. The Object
 * overload casts its argument to MaterialDialog and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.sync.ui.importexport.ImportExportActivity;

public final class ImportExportCallback extends LambdaBase implements Function1 {

  public final ImportExportActivity activity;

  public ImportExportCallback(ImportExportActivity activity) {
    super(1);
    this.activity = activity;
  }

  public final void invoke(MaterialDialog it) {
    Checks.checkParam(it, "it");
    ImportExportActivity activity = this.activity;
    int position = ImportExportActivity.INITIAL_POSITION;
    ErrorViewModel model = activity.getViewModel();
    // This throws a NullPointerException if the activity has no view model at this point.
    Objects.requireNonNull(model);
    ViewModelOnSubscribe onSubscribe = new ViewModelOnSubscribe<>(model);
    RxObservable observable = new CreatedObservable<>(onSubscribe).compose(Io2UiTransformer.INSTANCE);
    Checks.checkExpression(observable, "Observable.create(Observ\u2026      }).compose(io2ui())");
    OnNextAction onNext = new OnNextAction(model);
    model.addDisposable(RxSubscribers.subscribeByDefault(observable, new OnErrorAction(model), null, onNext, 2));
  }

  @Override
  public Object invoke(Object dialog) {
    invoke((MaterialDialog) dialog);
    return Unit.INSTANCE;
  }
}
