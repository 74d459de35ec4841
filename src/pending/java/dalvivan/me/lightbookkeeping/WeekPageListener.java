/*
 * Reacts to page selection on a WeekViewPager. When the pager is visible and its OD0DDooD0O flag
 * is not set, it calls Do on the week view tagged with the selected position and passes the
 * current week's calendars to the week change listener, if one is set. The flag lets exactly one
 * selection be skipped, and every path clears it.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.BaseWeekView;
import com.haibin.calendarview.WeekViewPager;

/**
 * WeekPage 的变化监听
 */
public class WeekPageListener implements ViewPager.OnPageChangeListener {

    public final WeekViewPager pager;

    public WeekPageListener(WeekViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // While the pager is hidden, a selection only clears the flag.
        if (pager.getVisibility() != View.VISIBLE) {
            pager.OD0DDooD0O = false;
            return;
        }
        // A set flag uses up this one selection without touching the view or the listener.
        if (pager.OD0DDooD0O) {
            pager.OD0DDooD0O = false;
            return;
        }
        BaseWeekView view = (BaseWeekView) pager.findViewWithTag(position);
        if (view != null) {
            // A selectMode of 0 passes selectedCalendar and any other mode passes indexCalendar.
            // The second argument is always true here, because the flag was false to reach this
            // point.
            view.Do(pager.Do0oD.selectMode != 0 ?
                    pager.Do0oD.indexCalendar
                    : pager.Do0oD.selectedCalendar, !pager.OD0DDooD0O);
            if (pager.Do0oD.weekChangeListener != null) {
                pager.Do0oD.weekChangeListener.OOO(pager.getCurrentWeekCalendars());
            }
        }
        // Cleared here too, so the next selection is handled normally.
        pager.OD0DDooD0O = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
