/*
 * Drives a repeating spinner ring. Each repeat closes the cycle at fraction 1.0, saves the ring's
 * start, end and rotation as the base for the next cycle, and moves to the next color. Start
 * resets the rotation count.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;

public class RepeatAnimatorListener implements Animator.AnimatorListener {

    public final SpinnerAnimator spinner;

    public final SpinnerAnimator.RingState state;

    @Override
    public void onAnimationRepeat(Animator animator) {
        this.spinner.updateRing(1.0F, this.state, true);
        this.state.savedStart = this.state.start;
        this.state.savedEnd = this.state.end;
        this.state.savedRotation = this.state.rotation;
        // Wraps around: with 4 colors, index 3 becomes (3 + 1) % 4 = 0.
        this.state.setColorIndex((state.colorIndex + 1) % state.colors.length);
        // A pending finish is consumed once: the animator restarts with a 1332 ms duration, the
        // arrow is hidden, and rotationCount is not incremented on that repeat.
        if (this.spinner.finishing) {
            this.spinner.finishing = false;
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();
            this.state.setArrowShown(false);
        } else {
            spinner.rotationCount += 1.0F;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.spinner.rotationCount = 0.0F;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    public RepeatAnimatorListener(SpinnerAnimator spinner, SpinnerAnimator.RingState state) {
        super();
        this.spinner = spinner;
        this.state = state;
    }
}
