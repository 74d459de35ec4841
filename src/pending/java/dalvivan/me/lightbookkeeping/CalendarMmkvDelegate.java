/*
 * Holds one target whose runtime type decides which role an instance can play. As a ValueCodec it
 * reads and writes a string set in an MMKV store under the property's name. As a chart listener it
 * turns on markers of a RoundBarChart when a value is selected. The two calendar methods update a
 * CalendarView's selection fields and its week and month pagers. Each method casts target to the
 * type it needs, so an instance works only in the role that matches its target.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.haibin.calendarview.BaseWeekView;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.WeekBar;
import com.haibin.calendarview.WeekViewPager;
import com.tencent.mmkv.MMKV;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import dalvivan.me.base.view.chart.RoundBarChart;

public final class CalendarMmkvDelegate implements ValueCodec<Object, Set<String>>, OnChartValueSelectedListener {
    public final Object target;

    public CalendarMmkvDelegate(Object target) {
        this.target = target;
    }

    public void onCalendarSelect(CalendarDay calendarDay, boolean isClick) {
        int year = calendarDay.getYear();
        CalendarView calendarView = (CalendarView) this.target;
        com.haibin.calendarview.oDooDODoOO0DD delegate = calendarView.ooO00DoOoooooO;
        // Returns without any change when the day is in the same year and month as
        // delegate.ooo0O00ooOoDOO while the month pager's current item differs from
        // delegate.OOoO000OO0OD0oDo.
        if (year == delegate.ooo0O00ooOoDOO.getYear() && calendarDay.getMonth() == delegate.ooo0O00ooOoDOO.getMonth() && calendarView.DooDOOo0D.getCurrentItem() != delegate.OOoO000OO0OD0oDo) {
            return;
        }
        // The day always goes into ooD00OooOO00Do00, and into ooo0OOOo0oO0ooo0 only when
        // delegate.oDooDODoOO0DD is 0 or the call comes from a click.
        delegate.ooD00OooOO00Do00 = calendarDay;
        if (delegate.oDooDODoOO0DD == 0 || isClick) {
            delegate.ooo0OOOo0oO0ooo0 = calendarDay;
        }
        calendarView.O0D0Do0DOD00O.oooDD00o0o(calendarDay);
        calendarView.DooDOOo0D.DD000o0OOD0DO0();
        if (calendarView.oo0DOoo0o == null) {
            return;
        }
        int selectMode = delegate.oDooDODoOO0DD;
    }

    @Override
    public Set<String> getValue(Object thisRef, KProperty<?> propertyRef) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(propertyRef, "property");
        // Reads the set stored under the property's name with null as the default, so a key that
        // was never written yields null.
        return ((MMKV) this.target).decodeStringSet(propertyRef.getName(), null);
    }

    public void onCalendarScroll(CalendarDay calendarDay, boolean isClick) {
        CalendarView calendarView = (CalendarView) this.target;
        com.haibin.calendarview.oDooDODoOO0DD delegate = calendarView.ooO00DoOoooooO;
        delegate.ooD00OooOO00Do00 = calendarDay;
        // Unlike onCalendarSelect, this also replaces ooo0OOOo0oO0ooo0 when the scrolled-to day
        // already equals it.
        if (delegate.oDooDODoOO0DD == 0 || isClick || calendarDay.equals(delegate.ooo0OOOo0oO0ooo0)) {
            delegate.ooo0OOOo0oO0ooo0 = calendarDay;
        }
        // Counts months from the start of the range; for example, with DoOOO0DO0 = 2020, DOoO00ODD
        // = 1 and a day in March 2022, this gives (2022 - 2020) * 12 + 3 - 1 = 26.
        int position = ((calendarDay.getYear() - delegate.DoOOO0DO0) * 12) + delegate.ooD00OooOO00Do00.getMonth() - delegate.DOoO00ODD;
        WeekViewPager weekViewPager = calendarView.O0D0Do0DOD00O;
        // Runs only when the week pager's own mode field is nonzero; every week view whose days
        // exclude ooo0OOOo0oO0ooo0 then resets DDoO0OO000Do00 to -1 and redraws.
        if (weekViewPager.oDOoOO0D0OoDDODOo0.oDooDODoOO0DD != 0) {
            for (int index = 0; index < weekViewPager.getChildCount(); index++) {
                BaseWeekView baseWeekView = (BaseWeekView) weekViewPager.getChildAt(index);
                if (!baseWeekView.DD000o0OOD0DO0.contains(baseWeekView.ooO00DoOoooooO.ooo0OOOo0oO0ooo0)) {
                    baseWeekView.DDoO0OO000Do00 = -1;
                    baseWeekView.invalidate();
                }
            }
        }
        // The month pager receives the computed position with false as its second argument.
        calendarView.DooDOOo0D.O0Do0DDDDoDo0ODO0(position, false);
        calendarView.DooDOOo0D.DD000o0OOD0DO0();
        if (calendarView.oo0DOoo0o == null) {
            return;
        }
        if (delegate.oDooDODoOO0DD == 0 || isClick || delegate.ooD00OooOO00Do00.equals(delegate.ooo0OOOo0oO0ooo0)) {
            WeekBar weekBar = calendarView.oo0DOoo0o;
            int delegateValue = delegate.oDOODoDo0O;
            weekBar.getClass();
        }
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        ((RoundBarChart) this.target).setDrawMarkers(true);
    }

    /**
     * Writes under the property's name, so the getter and setter of one property share a single
     * MMKV key.
     */
    @Override
    public void setValue(Object thisRef, KProperty<?> propertyRef, Set<String> value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(propertyRef, "property");
        ((MMKV) this.target).encode(propertyRef.getName(), (Set) value);
    }
}
