/*
 * Runnable that completes shared-element setup for an entering fragment, using only the values
 * captured at construction. It captures the incoming named views and adds them to sharedViews
 * together with nonExistentView, then fires the fragments' shared-element start/end callbacks.
 * When a shared-element transition exists, it also swaps that transition's targets and may fill
 * epicenter from an in-side view. run changes sharedViews and, where a view is found, epicenter in
 * place.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;

import java.util.ArrayList;

public class FragmentTransitionTask implements Runnable {
    public final boolean isPop;
    public final Fragment inFragment;
    public final Fragment outFragment;
    public final FragmentTransition.FragmentContainerTransition containerTransition;
    public final View nonExistentView;
    public final Rect epicenter;
    public final Object overallTransition;
    public final ArrayList enteringViews;
    public final ArrayList sharedViews;
    public final ArrayMapCompat namedViews;
    public final Object sharedElementTransition;
    public final TransitionHelper transitionImpl;

    public FragmentTransitionTask(TransitionHelper transitionImpl, ArrayMapCompat namedViews,
            Object sharedElementTransition, FragmentTransition.FragmentContainerTransition containerTransition,
            ArrayList sharedElementsIn, View nonExistentView, Fragment inFragment,
            Fragment outFragment, boolean isPop, ArrayList sharedElementsOut,
            Object overallTransition, Rect epicenter) {
        this.transitionImpl = transitionImpl;
        this.namedViews = namedViews;
        this.sharedElementTransition = sharedElementTransition;
        this.containerTransition = containerTransition;
        // The incoming shared list is stored as sharedViews and the outgoing list as
        // enteringViews; run only appends to sharedViews.
        this.sharedViews = sharedElementsIn;
        this.nonExistentView = nonExistentView;
        this.inFragment = inFragment;
        this.outFragment = outFragment;
        this.isPop = isPop;
        this.enteringViews = sharedElementsOut;
        this.overallTransition = overallTransition;
        this.epicenter = epicenter;
    }

    @Override
    public void run() {
        ArrayMapCompat<String, View> namedViews = FragmentTransition.captureInSharedElements(this.transitionImpl,
                this.namedViews, this.sharedElementTransition, this.containerTransition);
        // A null capture adds nothing to sharedViews, but the start/end callbacks below still run,
        // receiving null.
        if (namedViews != null) {
            this.sharedViews.addAll(namedViews.values());
            // nonExistentView is appended after the captured views.
            this.sharedViews.add(this.nonExistentView);
        }
        FragmentTransition.callSharedElementStartEnd(this.inFragment, this.outFragment, this.isPop, namedViews, false);
        if (this.sharedElementTransition != null) {
            // The swap passes enteringViews, built from sharedElementsOut, and sharedViews in that
            // order.
            this.transitionImpl.swapSharedElementTargets(this.sharedElementTransition, this.enteringViews,
                    this.sharedViews);
            View inView = FragmentTransition.getInEpicenterView(namedViews, this.containerTransition,
                    this.overallTransition, this.isPop);
            // epicenter is written only when an epicenter view is found; otherwise it keeps its
            // prior bounds.
            if (inView != null) {
                this.transitionImpl.getBoundsOnScreen(inView, this.epicenter);
            }
        }
    }
}
