/*
 * Animator listener that tracks a show animation on its owning ShowHideController. At start it
 * makes the view visible and records the animator together with state 2. At end it clears both
 * and, if a callback was given, tells that callback's listener that the button is shown.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class BottomSheetAnimationListener extends AnimatorListenerAdapter {
    public final boolean animateFlag;
    public final ShowHideController.VisibilityCallback callback;
    public final ShowHideController owner;

    public BottomSheetAnimationListener(ShowHideController controller, boolean z, ShowHideController.VisibilityCallback visibilityCallback) {
        this.owner = controller;
        this.animateFlag = z;
        this.callback = visibilityCallback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ShowHideController controller = this.owner;
        // Resets what onAnimationStart set: the state goes back to 0 and the animator reference to
        // null.
        controller.animState = 0;
        controller.currentAnimator = null;
        ShowHideController.VisibilityCallback visibilityCallback = this.callback;
        if (visibilityCallback != null) {
            // The cast assumes every non-null callback is a ShowCallbackAdapter. Any other
            // implementation throws ClassCastException here.
            ShowCallbackAdapter adapter = (ShowCallbackAdapter) visibilityCallback;
            adapter.visibilityListener.onShown(adapter.button);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Passes 0, which is the value of View.VISIBLE, together with animateFlag, before the
        // state and animator are recorded.
        this.owner.view.setInternalVisibility(0, this.animateFlag);
        ShowHideController controller = this.owner;
        controller.animState = 2;
        controller.currentAnimator = animator;
    }
}
