/*
 * Two calendar callbacks that record a day as the current day on calendarView.oODD, adopt it as
 * the selected day under a selection rule, then refresh the pagers and the week bar. DOD0Oo00 also
 * turns the day into a month index, clears the highlight in week views that no longer hold the
 * selected day and passes that index to OD. OOO skips all work in one case and hands the day to
 * D00O0Oo instead.
 */
package dalvivan.me.lightbookkeeping;

import com.haibin.calendarview.BaseWeekView;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.WeekBar;
import com.haibin.calendarview.WeekViewPager;

public class CalendarSelectListener implements CalendarView.DOOOO {
    public final CalendarView calendarView;

    public CalendarSelectListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    public void DOD0Oo00(CalendarDay calendarDay, boolean force) {
        this.calendarView.oODD.currentCalendar = calendarDay;
        // The day becomes the selection when selectMode is 0, when force is set, or when the day
        // already equals selectedCalendar.
        if (this.calendarView.oODD.selectMode == 0 || force || calendarDay.equals(this.calendarView.oODD.selectedCalendar)) {
            this.calendarView.oODD.selectedCalendar = calendarDay;
        }
        // Zero-based month count from minYear and minYearMonth, where the +1 and -1 cancel; a day
        // one year after minYear in month minYearMonth gives 12.
        int month = (((((calendarDay.getYear() - this.calendarView.oODD.minYear) * 12) + calendarDay.getMonth()) - this.calendarView.oODD.minYearMonth) + 1) - 1;
        WeekViewPager weekViewPager = this.calendarView.D00O0Oo;
        // Week views that no longer contain the selected day drop their highlighted item
        if (weekViewPager.Do0oD.selectMode != 0) {
            for (int i = 0; i < weekViewPager.getChildCount(); i++) {
                BaseWeekView weekView = (BaseWeekView) weekViewPager.getChildAt(i);
                if (!weekView.o00o.contains(weekView.oODD.selectedCalendar)) {
                    weekView.D00 = -1;
                    weekView.invalidate();
                }
            }
        }
        this.calendarView.OD.OoDo(month, false);
        this.calendarView.OD.ooD();
        if (this.calendarView.DOOOO != null && (this.calendarView.oODD.selectMode == 0 || force || this.calendarView.oODD.currentCalendar.equals(this.calendarView.oODD.selectedCalendar))) {
            WeekBar weekBar = this.calendarView.DOOOO;
            int weekStart = this.calendarView.oODD.weekStart;
            weekBar.OOO();
        }
    }

    public void OOO(CalendarDay calendarDay, boolean force) {
        // Returns before touching any state when the day lies in today's year and month but OD's
        // current item differs from monthOffset.
        if (calendarDay.getYear() == this.calendarView.oODD.todayCalendar.getYear() && calendarDay.getMonth() == this.calendarView.oODD.todayCalendar.getMonth() && this.calendarView.OD.getCurrentItem() != this.calendarView.oODD.monthOffset) {
            return;
        }
        this.calendarView.oODD.currentCalendar = calendarDay;
        // Unlike DOD0Oo00, no equality check applies here: only selectMode 0 or force makes the
        // day the selection, and the same rule gates the week bar update.
        if (this.calendarView.oODD.selectMode == 0 || force) {
            this.calendarView.oODD.selectedCalendar = calendarDay;
        }
        this.calendarView.D00O0Oo.o0OOo(calendarDay, false);
        this.calendarView.OD.ooD();
        WeekBar weekBar = this.calendarView.DOOOO;
        if (weekBar != null && (this.calendarView.oODD.selectMode == 0 || force)) {
            weekBar.OOO();
        }
    }
}
