package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** A dialog checkbox callback that does nothing: the box is read when the dialog's button is tapped. */
public final class DialogCallbackNoop extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final DialogCallbackNoop INSTANCE = new DialogCallbackNoop();

    public DialogCallbackNoop() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean checked) {
        return Unit.INSTANCE;
    }
}
