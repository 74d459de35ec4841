/*
 * Shows an overlay drawable on a circular-reveal target only while an animation runs: the drawable
 * is set when the animation starts and cleared with null when it ends.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealOverlayListener extends AnimatorListenerAdapter {
    public final RevealHolder revealTarget;
    public final Drawable overlayDrawable;

    public RevealOverlayListener(
            FabTransformationBehavior behavior, RevealHolder target, Drawable drawable) {
        this.revealTarget = target;
        this.overlayDrawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        revealTarget.setCircularRevealOverlayDrawable(overlayDrawable);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled animation also removes the overlay, because Android's Animator calls
        // onAnimationEnd after a cancel.
        revealTarget.setCircularRevealOverlayDrawable(null);
    }
}
