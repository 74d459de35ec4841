// Stand-in for the settings holder of haibin's CalendarView (not served here), with the library's
// field names: mCurrentDate is today, mMinYear and mMinYearMonth the first year and month of the
// range, isShowYearSelectedLayout whether the year selection is shown.
package com.haibin.calendarview;

public final class CalendarViewDelegate {
    public Calendar mCurrentDate;
    public int mMinYear = 1971;
    public int mMinYearMonth = 1;
    public int mMinYearDay = 1;
    public int mMaxYear = 2055;
    public int mMaxYearMonth = 12;
    public int mMaxYearDay = 31;
    public boolean isShowYearSelectedLayout;
    public Calendar mSelectedCalendar;
    public final java.util.Map<String, Calendar> mSchemeDatesMap = new java.util.HashMap<>();
    public int mCalendarItemHeight;

    CalendarViewDelegate() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurrentDate = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelectedCalendar = day(mCurrentDate.getYear(), mCurrentDate.getMonth(), mCurrentDate.getDay());
    }

    Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        c.setCurrentMonth(true);
        c.setCurrentDay(mCurrentDate != null && mCurrentDate.equals(c));
        return c;
    }

    /** Month pages are counted from the first month of the range. */
    int position(int year, int month) {
        return (year - mMinYear) * 12 + month - mMinYearMonth;
    }

    int yearAt(int position) {
        return mMinYear + (position + mMinYearMonth - 1) / 12;
    }

    int monthAt(int position) {
        return (position + mMinYearMonth - 1) % 12 + 1;
    }

    int pageCount() {
        return position(mMaxYear, mMaxYearMonth) + 1;
    }

    static int daysOf(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }
}
