/*
 * Builds a linear fade-in animation for a view, from startAlpha to fully opaque over 300 ms.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class AlphaInAnimation implements O0oDOo0D {

    public final float startAlpha;

    /**
     * For example, (0.5f, 1) starts at 0, while (0.5f, 0) starts at 0.5.
     */
    public AlphaInAnimation(float startAlpha, int defaultsMask) {
        // bit 0 of the mask selects the default start alpha of 0
        float alpha = (defaultsMask & 1) != 0 ? 0.0F : startAlpha;
        this.startAlpha = alpha;
    }

    @Override
    public Animator[] OOO(View view) {
        oDO0ODDD.D00O0Oo(view, "view");
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                "alpha", startAlpha, 1.0f);
        oDO0ODDD.OD(animator, "animator");
        // Milliseconds, as ObjectAnimator.setDuration expects.
        long duration = 300;
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // A one-element array, since the interface method returns an array of animators.
        return new Animator[]{animator};
    }
}
