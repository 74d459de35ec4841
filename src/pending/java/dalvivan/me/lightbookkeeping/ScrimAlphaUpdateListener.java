/*
 * Drives a collapsing toolbar's scrim alpha from a ValueAnimator, applying each animated value as
 * the new alpha. The animator must produce Integer values, as the cast requires.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ScrimAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout collapsingToolbar;

    public ScrimAlphaUpdateListener(CollapsingToolbarLayout collapsingToolbar) {
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        collapsingToolbar.setScrimAlpha((Integer) animation.getAnimatedValue());
    }
}
