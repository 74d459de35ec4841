package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The second-confirm check box of a delete dialog: the delete button works only while it is ticked. */
public final class SecondConfirmListener implements Function1<Boolean, Unit> {
    public final MaterialDialog dialog;

    public SecondConfirmListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(Boolean checked) {
        DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, checked);
        return Unit.INSTANCE;
    }
}
