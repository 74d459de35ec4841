// Stand-in for com.haibin.calendarview.BaseMonthView of haibin's CalendarView (not served here):
// the base of the month views. DD000o0OOD0DO0 (the days shown) and ooO00DoOoooooO (the settings
// holder) are the record calendar's names.
package com.haibin.calendarview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMonthView extends BaseView {
    public BaseMonthView(Context context) {
        super(context);
    }

    int year;
    int month;

    /** The days of the shown month as last drawn; null before the first drawing. */
    public List<Calendar> DD000o0OOD0DO0;

    void keepDays() {
        List<Calendar> days = new ArrayList<>();
        for (int day = 1; day <= CalendarViewDelegate.daysOf(year, month); day++) days.add(dayCell(year, month, day));
        DD000o0OOD0DO0 = days;
    }

    public CalendarViewDelegate getOoO00DoOoooooO() {
        return owner == null ? null : owner.oODD;
    }
}
