/*
 * Produces one animator that slides a view horizontally into place from the right edge of its root
 * view.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class SlideInAnimationProvider implements ViewAnimatorFactory {
  @Override
  public Animator[] createAnimators(View view) {
    Checks.checkParameter(view, "view");
    Animator[] animators = new Animator[1];
    String propertyName = "translationX";
    float[] values = new float[2];
    View rootView = view.getRootView();
    Checks.checkValue(rootView, "view.rootView");
    // Slide in from the right edge of the root view
    values[0] = (float)rootView.getWidth();
    values[1] = 0.0F;
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, propertyName, values);
    Checks.checkValue(animator, "animator");
    animator.setDuration(400L);
    // A factor of 1.8 slows the end more sharply than the default factor of 1.
    animator.setInterpolator(new DecelerateInterpolator(1.8F));
    animators[0] = animator;
    return animators;
  }
}
