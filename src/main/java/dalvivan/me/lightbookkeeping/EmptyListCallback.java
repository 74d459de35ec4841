/*
 * A one-argument Kotlin function that takes a list of strings, throws if it is null and otherwise
 * does nothing. The shared INSTANCE is PeriodPicker's default onSelected.
 */
package dalvivan.me.lightbookkeeping;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EmptyListCallback extends Lambda implements Function1 {

    public static final EmptyListCallback INSTANCE = new EmptyListCallback();

    public EmptyListCallback()
    {
        super(1);
    }

    public final void invoke(List<String> it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object list)
    {
        // The bridge casts without checking, so a non-list argument fails here; it always returns
        // Unit.
        this.invoke((List)list);
        return Unit.INSTANCE;
    }
}
