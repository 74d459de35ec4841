/*
 * Animator listener that, when the animation ends, sets the reveal radius of the given reveal view
 * to Float.MAX_VALUE.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

/**
 * Resets the reveal radius of the child once the animation ends.
 */
public class FabRevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget revealView;

    public FabRevealAnimatorListener(FabTransformationBehavior behavior, CircularRevealWidget revealView) {
        this.revealView = revealView;
    }

    @Override public void onAnimationEnd(Animator animation) {
        // The info object is read, changed and passed back through setRevealInfo, so the view
        // receives the updated radius.
        CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
        revealInfo.radius = Float.MAX_VALUE;
        revealView.setRevealInfo(revealInfo);
    }
}
