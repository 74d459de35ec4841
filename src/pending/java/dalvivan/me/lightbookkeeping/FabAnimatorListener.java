/*
 * Forwards the start, cancel and end events of an extended floating action button animation to a
 * FloatingActionButtonImpl. A flag tells a cancelled run apart from one that finished normally. On
 * start, the flag is cleared; on cancel, it is set. When the animation ends,
 * addOnChangedCallback(null) is called only after an uncancelled run.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class FabAnimatorListener extends AnimatorListenerAdapter {
  /**
   * Reset in onAnimationStart and set in onAnimationCancel. Because Animator reports end after
   * cancel, onAnimationEnd reads it to see how the run finished.
   */
  public boolean cancelled;
  public final FloatingActionButtonImpl callback;

  public FabAnimatorListener(ExtendedFloatingActionButton fab, FloatingActionButtonImpl callback) {
    super();
    this.callback = callback;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    this.cancelled = true;
    callback.show();
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Runs at every end, whether or not the animation was cancelled.
    callback.onAnimationCancel();
    if (!cancelled) {
      callback.addOnChangedCallback(null);
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    callback.onAnimationStart(animation);
    this.cancelled = false;
  }
}
