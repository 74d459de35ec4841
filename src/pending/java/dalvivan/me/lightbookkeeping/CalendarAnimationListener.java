/*
 * Listener that, when an animation on the calendar view ends, calls a listener held on the view's
 * inner object with false, if one is set.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.haibin.calendarview.CalendarView;

public class CalendarAnimationListener extends AnimatorListenerAdapter {
    public final CalendarView calendarView;

    public CalendarAnimationListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CalendarView.Oo0 listener = this.calendarView.oODD.DoOOoO;
        // No listener may be set. In that case only the superclass call runs.
        if (listener != null) {
            listener.DOD0Oo00(false);
        }
    }
}
