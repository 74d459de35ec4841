/*
 * A one-argument Kotlin function that takes a view and, when called, sets the record type of its
 * search activity to 0.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class RecordSearchClickListener extends Lambda implements Function1 {

    public final RecordSearchActivity activity;

    @Override
    public Object invoke(Object value) {
        // The untyped Function1 entry point casts its argument to View, so any other type fails
        // with ClassCastException; Kotlin callers expect Unit back.
        this.invoke((View) value);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        NullChecks.checkParameter(it, "it");
        RecordSearchActivity.setRecordType(activity, 0);
    }

    public RecordSearchClickListener(RecordSearchActivity activity) {
        // Passes 1 as the lambda's arity.
        super(1);
        this.activity = activity;
    }
}
