/*
 * Receives the year picked in the review dialog and applies it to the owning activity. It sets
 * recordYear first and only then publishes the year to the view model's selectedYear, because the
 * monthSummaries observer reads recordYear to build the page title.
 */
package dalvivan.me.bookkeeping.ui.yearlyrecord;

import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.Lambda;
import dalvivan.me.lightbookkeeping.Unit;

public final class YearSelectCallback extends Lambda implements Function1 {
    public final ReviewClickListener this$0;

    @Override
    public Object invoke(Object value) {
        // The generic entry point gets a boxed Number; it unboxes to int and returns Unit to
        // satisfy the one-argument function contract.
        this.invoke(((Number)value).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int it) {
        this.this$0.activity.recordYear = it;
        this.this$0.activity.getViewModel().selectedYear.setValue(this.this$0.activity.recordYear);
    }

    public YearSelectCallback(ReviewClickListener listener) {
        super(1);
        this.this$0 = listener;
    }
}
