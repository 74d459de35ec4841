/*
 * Builds one animator that slides a view up into place. It moves translationY from the view's
 * measured height down to 0 over 400 ms, slowing as it goes.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class SlideInAnimatorFactory implements ViewAnimatorFactory {
   @Override
   public Animator[] createAnimators(View view) {
      // The start offset is read when the animator is created. A view that has not been measured
      // yet has height 0 and so shows no slide.
      ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getMeasuredHeight(), 0.0F});
      animator.setDuration(400L);
      animator.setInterpolator(new DecelerateInterpolator(1.3F));
      return new Animator[]{animator};
   }
}
