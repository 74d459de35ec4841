/*
 * Shows the owner's end icon at animation start. Every other animator event keeps the adapter's
 * empty default, so this listener never hides the icon.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Makes the end icon visible when the animation starts.
 */
public class EndIconAnimatorListener extends AnimatorListenerAdapter {

    public final EndIconController owner;

    public EndIconAnimatorListener(EndIconController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.layout.setEndIconVisible(true);
    }
}
