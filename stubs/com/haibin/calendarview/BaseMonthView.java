// Stand-in for com.haibin.calendarview.BaseMonthView of haibin's CalendarView (not served here):
// the base of the month views.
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
    public List<Calendar> mItems;

    void keepDays() {
        List<Calendar> days = new ArrayList<>();
        for (int day = 1; day <= CalendarViewDelegate.daysOf(year, month); day++) days.add(dayCell(year, month, day));
        mItems = days;
    }
}
