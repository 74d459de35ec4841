/*
 * Base for controllers that animate an indeterminate progress drawable. Subclasses implement the
 * lifecycle calls and callback registration. The shared arrays hold segment state and are sized
 * from the number of indicator colors.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public abstract class AnimatorController<T extends Animator> {
  public IndeterminateProgressDrawable listener;

  /**
   * Two entries per segment, so twice the length of {@link #colors}.
   */
  public final float[] positions;
  public final int[] colors;

  public AnimatorController(int indicatorColorSize) {
    // For example, 3 colors give 6 position slots and 3 color slots.
    positions = new float[indicatorColorSize * 2];
    colors = new int[indicatorColorSize];
  }

  public abstract void start();

  public abstract void stop();

  public abstract void reset();

  public abstract void resume();

  public abstract void pause();

  public abstract void addCallback(
      Animatable2Compat.AnimationCallback animationCallback
  );

  /**
   * Returns the time elapsed past the start as a share of the duration, without clamping. For
   * example, (1000 - 200) / 400 gives 2.0. The division is in float, so a zero duration gives
   * infinity or NaN instead of throwing.
   */
  public float computeFraction(int fullDuration, int startFraction, int finalAnimationDuration) {
    return (float) (fullDuration - startFraction) / finalAnimationDuration;
  }

}
