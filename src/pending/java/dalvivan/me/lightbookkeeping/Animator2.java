/*
 * Animation handle with listeners, cancellation, a running check and a nullable frame target.
 * Factory builds one for each target.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.Nullable;

public interface Animator2 extends Cloneable {
  void addListener(AnimatorCallback listener);

  void cancel();

  @Nullable
  FrameTarget getFrameTarget();

  boolean isRunning();

  interface Factory {
    Animator2 createAnimator(FrameTarget frame);
  }
}
