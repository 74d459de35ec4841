/*
 * Animator listener that takes a CalendarLayout at construction. Its onAnimationEnd passes the
 * event on to the AnimatorListenerAdapter implementation.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.haibin.calendarview.CalendarLayout;

public class CalendarAnimatorListener extends AnimatorListenerAdapter {

    public CalendarAnimatorListener(CalendarLayout viewChangeFollower) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
