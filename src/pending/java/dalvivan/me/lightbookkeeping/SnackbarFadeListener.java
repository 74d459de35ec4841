/*
 * Animator listener that copies each animated value into the snackbar view's alpha to fade it in
 * or out.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarFadeListener implements ValueAnimator.AnimatorUpdateListener {
	public final BaseTransientBottomBar bar;

	public SnackbarFadeListener(BaseTransientBottomBar bar) {
		this.bar = bar;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast assumes a float animator such as ValueAnimator.ofFloat; an int animator makes
		// it throw ClassCastException.
		bar.view.setAlpha((float) animation.getAnimatedValue());
	}
}
