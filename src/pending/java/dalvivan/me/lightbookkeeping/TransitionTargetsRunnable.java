/*
 * Runnable that adjusts fragment transition targets. It sets which views the main transition
 * animates, and replaces the shared-element targets with the scene root. It changes the caller's
 * lists in place: views are appended to enteringViews, and sharedViews ends up holding only
 * sceneRoot.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransition;

import java.util.ArrayList;

public class TransitionTargetsRunnable implements Runnable {
    public final Object transitionObject;
    public final FragmentTransitionImpl transitionImpl;
    public final View sceneRoot;
    public final Fragment fragment;
    public final ArrayList firstOutViews;
    public final ArrayList enteringViews;
    public final ArrayList sharedViews;
    public final Object sharedTransitionObject;

    public TransitionTargetsRunnable(Object transitionObject, FragmentTransitionImpl transitionImpl, View sceneRoot, Fragment fragment, ArrayList firstOutViews, ArrayList enteringViews, ArrayList sharedViews, Object sharedTransitionObject) {
        this.transitionObject = transitionObject;
        this.transitionImpl = transitionImpl;
        this.sceneRoot = sceneRoot;
        this.fragment = fragment;
        this.firstOutViews = firstOutViews;
        this.enteringViews = enteringViews;
        this.sharedViews = sharedViews;
        this.sharedTransitionObject = sharedTransitionObject;
    }

    @Override
    public void run() {
        // When a transition exists, the scene root is removed as a target. The views found by
        // captureTransitioningViews are then added to enteringViews, so enteringViews must be
        // non-null in that case or addAll throws.
        if (this.transitionObject != null) {
            this.transitionImpl.removeTarget(this.transitionObject, this.sceneRoot);
            ArrayList<View> transitioningViews = FragmentTransition.captureTransitioningViews(this.transitionImpl, this.transitionObject, this.fragment, this.firstOutViews, this.sceneRoot);
            this.enteringViews.addAll(transitioningViews);
        }

        if (this.sharedViews != null) {
            // replaceTargets reads sharedViews before it is cleared below. Clearing it first would
            // leave nothing to replace.
            if (this.sharedTransitionObject != null) {
                ArrayList<View> tempViews = new ArrayList<>();
                tempViews.add(this.sceneRoot);
                this.transitionImpl.replaceTargets(this.sharedTransitionObject, this.sharedViews, tempViews);
            }

            // sharedViews is reset to hold only sceneRoot, even when there is no shared transition
            // object.
            this.sharedViews.clear();
            this.sharedViews.add(this.sceneRoot);
        }

    }
}
