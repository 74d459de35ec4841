/*
 * Drives colour cycling and restarts for a LinearIndeterminateDrawable's animator. Each repeat
 * advances to the next colour and flags a colour reset. An end while the owner's repeating flag is
 * set makes the animator repeat indefinitely, restarts it through the animation callback and
 * clears the flag.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RepeatingAnimatorListener extends AnimatorListenerAdapter {
    public final LinearIndeterminateDrawable owner;

    @Override
    public void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        // Wraps with modulo. With three colours the index runs 0, 1, 2, 0.
        this.owner.currentColorIndex = (this.owner.currentColorIndex + 1) % this.owner.spec.colors.length;
        this.owner.needsColorReset = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.owner.repeating) {
            // -1 is ValueAnimator.INFINITE, so after restart the animator repeats until stopped.
            this.owner.animator.setRepeatCount(-1);
            this.owner.animationCallback.restart(this.owner.restartCallback);
            // Cleared after restarting so a later end does not restart again.
            this.owner.repeating = false;
        }
    }

    public RepeatingAnimatorListener(LinearIndeterminateDrawable linearIndeterminateDrawable) {
        super();
        this.owner = linearIndeterminateDrawable;
    }
}
