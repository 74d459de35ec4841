/*
 * When a CalendarLayout animation ends, makes the layout's OODOoO view invisible and clears its
 * animation, so it stays hidden instead of reverting.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.haibin.calendarview.CalendarLayout;

public class CalendarHideListener extends AnimatorListenerAdapter {
   public final CalendarLayout calendarLayout;

   public CalendarHideListener(CalendarLayout calendarLayout) {
      this.calendarLayout = calendarLayout;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      super.onAnimationEnd(animator);
      // 4 is View.INVISIBLE: the view is hidden but still occupies its layout space.
      this.calendarLayout.OODOoO.setVisibility(4);
      this.calendarLayout.OODOoO.clearAnimation();
   }
}
