// Stand-in for the month pager of haibin's CalendarView (not served here): the stand-in shows one
// month page, so this holds the one month view. updateScheme redraws it after the marks changed.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.FrameLayout;

public final class MonthViewPager extends FrameLayout {
    MonthViewPager(Context context) {
        super(context);
    }

    public void updateScheme() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).invalidate();
    }
}
