/*
 * Keeps an AutoFabBehavior's isAnimating flag true only while its animation runs, and makes the
 * animated view visible as the animation begins.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import dalvivan.me.base.view.behavior.AutoFabBehavior;

/**
 * Shows the view when the animation starts and tracks the animating state of the behavior.
 */
public final class FabAnimationListener extends AnimatorListenerAdapter {
    public final AutoFabBehavior behavior;
    public final View view;

    public FabAnimationListener(AutoFabBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Android also calls onAnimationEnd after a cancel, so the flag is cleared either way.
        behavior.isAnimating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Visibility is set at the start so the view shows for the whole animation; nothing in
        // this listener hides it again.
        view.setVisibility(View.VISIBLE);
        behavior.isAnimating = true;
    }
}
