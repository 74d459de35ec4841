/*
 * Click handler that sets the search filter to the whole current calendar year. It takes the
 * current year, asks DateRangeHelper for that year's range, and copies the range's start and end
 * into the activity's searchFilter. It then relabels the date filter view with the current-year
 * string.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;
import android.widget.TextView;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class CurrentYearFilterClick extends Lambda implements Function1 {
    public final RecordSearchActivity activity;

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        NullChecks.checkParameter(view, "it");
        SearchFilter searchFilter = activity.searchFilter;
        NullChecks.checkParameter(searchFilter, "$this$set2CurrentYearRange");
        // Only the year part is used; the month returned alongside it is ignored.
        int year = CalendarUtils.getCurrentYearMonth().year;
        dalvivan.me.base.helper.record.daterange.DateRange yearRange = DateRangeHelper.INSTANCE.yearRange(year);
        searchFilter.dateStart = yearRange.start;
        searchFilter.dateEnd = yearRange.end;
        TextView textView = activity.getLayoutFilter().tvFilterDate;
        NullChecks.checkExpression(textView, "layoutFilter.tvFilterDate");
        textView.setText(activity.getString(AppStrings.current_year));
    }

    public CurrentYearFilterClick(RecordSearchActivity recordSearchActivity) {
        super(1);
        this.activity = recordSearchActivity;
    }
}
