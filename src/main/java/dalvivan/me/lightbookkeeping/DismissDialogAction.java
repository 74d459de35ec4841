/*
 * Kotlin-style one-argument function that dismisses whatever MaterialDialog it is given; the
 * shared INSTANCE can be passed wherever a callback receiving the dialog is expected.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.afollestad.materialdialogs.MaterialDialog;
public final class DismissDialogAction
extends Lambda
implements Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    public final void invoke(MaterialDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public Object invoke(Object object) {
        // The generic entry casts the argument to MaterialDialog and returns Unit, because
        // Function1 needs a return value.
        this.invoke((MaterialDialog)object);
        return Unit.INSTANCE;
    }
}
