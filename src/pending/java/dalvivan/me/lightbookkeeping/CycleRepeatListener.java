/*
 * Animator listener that moves a shared ViewCycler's index forward by four, modulo the length of
 * its cycle values, each time the animation repeats.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CycleRepeatListener extends AnimatorListenerAdapter {

    public final ViewCycler target;

    public CycleRepeatListener(ViewCycler target) {
        this.target = target;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Example: with 10 values and index 8, the next index is (8 + 4) % 10 = 2. An empty values
        // array would make the modulo divide by zero.
        super.onAnimationRepeat(animation);
        // advance by four on each repeat, wrapping around
        target.index = (target.index + 4) % target.cycle.values.length;
    }
}
