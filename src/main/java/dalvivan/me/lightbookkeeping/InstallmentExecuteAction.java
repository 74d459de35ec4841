/*
 * Adapts a dialog callback to an installment credit action: when invoked with a MaterialDialog it
 * checks that the dialog is non-null, then runs the InstallmentCreditAction supplied at
 * construction.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import dalvivan.me.bookkeeping.ui.installment.InstallmentDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstallmentExecuteAction extends Lambda implements Function1 {
    public final InstallmentDetailActivity activity;

    public final InstallmentCreditAction installmentCreditAction;

    @Override
    public Object invoke(Object o) {
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The dialog is not passed on; all of the work happens in the credit action held by this
        // object.
        installmentCreditAction.invoke();
    }

    public InstallmentExecuteAction(InstallmentDetailActivity activity, InstallmentCreditAction creditAction) {
        super(1);
        this.activity = activity;
        this.installmentCreditAction = creditAction;
    }
}
