/*
 * Feeds each animation frame's value into a CircularProgressBar. The value becomes indeterminate
 * progress or regular progress depending on the bar's mode, and in indeterminate mode it also
 * rotates the bar's start angle.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ValueAnimator;

import dalvivan.me.base.view.CircularProgressBar;

public final class CircularProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressBar progressBar;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        NullChecks.checkValue(animation, "animation");
        Object animatedValue = animation.getAnimatedValue();
        // A non-Float animated value is ignored, and that frame changes nothing.
        Float valueOf = animatedValue instanceof Float ? (Float) animatedValue : null;
        if (valueOf != null) {
            float floatValue = valueOf.floatValue();
            if (progressBar.getIndeterminateMode()) {
                CircularProgressBar.setIndeterminateProgress(progressBar, floatValue);
            } else {
                progressBar.setProgress(floatValue);
            }
            if (progressBar.getIndeterminateMode()) {
                // The value is read as a percentage of a full turn and offset from 270 degrees. A
                // value of 25 gives 90, so the start angle becomes 360 when clockwise or 180
                // otherwise.
                float f = (360 * floatValue) / 100;
                CircularProgressBar.setStartAngle(progressBar, 270.0f + (progressBar.isClockwise(progressBar.direction) ? f : -f));
            }
        }
    }

    public CircularProgressAnimatorListener(CircularProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
