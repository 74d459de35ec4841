/*
 * Handles the delete menu action of the installment detail page. With an installment loaded, it
 * opens a confirmation dialog whose delete button stays disabled until a second-confirmation
 * checkbox is ticked. Pressing that button then runs the deletion action. Without a loaded
 * installment it only shows a short toast.
 */
package dalvivan.me.bookkeeping.ui.installment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ToastUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InstallmentDetailActivity$DeleteClickListener extends Lambda implements Function1 {
    public final InstallmentDetailActivity this$0;

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        InstallmentDetailActivity activity = this$0;
        // The field is filled by bindInstallment; before the data arrives, or after a null load
        // result, there is nothing to delete.
        if (activity.installmentWithProperty == null) {
            ToastUtil.toastShort(activity, "does not exist");
            return;
        }
        MaterialDialog dialog = new MaterialDialog(this$0, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(StringRes.tip, null);
        dialog.message(StringRes.installment_delete_confirm, null, null);
        DialogCheckboxExtKt.checkBoxPrompt(dialog, StringRes.second_confirm, null, false,
                new InstallmentDetailActivity$DeleteClickListener$SecondConfirmCallback(dialog));
        // The button starts disabled because the checkbox is created unchecked; the checkbox
        // callback enables it once the box is ticked.
        DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, false);
        dialog.negativeButton(StringRes.cancel, null, null);
        dialog.positiveButton(StringRes.delete, null,
                new InstallmentDetailActivity$DeleteClickListener$ConfirmDeleteAction(this));
        // Ties the dialog to the activity's lifecycle so that it does not outlive the page.
        LifecycleExtKt.lifecycleOwner(dialog, this$0);
        dialog.show();
    }

    public InstallmentDetailActivity$DeleteClickListener(InstallmentDetailActivity activity) {
        super(1);
        this$0 = activity;
    }
}
