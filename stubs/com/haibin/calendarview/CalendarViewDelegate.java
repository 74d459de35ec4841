// Stand-in for the settings holder of haibin's CalendarView (not served here). The obfuscated
// field names are the ones the app reads: oDoDDDo0oo is today, OOoODOo0 and D00D the first year and
// month of the range, DD0ooooDDo whether the year selection is shown.
package com.haibin.calendarview;

public final class CalendarViewDelegate {
    public Calendar oDoDDDo0oo;
    public int OOoODOo0 = 1971;
    public int D00D = 1;
    public int minDay = 1;
    public int maxYear = 2055;
    public int maxMonth = 12;
    public int maxDay = 31;
    public boolean DD0ooooDDo;
    public Calendar selected;
    /** Today, the first year and month of the range and the marked days, under the record calendar's names. */
    public Calendar ooo0O00ooOoDOO;
    public int DoOOO0DO0 = 1971;
    public int DOoO00ODD = 1;
    public final java.util.Map<String, Calendar> D0O0OOoo0OOOoDD = new java.util.HashMap<>();
    public int itemHeight;

    CalendarViewDelegate() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        oDoDDDo0oo = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = day(oDoDDDo0oo.getYear(), oDoDDDo0oo.getMonth(), oDoDDDo0oo.getDay());
        ooo0O00ooOoDOO = oDoDDDo0oo;
    }

    /** The selected day, under the record calendar's name. */
    public Calendar getOoo0OOOo0oO0ooo0() {
        return selected;
    }

    Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        c.setCurrentMonth(true);
        c.setCurrentDay(oDoDDDo0oo != null && oDoDDDo0oo.equals(c));
        return c;
    }

    /** Month pages are counted from the first month of the range. */
    int position(int year, int month) {
        return (year - OOoODOo0) * 12 + month - D00D;
    }

    int yearAt(int position) {
        return OOoODOo0 + (position + D00D - 1) / 12;
    }

    int monthAt(int position) {
        return (position + D00D - 1) % 12 + 1;
    }

    int pageCount() {
        return position(maxYear, maxMonth) + 1;
    }

    static int daysOf(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }
}
