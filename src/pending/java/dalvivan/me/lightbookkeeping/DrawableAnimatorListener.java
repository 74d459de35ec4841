/*
 * Drives a SpinnerAnimator from a ValueAnimator, feeding every animated value to the drawable for
 * one fixed state and then redrawing it.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ValueAnimator;

public class DrawableAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpinnerAnimator drawable;
    public final SpinnerAnimator.State animationState;

    public DrawableAnimatorListener(SpinnerAnimator drawable, SpinnerAnimator.State animationState) {
        this.drawable = drawable;
        this.animationState = animationState;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects Float values such as ofFloat produces; any other value type throws
        // ClassCastException.
        float expanedRatio = (Float) animation.getAnimatedValue();
        // The state is updated before the progress is applied, and invalidateSelf then redraws
        // with both in place.
        this.drawable.updateState(expanedRatio, this.animationState);
        this.drawable.applyProgress(expanedRatio, this.animationState, false);
        this.drawable.invalidateSelf();
    }
}
