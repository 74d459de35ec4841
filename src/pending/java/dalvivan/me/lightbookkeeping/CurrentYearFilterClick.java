package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

/**
 * Click handler that sets the search filter's start and end dates to the current calendar year and
 * shows the current-year label.
 */
public final class CurrentYearFilterClick extends LambdaBase implements Function1 {
    public final RecordSearchActivity activity;

    /**
     * A non-View argument fails the cast with ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        RuntimeChecks.checkParameter(view, "it");
        SearchFilter searchFilter = activity.searchFilter;
        RuntimeChecks.checkParameter(searchFilter, "$this$set2CurrentYearRange");
        int year = CalendarUtils.currentYearMonth().year;
        DateRange yearRange = DateRanges.yearRange(DateRanges.INSTANCE, year, null, 2);
        // Both bounds come from one range, so start and end always describe the same year.
        searchFilter.dateStart = yearRange.start;
        searchFilter.dateEnd = yearRange.end;
        TextView textView = activity.layoutFilter().tvFilterDate;
        RuntimeChecks.checkExpression(textView, "layoutFilter.tvFilterDate");
        textView.setText(activity.getString(AppStrings.current_year));
    }

    public CurrentYearFilterClick(RecordSearchActivity recordSearchActivity) {
        super(1);
        this.activity = recordSearchActivity;
    }
}
