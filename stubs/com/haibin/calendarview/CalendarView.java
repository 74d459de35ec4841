// Stand-in for com.haibin.calendarview.CalendarView of haibin's CalendarView, which no registry
// here serves: a row of weekday names over a plain month grid, and a year selection layout. Only
// the members that the app calls. The obfuscated names are the app's: oODD is the settings holder
// (and oODD(y, m, d) scrolls to a day), oD00OoDOOO the year selection layout, D00O0Oo(...) sets
// the range, OOO(position) closes the year selection on a month page.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    public final CalendarViewDelegate oODD = new CalendarViewDelegate();
    /** The same settings holder under the record calendar's name. */
    public final CalendarViewDelegate ooO00DoOoooooO = oODD;
    public final View oD00OoDOOO;
    /** The year selection layout under the record calendar's name. */
    public final YearSelectView D0oooDDDOO00oD0;
    /** The month page and the week row, as the record calendar reads them (their children are the views). */
    public final MonthViewPager DooDOOo0D;
    public final WeekViewPager O0D0Do0DOD00O;
    final Map<String, Calendar> schemeDates = oODD.D0O0OOoo0OOOoDD;
    private final LinearLayout content;
    private MonthView monthView;
    private Class<?> weekViewClass = WeekView.class;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;
    private OnYearViewChangeListener yearViewChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        oODD.itemHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        for (String name : "\u65e5\u4e00\u4e8c\u4e09\u56db\u4e94\u516d".split("")) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(weekBar);
        DooDOOo0D = new MonthViewPager(context);
        content.addView(DooDOOo0D);
        O0D0Do0DOD00O = new WeekViewPager(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        D0oooDDDOO00oD0 = new YearSelectView(context, this);
        oD00OoDOOO = D0oooDDDOO00oD0;
        oD00OoDOOO.setVisibility(GONE);
        addView(oD00OoDOOO, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The layout's month_view names the app's month view, as the library reads it.
        int monthViewAttr = context.getResources().getIdentifier("month_view", "attr", context.getPackageName());
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{monthViewAttr});
        String monthViewClass = monthViewAttr == 0 ? null : a.getString(0);
        a.recycle();
        try {
            setMonthView(monthViewClass == null ? MonthView.class : Class.forName(monthViewClass));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Calendar getSelectedCalendar() {
        return oODD.selected;
    }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemeDates.clear();
        if (map != null) schemeDates.putAll(map);
        Calendar marked = schemeDates.get(oODD.selected.toString());
        oODD.selected.setSchemes(marked == null ? null : marked.getSchemes());
        monthView.invalidate();
    }

    public void setMonthView(Class<?> cls) {
        MonthView view;
        try {
            view = (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.owner = this;
        view.year = monthView == null ? oODD.selected.getYear() : monthView.year;
        view.month = monthView == null ? oODD.selected.getMonth() : monthView.month;
        if (monthView != null) DooDOOo0D.removeView(monthView);
        monthView = view;
        DooDOOo0D.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Kept for the app's calls; the stand-in shows no week view (it has no collapsed mode). */
    public void setWeekView(Class<?> cls) {
        weekViewClass = cls;
    }

    public void setCalendarItemHeight(int height) {
        oODD.itemHeight = height;
        monthView.requestLayout();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        yearViewChangeListener = listener;
    }

    /** Sets the range of months that can be shown. */
    public void D00O0Oo(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        oODD.OOoODOo0 = minYear;
        oODD.D00D = minMonth;
        oODD.DoOOO0DO0 = minYear;
        oODD.DOoO00ODD = minMonth;
        oODD.minDay = minDay;
        oODD.maxYear = maxYear;
        oODD.maxMonth = maxMonth;
        oODD.maxDay = maxDay;
    }

    /** Scrolls to and selects the given day. */
    public void oODD(int year, int month, int day) {
        select(oODD.day(year, month, day), false);
    }

    /** The same, under the record calendar's name. */
    public void ooOD0Oo0O(int year, int month, int day) {
        oODD(year, month, day);
    }

    /** Sets the range to whole years: January of minYear to December of maxYear. */
    public void ooODDOO0DDODOD(int minYear, int maxYear) {
        D00O0Oo(minYear, 1, 1, maxYear, 12, CalendarViewDelegate.daysOf(maxYear, 12));
    }

    /** Redraws the days after today changed (the record calendar sets today first). */
    public void O00OODoO0oOOOoDo() {
        Calendar today = oODD.oDoDDDo0oo;
        oODD.selected.setCurrentDay(oODD.selected.equals(today));
        monthView.invalidate();
    }

    /** Redraws the month with the current item settings (before the month and week views change). */
    public void D0O0ooOoDo0oO00DOD() {
        monthView.requestLayout();
        monthView.invalidate();
    }

    /** Closes the year selection on a month page, under the record calendar's name. */
    public void DDOOo0DOOD0D00DOOO(int position) {
        OOO(position);
    }

    public void showYearSelectLayout(int year) {
        ((YearSelectView) oD00OoDOOO).year = year;
        oODD.DD0ooooDDo = true;
        content.setVisibility(INVISIBLE);
        oD00OoDOOO.setVisibility(VISIBLE);
        oD00OoDOOO.invalidate();
        if (yearViewChangeListener != null) yearViewChangeListener.onYearViewChange(false);
    }

    /** Closes the year selection and shows the month page at position (months from the range start). */
    public void OOO(int position) {
        oD00OoDOOO.setVisibility(GONE);
        content.setVisibility(VISIBLE);
        oODD.DD0ooooDDo = false;
        showPage(position);
        if (yearViewChangeListener != null) yearViewChangeListener.onYearViewChange(true);
    }

    void turnMonth(int delta) {
        showPage(oODD.position(monthView.year, monthView.month) + delta);
    }

    void turnYear(int delta) {
        YearSelectView view = (YearSelectView) oD00OoDOOO;
        int year = Math.max(oODD.OOoODOo0, Math.min(oODD.maxYear, view.year + delta));
        if (year == view.year) return;
        view.year = year;
        view.invalidate();
        if (yearChangeListener != null) yearChangeListener.onYearChange(year);
    }

    /** A new month page selects today when it holds today, else its first day. */
    private void showPage(int position) {
        if (position < 0 || position >= oODD.pageCount()) return;
        int year = oODD.yearAt(position);
        int month = oODD.monthAt(position);
        Calendar today = oODD.oDoDDDo0oo;
        int day = today.getYear() == year && today.getMonth() == month ? today.getDay() : 1;
        select(oODD.day(year, month, day), false);
    }

    void onDayClicked(int year, int month, int day) {
        select(oODD.day(year, month, day), true);
    }

    private void select(Calendar calendar, boolean isClick) {
        Calendar marked = schemeDates.get(calendar.toString());
        if (marked != null) calendar.setSchemes(marked.getSchemes());
        oODD.selected = calendar;
        boolean newMonth = monthView.year != calendar.getYear() || monthView.month != calendar.getMonth();
        monthView.year = calendar.getYear();
        monthView.month = calendar.getMonth();
        if (newMonth) monthView.requestLayout();
        monthView.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(calendar, isClick);
    }

    public interface OnCalendarSelectListener {
        default void onCalendarOutOfRange(Calendar calendar) {
        }

        /** A selected day; by default handed on to the one-argument form that the record calendar takes. */
        default void onCalendarSelect(Calendar calendar, boolean isClick) {
            DDOOo0DOOD0D00DOOO(calendar);
        }

        default void DDOOo0DOOD0D00DOOO(Calendar calendar) {
        }
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }
}
