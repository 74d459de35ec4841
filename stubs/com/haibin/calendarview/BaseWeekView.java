// Stand-in for com.haibin.calendarview.BaseWeekView of haibin's CalendarView (not served here):
// the base of the week views.
package com.haibin.calendarview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWeekView extends BaseView {
    public BaseWeekView(Context context) {
        super(context);
    }

    /** The seven days of the selected day's week as last drawn; null before the first drawing. */
    public List<Calendar> mItems;

    void keepDays() {
        List<Calendar> days = new ArrayList<>();
        Calendar selected = owner.mDelegate.mSelectedCalendar;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, -selected.getWeek());
        for (int i = 0; i < 7; i++) {
            days.add(dayCell(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH)));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mItems = days;
    }
}
