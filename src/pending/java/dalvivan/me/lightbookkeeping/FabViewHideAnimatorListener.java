/*
 * Tracks one animation of a floating action button and applies the final visibility when it ends.
 * onAnimationStart makes the button visible and records state 1 and the animator in the shared
 * FabViewImpl. onAnimationCancel marks the run canceled. onAnimationEnd resets the state to 0 and,
 * only when the run was not canceled, sets the final visibility and notifies the listener.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.internal.VisibilityAwareImageButton;

public class FabViewHideAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Reset at each start, so a reused listener carries no cancel from an earlier run; Android
     * calls onAnimationEnd after onAnimationCancel, and this flag keeps a canceled run from
     * applying its end state.
     */
    public boolean canceled;
    public final FabViewImpl fab;
    public final FabViewImpl.VisibilityListener onEnd;
    public final boolean toVisible;

    public FabViewHideAnimatorListener(FabViewImpl fabViewImpl, boolean z, FabViewImpl.VisibilityListener visibilityListener) {
        this.fab = fabViewImpl;
        this.toVisible = z;
        this.onEnd = visibilityListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.fab.view.internalSetVisibility(0, this.toVisible);
        FabViewImpl impl = this.fab;
        impl.animState = 1;
        impl.currentAnimator = animator;
        this.canceled = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        FabViewImpl impl = this.fab;
        impl.animState = 0;
        impl.currentAnimator = null;
        if (!this.canceled) {
            VisibilityAwareImageButton button = impl.view;
            // 8 is View.GONE and 4 is View.INVISIBLE, chosen by toVisible, which is also passed on
            // as the second argument.
            button.internalSetVisibility(this.toVisible ? 8 : 4, this.toVisible);
            FabViewImpl.VisibilityListener listener = this.onEnd;
            // A null listener skips the callback; a non-null one must be a FabListenerBinding,
            // whose visibility listener receives onHidden with its button.
            if (listener != null) {
                ((FabListenerBinding) listener).visibilityListener.onHidden(((FabListenerBinding) listener).button);
            }
        }
    }
}
