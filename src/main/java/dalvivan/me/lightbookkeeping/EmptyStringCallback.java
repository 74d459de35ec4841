/*
 * A one-argument Kotlin function that takes a string, throws if it is null and otherwise does
 * nothing. Its INSTANCE is the adapter's default onCloseClick.
 */
package dalvivan.me.lightbookkeeping;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyStringCallback extends Lambda implements Function1 {

    public static final EmptyStringCallback INSTANCE = new EmptyStringCallback();

    public EmptyStringCallback()
    {
        super(1);
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object text)
    {
        // The bridge casts to String, so any other type fails with ClassCastException.
        this.invoke((String)text);
        return Unit.INSTANCE;
    }
}
