/*
 * Copies the animated value of each animation frame onto the owner view's alpha, so a
 * ValueAnimator can drive a fade.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AlphaTarget owner;

    public AlphaUpdateListener(AlphaTarget alphaTarget) {
        owner = alphaTarget;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must produce Float values; an Integer animator would make this cast throw
        // ClassCastException.
        var alpha = (float) animation.getAnimatedValue();
        owner.view.setAlpha(alpha);
    }
}
