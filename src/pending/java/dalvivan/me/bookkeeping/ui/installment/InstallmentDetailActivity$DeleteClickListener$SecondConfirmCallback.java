package dalvivan.me.bookkeeping.ui.installment;

import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.MaterialDialog;
import dalvivan.me.lightbookkeeping.Unit;
import dalvivan.me.lightbookkeeping.WhichButton;

/**
 * Ties the "second confirm" checkbox to the delete button, which is enabled only while the box is
 * checked.
 */
public final class InstallmentDetailActivity$DeleteClickListener$SecondConfirmCallback extends LambdaBase implements Function1 {
    public final MaterialDialog $this_show;

    @Override
    public Object invoke(Object o) {
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * confirm is the new checked state of the checkbox.
     */
    public final void invoke(boolean confirm) {
        DialogUtils.setActionButtonEnabled($this_show, WhichButton.POSITIVE, confirm);
    }

    public InstallmentDetailActivity$DeleteClickListener$SecondConfirmCallback(MaterialDialog dialog) {
        super(1);
        $this_show = dialog;
    }
}
