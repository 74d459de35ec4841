/*
 * Animation listener for a transient bar. At the start it fades oODD of the bar's content layout
 * from fully opaque to transparent, and does the same to OD when that is visible. At the end it
 * passes the stored event to bar.oODD(int).
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarAnimationListener extends AnimatorListenerAdapter {
   public final BaseTransientBottomBar bar;
   public final int event;

   public SnackbarAnimationListener(BaseTransientBottomBar bar, int event) {
      this.bar = bar;
      this.event = event;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      // The event value given to the constructor is forwarded unchanged.
      this.bar.oODD(this.event);
   }

   // Fades out the message and, when visible, the action view
   @Override
   public void onAnimationStart(Animator animator) {
      // bar.oODD must be a SnackbarContentLayout, or this cast throws ClassCastException.
      SnackbarContentLayout contentLayout = (SnackbarContentLayout) this.bar.oODD;
      // Opacity is reset to 1 before animating, so each fade starts fully opaque whatever an
      // earlier animation left behind.
      contentLayout.oODD.setAlpha(1.0F);
      ViewPropertyAnimator fadeOut = contentLayout.oODD.animate().alpha(0.0F);
      // The 180 ms duration and zero start delay are reused for OD, so both views fade together.
      long duration = 180;
      ViewPropertyAnimator timedFadeOut = fadeOut.setDuration(duration);
      long startDelay = 0;
      timedFadeOut.setStartDelay(startDelay).start();
      // 0 is View.VISIBLE; an invisible or gone OD keeps its current alpha and is not animated.
      if (contentLayout.OD.getVisibility() == 0) {
         contentLayout.OD.setAlpha(1.0F);
         contentLayout.OD.animate().alpha(0.0F).setDuration(duration).setStartDelay(startDelay).start();
      }
   }
}
