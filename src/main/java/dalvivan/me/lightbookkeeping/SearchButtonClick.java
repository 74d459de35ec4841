/*
 * Kotlin one-argument function object bound to a RecordSearchActivity; invoking it with a non-null
 * view sets that activity's record type to 1 through the static
 * RecordSearchActivity.setRecordType.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class SearchButtonClick extends Lambda implements Function1 {
    public final RecordSearchActivity this$0;

    /**
     * Generic Function1 entry point: casts the argument to View, runs the typed invoke and returns
     * Unit.INSTANCE, as Kotlin callers expect.
     */
    @Override
    public Object invoke(Object view) {
        invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        NullChecks.checkNotNull(it, "it");
        RecordSearchActivity.setRecordType(this.this$0, 1);
    }

    public SearchButtonClick(RecordSearchActivity recordSearchActivity) {
        // The 1 is the arity reported to Kotlin's Lambda base class.
        super(1);
        this.this$0 = recordSearchActivity;
    }
}
