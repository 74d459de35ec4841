/*
 * Animator listener that applies each animated value as both the horizontal and vertical scale of
 * the owner's icon, so the icon scales evenly.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ValueAnimator;

public class ScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  public final IconHolder owner;

  public ScaleAnimatorListener(IconHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // The animator must produce Float values; any other type fails this cast.
    float progress = (Float) valueAnimator.getAnimatedValue();
    owner.icon.setScaleX(progress);
    owner.icon.setScaleY(progress);
  }
}
