// Stand-in for com.haibin.calendarview.CalendarView of haibin's CalendarView, which no registry
// here serves: a row of weekday names over a plain month grid, and a year selection layout. Only
// the members that the app calls, under the library's names; mYearViewPager is the year selection
// layout, which the stand-in draws as one page.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    public final CalendarViewDelegate mDelegate = new CalendarViewDelegate();
    public final YearSelectView mYearViewPager;
    /** The month page and the week row, as the record calendar reads them (their children are the views). */
    public final MonthViewPager mMonthPager;
    public final WeekViewPager mWeekPager;
    final Map<String, Calendar> schemeDates = mDelegate.mSchemeDatesMap;
    private final LinearLayout content;
    private MonthView monthView;
    private Class<?> weekViewClass = WeekView.class;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;
    private OnYearViewChangeListener yearViewChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate.mCalendarItemHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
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
        mMonthPager = new MonthViewPager(context);
        content.addView(mMonthPager);
        mWeekPager = new WeekViewPager(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mYearViewPager = new YearSelectView(context, this);
        mYearViewPager.setVisibility(GONE);
        addView(mYearViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
        return mDelegate.mSelectedCalendar;
    }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemeDates.clear();
        if (map != null) schemeDates.putAll(map);
        Calendar marked = schemeDates.get(mDelegate.mSelectedCalendar.toString());
        mDelegate.mSelectedCalendar.setSchemes(marked == null ? null : marked.getSchemes());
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
        view.mDelegate = mDelegate;
        view.year = monthView == null ? mDelegate.mSelectedCalendar.getYear() : monthView.year;
        view.month = monthView == null ? mDelegate.mSelectedCalendar.getMonth() : monthView.month;
        if (monthView != null) mMonthPager.removeView(monthView);
        monthView = view;
        mMonthPager.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Kept for the app's calls; the stand-in shows no week view (it has no collapsed mode). */
    public void setWeekView(Class<?> cls) {
        weekViewClass = cls;
    }

    public void setCalendarItemHeight(int height) {
        mDelegate.mCalendarItemHeight = height;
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
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mDelegate.mMinYear = minYear;
        mDelegate.mMinYearMonth = minYearMonth;
        mDelegate.mMinYearDay = minYearDay;
        mDelegate.mMaxYear = maxYear;
        mDelegate.mMaxYearMonth = maxYearMonth;
        mDelegate.mMaxYearDay = maxYearDay;
    }

    /** Scrolls to and selects the given day. */
    public void scrollToCalendar(int year, int month, int day) {
        select(mDelegate.day(year, month, day), false);
    }

    /** Sets the range to whole years: January of minYear to December of maxYear. */
    public void setYearRange(int minYear, int maxYear) {
        setRange(minYear, 1, 1, maxYear, 12, CalendarViewDelegate.daysOf(maxYear, 12));
    }

    /** Redraws the days after today changed (the record calendar sets today first). */
    public void updateCurrentDate() {
        Calendar today = mDelegate.mCurrentDate;
        mDelegate.mSelectedCalendar.setCurrentDay(mDelegate.mSelectedCalendar.equals(today));
        monthView.invalidate();
    }

    /** Redraws the month with the current item settings (before the month and week views change). */
    public void update() {
        monthView.requestLayout();
        monthView.invalidate();
    }

    public void showYearSelectLayout(int year) {
        mYearViewPager.year = year;
        mDelegate.isShowYearSelectedLayout = true;
        content.setVisibility(INVISIBLE);
        mYearViewPager.setVisibility(VISIBLE);
        mYearViewPager.invalidate();
        if (yearViewChangeListener != null) yearViewChangeListener.onYearViewChange(false);
    }

    /** Closes the year selection and shows the month page at position (months from the range start). */
    public void closeSelectLayout(int position) {
        mYearViewPager.setVisibility(GONE);
        content.setVisibility(VISIBLE);
        mDelegate.isShowYearSelectedLayout = false;
        showPage(position);
        if (yearViewChangeListener != null) yearViewChangeListener.onYearViewChange(true);
    }

    void turnMonth(int delta) {
        showPage(mDelegate.position(monthView.year, monthView.month) + delta);
    }

    void turnYear(int delta) {
        YearSelectView view = mYearViewPager;
        int year = Math.max(mDelegate.mMinYear, Math.min(mDelegate.mMaxYear, view.year + delta));
        if (year == view.year) return;
        view.year = year;
        view.invalidate();
        if (yearChangeListener != null) yearChangeListener.onYearChange(year);
    }

    /** A new month page selects today when it holds today, else its first day. */
    private void showPage(int position) {
        if (position < 0 || position >= mDelegate.pageCount()) return;
        int year = mDelegate.yearAt(position);
        int month = mDelegate.monthAt(position);
        Calendar today = mDelegate.mCurrentDate;
        int day = today.getYear() == year && today.getMonth() == month ? today.getDay() : 1;
        select(mDelegate.day(year, month, day), false);
    }

    void onDayClicked(int year, int month, int day) {
        select(mDelegate.day(year, month, day), true);
    }

    private void select(Calendar calendar, boolean isClick) {
        Calendar marked = schemeDates.get(calendar.toString());
        if (marked != null) calendar.setSchemes(marked.getSchemes());
        mDelegate.mSelectedCalendar = calendar;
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
            onCalendarSelect(calendar);
        }

        default void onCalendarSelect(Calendar calendar) {
        }
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }
}
