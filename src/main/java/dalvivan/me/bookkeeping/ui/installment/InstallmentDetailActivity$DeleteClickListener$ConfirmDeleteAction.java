/*
 * Performs the deletion once the user presses the delete button of the confirmation dialog. It
 * reaches the activity through the listener that built the dialog. It then hands the activity's
 * view model and loaded installment to deleteInstallment.
 */
package dalvivan.me.bookkeeping.ui.installment;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.base.database.forlist.InstallmentWithProperty;
import dalvivan.me.lightbookkeeping.InstallmentDetailPartsKt;
import dalvivan.me.lightbookkeeping.InstallmentViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InstallmentDetailActivity$DeleteClickListener$ConfirmDeleteAction extends Lambda implements Function1 {
    public final InstallmentDetailActivity$DeleteClickListener this$0;

    /**
     * This is the generic entry point the dialog calls; it narrows the argument to MaterialDialog
     * and returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        InstallmentDetailActivity activity = this$0.this$0;
        InstallmentViewModel viewModel = activity.getViewModel();
        // The installment is read from the activity when the button is pressed, not captured when
        // the dialog was opened.
        InstallmentDetailPartsKt.deleteInstallment(viewModel, this$0.this$0.installmentWithProperty);
    }

    public InstallmentDetailActivity$DeleteClickListener$ConfirmDeleteAction(InstallmentDetailActivity$DeleteClickListener listener) {
        super(1);
        this$0 = listener;
    }
}
