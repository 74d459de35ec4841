/*
 * A one-argument function object that, when invoked with a dialog, sets the shared Ref.ObjectRef
 * holder to null, so later readers of that holder see no value; the dialog itself is ignored.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;


public final class ClearElementAction extends Lambda implements Function1 {

    public final Ref.ObjectRef holder;

    public ClearElementAction(Ref.ObjectRef holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public Object invoke(Object o) {
        // The untyped entry casts its argument to MaterialDialog; any other type throws
        // ClassCastException.
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        holder.element = null;
    }
}
