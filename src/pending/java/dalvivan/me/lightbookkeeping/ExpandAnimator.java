/*
 * Slides a CalendarLayout's content view up to -Oo0 at once and moves O00D in proportion, then
 * updates the layout's flags and notifies its listener. run() builds a zero-duration
 * ObjectAnimator on translationY. The update listener drives O00D and sets o0o0Ooo while the
 * animation runs. The end listener clears o0o0Ooo, sets D00O0Oo, calls CalendarLayout.OOO and
 * passes false to the CalendarView select listener when one is set.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class ExpandAnimator implements Runnable {

    public final CalendarLayout calendarLayout;

    public ExpandAnimator(CalendarLayout calendarLayout) {
        this.calendarLayout = calendarLayout;
    }

    @Override
    public void run() {
        ViewGroup contentView = calendarLayout.OODOoO;
        ObjectAnimator collapseAnim = ObjectAnimator.ofFloat(contentView, "translationY",
                contentView.getTranslationY(), -calendarLayout.Oo0);
        collapseAnim.setDuration(0);
        collapseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // The fraction runs from the start offset toward -1. With Oo0 = 300 and O0D0 =
                // 120, a value of -150 gives -0.5 and puts O00D at -60; at the end value it
                // reaches -120.
                float fraction = value * 1.0f / calendarLayout.Oo0;
                calendarLayout.O00D.setTranslationY(calendarLayout.O0D0 * fraction);
                calendarLayout.o0o0Ooo = true;
            }
        });
        collapseAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                calendarLayout.o0o0Ooo = false;
                calendarLayout.D00O0Oo = true;
                CalendarLayout.OOO(calendarLayout);
                if (calendarLayout.Oo0DDD != null) {
                    CalendarView.OODOoO selectListener = calendarLayout.Oo0DDD.selectListener;
                    if (selectListener != null) {
                        selectListener.OOO(false);
                    }
                }
            }
        });
        collapseAnim.start();
    }
}
