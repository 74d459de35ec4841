package dalvivan.me.bookkeeping.ui.installment;

import dalvivan.me.base.database.forlist.InstallmentWithProperty;
import dalvivan.me.lightbookkeeping.DeleteFailureHandler;
import dalvivan.me.lightbookkeeping.DeleteInstallmentCoroutine;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.InstallmentDetailViewModel;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.MaterialDialog;
import dalvivan.me.lightbookkeeping.Unit;

public final class InstallmentDetailActivity$DeleteClickListener$ConfirmDeleteAction extends LambdaBase implements Function1 {
    public final InstallmentDetailActivity$DeleteClickListener this$0;

    @Override
    public Object invoke(Object o) {
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    /**
     * Deletes whatever installment is set when the button is pressed. The outcome reaches the
     * activity through the view model's result stream, and the loading flag is shown while it
     * runs.
     */
    public final void invoke(MaterialDialog it) {
        InstallmentDetailActivity activity = this$0.this$0;
        InstallmentDetailViewModel viewModel = activity.getViewModel();
        InstallmentWithProperty property = this$0.this$0.installmentWithProperty;
        viewModel.launchWithLoading(new DeleteInstallmentCoroutine(viewModel, property, null),
                new DeleteFailureHandler(viewModel, null), true);
    }

    public InstallmentDetailActivity$DeleteClickListener$ConfirmDeleteAction(InstallmentDetailActivity$DeleteClickListener listener) {
        super(1);
        this$0 = listener;
    }
}
