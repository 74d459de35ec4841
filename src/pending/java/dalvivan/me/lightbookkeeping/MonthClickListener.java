/*
 * Click handler for one month in a material date picker grid. It builds a Month from monthIndex
 * and a value read from the picker's calendar, then limits it to the two bounds of the calendar
 * constraints. It sets that month on the calendar and then switches the calendar to DAY mode.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;

public class MonthClickListener implements View.OnClickListener {
    public final DayAdapter picker;
    /**
     * Fixed at construction, so each month cell needs its own listener.
     */
    public final int monthIndex;

    public MonthClickListener(DayAdapter picker, int monthIndex) {
        this.picker = picker;
        this.monthIndex = monthIndex;
    }

    @Override
    public void onClick(View view) {
        Month month = Month.OD(monthIndex, this.picker.calendar.oD00OoDOOO.OD);
        CalendarConstraints calendarConstraints = this.picker.calendar.O00D;
        // Keep the chosen month inside the calendar's bounds
        if (month.compareTo(calendarConstraints.oODD) < 0) {
            // A month before the lower bound becomes that bound, and one after the upper bound
            // becomes that bound. A month equal to either bound stays as it is.
            month = calendarConstraints.oODD;
        } else if (month.compareTo(calendarConstraints.OD) > 0) {
            month = calendarConstraints.OD;
        }
        // The clamped month is set before the mode switch.
        this.picker.calendar.oD00OoDOOO(month);
        this.picker.calendar.DOOOO(MaterialCalendar.oODD.DAY);
    }
}
