/*
 * Handles a choice in a wish item's list dialog: the chosen index becomes a WishAction passed to
 * the checked callback, then the dialog closes.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class WishItemDialogListener extends Lambda implements Function3 {
    public final MaterialDialog dialog;
    public final boolean isRealized;
    public final Function1 checked;

    public final void invoke(MaterialDialog materialDialog, int index, CharSequence text) {
        // Index 0 means view and 1 means remove; any other index sends nothing but still dismisses
        // the dialog.
        switch(index) {
            case 0:
                this.checked.invoke(WishAction.WISH_VIEW);
                break;
            case 1:
                this.checked.invoke(WishAction.WISH_REMOVE);
        }

        this.dialog.dismiss();
    }

    public WishItemDialogListener(MaterialDialog dialog, boolean isRealized, Function1 checked) {
        super(3);
        this.dialog = dialog;
        this.isRealized = isRealized;
        this.checked = checked;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // Kotlin passes the index boxed, so it is unboxed through Number.
        invoke((MaterialDialog) o, ((Number) o1).intValue(), (CharSequence) o2);
        return Unit.INSTANCE;
    }
}
