/*
 * One-argument function object used as a click handler: when invoked with the clicked view, it
 * sets the record type of the held search activity to 4.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

/**
 * A click listener for {@link RecordSearchActivity}
 *
 * @see RecordSearchActivity
 */
public final class SearchClickListener extends Lambda implements Function1 {
    public final RecordSearchActivity $searchActivity;

    /**
     * Untyped entry point: casts the argument to View, so a non-View argument throws
     * ClassCastException, then returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        NullChecks.checkNotNullParameter(it, "it");
        RecordSearchActivity.setRecordType($searchActivity, 4);
    }

    public SearchClickListener(RecordSearchActivity activity) {
        // Passes the arity of one argument to the Lambda base.
        super(1);
        this.$searchActivity = activity;
    }
}
