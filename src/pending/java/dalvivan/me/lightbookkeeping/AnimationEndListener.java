/*
 * Animator listener tied to one OOOoDo0Do drawable: when the animator ends it calls OOOoDo0Do.OOO
 * on that drawable, then notifies the drawable's registered callbacks.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.List;

/** Notifies the drawable's animation callbacks when its animator ends. */
public class AnimationEndListener extends AnimatorListenerAdapter {
  public final OOOoDo0Do drawable;

  public AnimationEndListener(OOOoDo0Do drawable) {
    this.drawable = drawable;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    OOOoDo0Do.OOO(drawable, false, false);
    List<Animatable2Compat.AnimationCallback> callbacks = drawable.DOOOO;
    // Callbacks are skipped when the list is null or the drawable's Do flag is set.
    if (callbacks != null && !drawable.Do) {
      for (Animatable2Compat.AnimationCallback callback : callbacks) {
        callback.onAnimationEnd(drawable);
      }
    }
  }
}
