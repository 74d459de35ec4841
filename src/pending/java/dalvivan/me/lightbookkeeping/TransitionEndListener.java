/*
 * Ends a transition when the animator it is attached to finishes.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.transition.Transition;

public class TransitionEndListener extends AnimatorListenerAdapter {
    public final Transition transition;

    public TransitionEndListener(Transition transition) {
        this.transition = transition;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.transition.end();
        // Removing itself stops a reused animator from ending the transition again on later runs.
        animation.removeListener(this);
    }
}
