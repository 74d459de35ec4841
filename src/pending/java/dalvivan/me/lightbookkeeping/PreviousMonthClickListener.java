/*
 * On a click, takes the value of oooO from the calendar's D00O0Oo result, minus one. When that
 * index is not negative, it passes the month at that index in the adapter to oD00OoDOOO.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;

public class PreviousMonthClickListener implements View.OnClickListener {
    public final MaterialCalendar calendar;
    public final CalendarMonthsAdapter monthAdapter;

    public PreviousMonthClickListener(MaterialCalendar calendar, CalendarMonthsAdapter monthAdapter) {
        this.calendar = calendar;
        this.monthAdapter = monthAdapter;
    }

    @Override
    public void onClick(View v) {
        int currentItem = this.calendar.D00O0Oo().oooO() - 1;
        // A value of 0 gives -1, so the click does nothing rather than asking the adapter for
        // index -1. A value of 3 selects index 2.
        if (currentItem >= 0) {
            this.calendar.oD00OoDOOO(this.monthAdapter.getMonthAt(currentItem));
        }
    }
}
