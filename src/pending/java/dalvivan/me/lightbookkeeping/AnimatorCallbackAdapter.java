/*
 * Forwards an Animator's start to RevealHolder.onRevealStart and its end to onRevealEnd. Android
 * also calls onAnimationEnd after a cancel, so a cancelled reveal still reports its end.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final RevealHolder callback;

    public AnimatorCallbackAdapter(RevealHolder callback) {
        this.callback = callback ;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onRevealEnd();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        callback.onRevealStart();

    }
    
    
}
