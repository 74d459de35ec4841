/*
 * Dialog callback that starts a local database backup on the backup activity's view model through
 * BaseViewModel.launch, passing a work lambda and a paired error lambda.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.sync.ui.backup.BackupActivity;

public final class BackupClickHandler extends Lambda implements Function1 {
    public final BackupActivity activity;

    /**
     * This generic entry point casts its argument to MaterialDialog, so an argument of any other
     * type throws ClassCastException.
     */
    @Override
    public Object invoke(Object value) {
        this.invoke((MaterialDialog) value);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        int position = BackupActivity.DEFAULT_INDEX;
        AccountViewModel viewModel = activity.getViewModel();
        // A null view model throws here, before anything is launched.
        Objects.requireNonNull(viewModel);
        BaseViewModel.launch(viewModel, new BackupLocalDbLambda(viewModel, null), new BackupLocalDbErrorLambda(viewModel, null), false, 4, null);
    }

    public BackupClickHandler(BackupActivity activity) {
        super(1);
        this.activity = activity;
    }
}
