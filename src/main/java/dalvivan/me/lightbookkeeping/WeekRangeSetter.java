/*
 * Click callback on the record search screen that sets the search filter's date bounds to the
 * current Monday-to-Sunday week and labels the filter's date text as the current week. It writes
 * dateStart and dateEnd of the activity's shared searchFilter in place.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class WeekRangeSetter extends Lambda implements Function1 {
    public final RecordSearchActivity activity;

    @Override
    public Object invoke(Object object) {
        this.invoke((View)object);
        return Unit.INSTANCE;
    }

    public final void invoke(View view) {
        NullChecks.checkParameterNotNull(view, "it");
        SearchFilter set2CurrentWeekRange = this.activity.searchFilter;
        NullChecks.checkParameterNotNull(set2CurrentWeekRange, "$this$set2CurrentWeekRange");
        DateRangeUtils rangeHelper = DateRangeUtils.INSTANCE;
        // LocalDate.now() uses the system default time zone. with(DayOfWeek) stays within the same
        // Monday-based week: on a Wednesday it gives the Monday two days earlier and the Sunday
        // four days later, and on a Sunday, Monday is six days back and Sunday is today.
        LocalDate today = LocalDate.now();
        LocalDate firstDayOfWeek = today.with(DayOfWeek.MONDAY);
        LocalDate lastDayOfWeek = today.with(DayOfWeek.SUNDAY);
        NullChecks.checkExpressionNotNull(firstDayOfWeek, "firstDayOfWeek");
        NullChecks.checkExpressionNotNull(lastDayOfWeek, "lastDayOfWeek");
        dalvivan.me.base.helper.record.daterange.DateRange weekRange = rangeHelper.rangeBetween(firstDayOfWeek, lastDayOfWeek);
        // start and end are copied from the range built by rangeBetween, and the label is set
        // afterwards.
        set2CurrentWeekRange.dateStart = weekRange.start;
        set2CurrentWeekRange.dateEnd = weekRange.end;
        TextView tvFilterDate = this.activity.getLayoutFilter().tvFilterDate;
        NullChecks.checkExpressionNotNull(tvFilterDate, "layoutFilter.tvFilterDate");
        tvFilterDate.setText(this.activity.getString(BookkeepingStringRes.current_week));
    }

    public WeekRangeSetter(RecordSearchActivity recordSearchActivity) {
        super(1);
        this.activity = recordSearchActivity;
    }
}
