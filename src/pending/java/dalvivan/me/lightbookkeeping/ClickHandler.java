/*
 * One click listener class serves two calendar actions, chosen by the kind passed at construction.
 * Both read the calendar view from the CalendarHost target's binding, along with its selected
 * date. Kind 0 may reset the host's selected day and then calls OD(true). Kind 1 passes the
 * selected year to O00D.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.haibin.calendarview.CalendarView;

public final class ClickHandler implements View.OnClickListener {

    public final int $kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        $kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch ($kind) {
            case 0:
                CalendarView calendarView = CalendarHost.getBinding((CalendarHost) target).calendarView;
                NullChecks.checkExpressionValue(calendarView, "selfVB.calendarView");
                Calendar2 selectedCalendar = calendarView.getSelectedCalendar();
                NullChecks.checkExpressionValue(selectedCalendar, "selfVB.calendarView.selectedCalendar");
                int month = selectedCalendar.getMonth();
                LazyValue lazyOfToday = DateHelper.lazyHolder;
                // selectedDay is set only when the selected month differs from today's month. For
                // example, with March selected and today the 14th of May, it becomes 14; with May
                // selected, it stays as it is.
                if (month != DateHelper.today().getMonth()) {
                    ((CalendarHost) target).selectedDay = DateHelper.today().getDayOfMonth();
                }
                CalendarHost.getBinding((CalendarHost) target).calendarView.OD(true);
                return;
            case 1:
                CalendarView yearView = CalendarHost.getBinding((CalendarHost) target).calendarView;
                CalendarView calendarView1 = CalendarHost.getBinding((CalendarHost) target).calendarView;
                NullChecks.checkExpressionValue(calendarView1, "selfVB.calendarView");
                Calendar2 selectedCalendar1 = calendarView1.getSelectedCalendar();
                NullChecks.checkExpressionValue(selectedCalendar1, "selfVB.calendarView.selectedCalendar");
                yearView.O00D(selectedCalendar1.getYear());
                return;
            default:
                // Any other kind throws; throw null raises a NullPointerException.
                throw null;
        }
    }
}
