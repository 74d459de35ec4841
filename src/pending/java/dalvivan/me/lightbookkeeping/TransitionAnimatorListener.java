/*
 * Keeps a transition's mCurrentAnimators list in step with an animator's life. The animator is
 * added when it starts. When it ends, it is removed from that list and also from the
 * runningAnimators map passed in.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.transition.Transition;

public class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final Transition transition;
    public final AnimatorMap runningAnimators;

    public TransitionAnimatorListener(Transition transition, AnimatorMap runningAnimators) {
        this.transition = transition;
        this.runningAnimators = runningAnimators;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        transition.mCurrentAnimators.add(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled animator also reaches this method, because Animator.cancel notifies end
        // after cancel.
        runningAnimators.remove(animation);
        transition.mCurrentAnimators.remove(animation);
    }
}
