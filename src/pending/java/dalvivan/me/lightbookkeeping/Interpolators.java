/*
 * Shared TimeInterpolator instances reused across animations, plus linear interpolation helpers
 * for ints and floats.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Shared interpolators and interpolation helpers for animations.
 */
public class Interpolators {
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator easeInterpolator = new EaseInterpolator();
    public static final TimeInterpolator easeOutInterpolator = new EaseOutInterpolator();
    public static final TimeInterpolator easeInOutInterpolator = new EaseInOutInterpolator();
    /** Interpolator with a smooth decel */
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Rounds the scaled step, not the result: a=10, b=20, t=0.25 gives 10 + round(2.5) = 13, and a
     * t outside 0 to 1 extrapolates beyond a and b.
     */
    public static int lerpInt(int a, int b, float t) {
        return a + Math.round(t * ((float) (b - a)));
    }

    public static float lerpFloat(float a, float b, float t) {
        return AppHelpers.lerpScaled(b, a, t, a);
    }
}
