/*
 * Contract for an animation strategy on an extended floating action button: build the animator,
 * report visibility state, decide whether to animate, and receive start, cancel and end events.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public interface FabAnimationController {
    AnimatorSet createAnimator();

    int getVisibilityState();

    boolean shouldAnimate();

    void onAnimationStart(Animator animator);

    void onAnimationCancel();

    void onAnimationEnd();

    void addOnChangedCallback(ExtendedFloatingActionButton.DOOOO onChangedCallback);

    void show();
}
