/*
 * A CalendarView that asks its parents not to intercept on every intercept check and then defers
 * to the library's own interception, so gestures that start in the calendar stay with it.
 */
package dalvivan.me.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.haibin.calendarview.CalendarView;

import kotlin.jvm.internal.Intrinsics;

public final class FixedCalendarView extends CalendarView {
    public FixedCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Keep parent views from intercepting touch events
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(event);
    }
}
