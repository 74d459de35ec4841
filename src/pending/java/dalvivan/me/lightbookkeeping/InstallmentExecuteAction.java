package dalvivan.me.lightbookkeeping;

import dalvivan.me.bookkeeping.ui.installment.InstallmentDetailActivity;

/**
 * The dialog argument is only null-checked. Running the action means invoking the stored credit
 * action; the activity is held but not used here.
 */
public final class InstallmentExecuteAction extends LambdaBase implements Function1 {
    public final InstallmentDetailActivity activity;

    public final InstallmentCreditAction installmentCreditAction;

    @Override
    public Object invoke(Object o) {
        invoke((MaterialDialog) o);
        return UnitValue.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        NullChecks.checkNotNullParameter(it, "it");
        installmentCreditAction.invoke_2();
    }

    public InstallmentExecuteAction(InstallmentDetailActivity activity, InstallmentCreditAction creditAction) {
        super(1);
        this.activity = activity;
        this.installmentCreditAction = creditAction;
    }
}
