/*
 * ViewPager page listener for a CalendarView that forwards each page selection to the listener
 * held by the calendar's delegate, while the scroll callbacks do nothing.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.CalendarView;

public class CalendarPageListener implements ViewPager.OnPageChangeListener {

    public final CalendarView calendarView;

    public CalendarPageListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // While calendarView.D00O0Oo is visible, page changes are not reported.
        if (calendarView.D00O0Oo.getVisibility() == View.VISIBLE) {
            return;
        }
        CalendarViewDelegate delegate = calendarView.oODD;
        CalendarView.DDO listener = delegate.o0oO0ODOO;
        if (listener != null) {
            // The value sent is the position plus delegate.OOoODOo0, so position 3 with an offset
            // of 10 sends 13; nothing is sent when no listener is set.
            listener.oODD(position + delegate.OOoODOo0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
