/*
 * Deferred step of a fragment shared-element transition. It captures the incoming and outgoing
 * fragments, the pop flag, a callback, an optional shared view, a helper and a target Rect. When
 * run, it reports the shared-element start/end through FragmentTransition, and then, if a shared
 * view exists, measures that view's on-screen bounds into the Rect.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;

public class TransitionRunnable implements Runnable {
    public final TransitionCallback transitionCallback;
    public final TransitionHelper transitionHelper;
    public final Fragment inFragment;
    public final Fragment outFragment;
    public final boolean isPop;
    public final View sharedView;
    public final Rect sharedRect;

    /**
     * The inForward and outForward arguments become inFragment and outFragment.
     */
    public TransitionRunnable(Fragment inForward, Fragment outForward, boolean isPop, TransitionCallback transitionCallback, View sharedView, TransitionHelper transitionHelper, Rect sharedRect) {
        this.inFragment = inForward;
        this.outFragment = outForward;
        this.isPop = isPop;
        this.transitionCallback = transitionCallback;
        this.sharedView = sharedView;
        this.transitionHelper = transitionHelper;
        this.sharedRect = sharedRect;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The callback is notified before the bounds are measured below.
        FragmentTransition.callSharedElementStartEnd(this.inFragment, this.outFragment, this.isPop, this.transitionCallback, false);
        View sharedView = this.sharedView;
        if (sharedView != null) {
            // sharedRect is filled in place, so the code that supplied it sees the result; a null
            // shared view leaves the Rect unchanged.
            this.transitionHelper.getBoundsOnScreen(sharedView, this.sharedRect);
        }
    }
}
