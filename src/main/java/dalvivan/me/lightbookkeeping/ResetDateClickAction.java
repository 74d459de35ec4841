/*
 * Clears the date range of a record search. When invoked with the clicked view, it sets both ends
 * of the activity's search filter to -1 and puts the unlimited label into the filter date text.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;
import android.widget.TextView;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class ResetDateClickAction extends Lambda implements Function1 {
    public final RecordSearchActivity activity;

    public ResetDateClickAction(RecordSearchActivity recordSearchActivity) {
        super(1);
        this.activity = recordSearchActivity;
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        NullChecks.checkParameter(view, "it");
        // The filter is the activity's own object and is changed in place, so later reads of
        // dateStart and dateEnd see the reset range with no further call.
        SearchFilter searchFilter = this.activity.searchFilter;
        NullChecks.checkParameter(searchFilter, "$this$resetDate");
        searchFilter.dateStart = -1;
        searchFilter.dateEnd = -1;
        TextView textView = this.activity.getLayoutFilter().tvFilterDate;
        NullChecks.checkValue(textView, "layoutFilter.tvFilterDate");
        textView.setText(this.activity.getString(R.string.search_filter_unlimited));
    }
}
