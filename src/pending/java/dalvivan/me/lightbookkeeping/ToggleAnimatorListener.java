/*
 * Chains animations: when one ends, the holder's toggle is set to the holder's checked value, then
 * the holder's next animator is started.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ToggleAnimatorListener extends AnimatorListenerAdapter {
    public final AlphaTarget holder;

    public ToggleAnimatorListener(AlphaTarget alphaTarget) {
        this.holder = alphaTarget;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        AlphaTarget holder = this.holder;
        holder.toggle.setChecked(holder.checked);
        this.holder.animator.start();
    }
}
