/*
 * Intercept rule for the CalendarView library, where returning true marks a date as intercepted;
 * clicks on intercepted dates do nothing.
 */
package dalvivan.me.lightbookkeeping;

import com.haibin.calendarview.CalendarView;

public final class LateFebruaryDateRule implements CalendarView.OnCalendarInterceptListener {
    // Blocks February days after the 28th.
    @Override
    public boolean onCalendarIntercept(CalendarDay calendarDay) {
        // For example, month 2 with day 29 returns true, while day 28 or a null day returns false.
        return calendarDay != null && calendarDay.getMonth() == 2 && calendarDay.getDay() > 28;
    }

    @Override
    public void onCalendarInterceptClick(CalendarDay calendarDay, boolean z) {
    }
}
