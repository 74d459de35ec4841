package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

/**
 * A click listener for {@link RecordSearchActivity}
 *
 * @see RecordSearchActivity
 */
public final class SearchClickListener extends LambdaBase implements UnaryFunction {
    public final RecordSearchActivity $searchActivity;

    /**
     * Generic entry point; casts to View, so a non-View argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return UnitValue.VALUE;
    }

    /**
     * Only checks the clicked view for null, then passes record type 4 to the activity.
     */
    public final void invoke(View it) {
        ObjectChecks.checkNotNullParameter(it, "it");
        RecordSearchActivity.setRecordType($searchActivity, 4);
    }

    public SearchClickListener(RecordSearchActivity activity) {
        super(1);
        this.$searchActivity = activity;
    }
}
