// Stand-in for com.haibin.calendarview.Calendar of haibin's CalendarView, which no registry here
// serves: one day of the calendar with its marks (schemes). Only the members that the app calls.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one day's date and its marks; two days compare, hash and print by year, month and day
 * alone.
 */
public final class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private int week;
    private boolean currentDay;
    private boolean currentMonth;
    private String lunar = "";
    private String scheme = "";
    private List<Scheme> schemes;
    private String gregorianFestival = "";
    private String traditionFestival = "";

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }

    /** Day of the week, 0 for Sunday to 6 for Saturday. */
    public int getWeek() {
        // Works the weekday out from the date on each call, unlike the library, whose getWeek
        // returns the value stored by setWeek.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        week = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        return week;
    }

    public boolean isCurrentDay() { return currentDay; }
    public void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }
    public boolean isCurrentMonth() { return currentMonth; }
    public void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }
    public String getLunar() { return lunar; }
    public void setLunar(String lunar) { this.lunar = lunar; }
    public String getScheme() { return scheme; }

    public List<Scheme> getSchemes() { return schemes; }
    public void setSchemes(List<Scheme> schemes) { this.schemes = schemes; }

    public void addScheme(int schemeColor, String scheme) {
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(new Scheme(schemeColor, scheme, null));
    }

    public String getGregorianFestival() { return gregorianFestival; }
    public void setGregorianFestival(String festival) { this.gregorianFestival = festival; }
    public String getTraditionFestival() { return traditionFestival; }
    public void setTraditionFestival(String festival) { this.traditionFestival = festival; }

    public void addSchemes(List<Scheme> more) {
        if (more == null) return;
        if (schemes == null) schemes = new ArrayList<>();
        schemes.addAll(more);
    }

    public void removeAllSchemes() {
        if (schemes != null) schemes.clear();
    }

    public boolean hasScheme() {
        // Only the mark list counts in this stub, unlike the library, where a non-empty scheme
        // text also makes this true.
        return schemes != null && !schemes.isEmpty();
    }

    public void clearScheme() {
        schemes = null;
    }

    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar other = (Calendar) o;
        return other.year == year && other.month == month && other.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** yyyyMMdd, the key of the map given to CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    public static final class Scheme implements Serializable {
        private int shcemeColor;
        private String scheme;
        private String other;

        public Scheme(int shcemeColor, String scheme, String other) {
            this.shcemeColor = shcemeColor;
            this.scheme = scheme;
            this.other = other;
        }

        public int getShcemeColor() { return shcemeColor; }
        public String getScheme() { return scheme; }
        public String getOther() { return other; }
        public void setOther(String other) { this.other = other; }
    }
}
