// Stand-in for the week pager of haibin's CalendarView (not served here): the stand-in has no
// collapsed week mode, so it holds no week view; updateScheme redraws what it holds.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.FrameLayout;

public final class WeekViewPager extends FrameLayout {
    WeekViewPager(Context context) {
        super(context);
    }

    public void updateScheme() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).invalidate();
    }
}
