/*
 * An animator callback that turns the owner's text-input end icon invisible only once the
 * animation ends, so the icon stays shown while it runs.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconHideListener extends AnimatorListenerAdapter {
    public final EndIconController owner;

    public EndIconHideListener(EndIconController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.textInputLayout.setEndIconVisible(false);
    }
}
