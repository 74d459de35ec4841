/*
 * Runs when a fragment's animator finishes. It ends the container's pending transition for the
 * view and clears the fragment's animator. It reports completion through the callback only if an
 * animator was set and the view is no longer a child of the container.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;

public class FragmentAnimatorEndListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View view;
    public final Fragment fragment;
    public final FragmentTransition.Callback callback;
    public final CancellationSignal signal;

    public FragmentAnimatorEndListener(ViewGroup container, View view, Fragment fragment, FragmentTransition.Callback callback, CancellationSignal signal) {
        this.container = container;
        this.view = view;
        this.fragment = fragment;
        this.callback = callback;
        this.signal = signal;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.container.endViewTransition(this.view);
        // The animator is read before it is cleared below; reading it after setAnimator(null)
        // would always give null, and the callback would never fire.
        Animator currentAnimator = fragment.getAnimator();
        this.fragment.setAnimator(null);
        if (currentAnimator != null && this.container.indexOfChild(this.view) < 0) {
            this.callback.onComplete(this.fragment, this.signal);
        }
    }
}
