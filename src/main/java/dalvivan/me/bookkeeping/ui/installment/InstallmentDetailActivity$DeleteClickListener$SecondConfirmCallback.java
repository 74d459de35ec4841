/*
 * Keeps the delete dialog's positive button in step with its second-confirmation checkbox, so the
 * button is enabled exactly while the box is checked. It starts from the disabled state the
 * listener sets.
 */
package dalvivan.me.bookkeeping.ui.installment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InstallmentDetailActivity$DeleteClickListener$SecondConfirmCallback extends Lambda implements Function1 {
    public final MaterialDialog $this_show;

    /**
     * Unboxes the checkbox state passed by the checkbox prompt and returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean confirm) {
        DialogActionExtKt.setActionButtonEnabled($this_show, WhichButton.POSITIVE, confirm);
    }

    public InstallmentDetailActivity$DeleteClickListener$SecondConfirmCallback(MaterialDialog dialog) {
        super(1);
        $this_show = dialog;
    }
}
