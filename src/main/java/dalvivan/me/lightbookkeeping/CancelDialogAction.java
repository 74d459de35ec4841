/*
 * A one-argument callback that ignores its argument, dismisses the dialog it was built with and
 * returns Unit, so it fits any Kotlin (T) -> Unit slot such as a dialog button handler.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Closes the held dialog.
 */
public final class CancelDialogAction extends Lambda implements Function1 {
    public final MaterialDialog dialog;

    public CancelDialogAction(MaterialDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object it) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
