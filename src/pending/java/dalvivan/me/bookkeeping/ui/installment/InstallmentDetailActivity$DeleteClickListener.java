package dalvivan.me.bookkeeping.ui.installment;

import android.view.View;

import dalvivan.me.lightbookkeeping.DialogUtils;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.MaterialDialog;
import dalvivan.me.lightbookkeeping.StringIds;
import dalvivan.me.lightbookkeeping.ToastUtil;
import dalvivan.me.lightbookkeeping.Unit;
import dalvivan.me.lightbookkeeping.WhichButton;

public final class InstallmentDetailActivity$DeleteClickListener extends LambdaBase implements Function1 {
    public final InstallmentDetailActivity this$0;

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }

    /**
     * Opens the delete confirmation. Until the installment is bound, it shows a short toast and
     * returns.
     */
    public final void invoke(View it) {
        InstallmentDetailActivity activity = this$0;
        if (activity.installmentWithProperty == null) {
            ToastUtil.toastShort(activity, "does not exist");
            return;
        }
        MaterialDialog dialog = new MaterialDialog(this$0, null, 2);
        MaterialDialog.title$default(dialog, StringIds.tip, null, 2);
        MaterialDialog.message$default(dialog, StringIds.installment_delete_confirm, null, null, 6);
        DialogUtils.checkBoxPrompt$default(dialog, StringIds.second_confirm, null, false,
                new InstallmentDetailActivity$DeleteClickListener$SecondConfirmCallback(dialog), 6);
        // The delete button starts disabled, and only checking the second-confirm box above
        // enables it.
        DialogUtils.setActionButtonEnabled(dialog, WhichButton.POSITIVE, false);
        MaterialDialog.negativeButton$default(dialog, StringIds.cancel, null, null, 6);
        MaterialDialog.positiveButton$default(dialog, StringIds.delete, null,
                new InstallmentDetailActivity$DeleteClickListener$ConfirmDeleteAction(this), 2);
        // The dialog is tied to the host activity's lifecycle.
        DialogUtils.lifecycleOwner(dialog, this$0.getHostActivity());
        dialog.show();
    }

    public InstallmentDetailActivity$DeleteClickListener(InstallmentDetailActivity activity) {
        super(1);
        this$0 = activity;
    }
}
