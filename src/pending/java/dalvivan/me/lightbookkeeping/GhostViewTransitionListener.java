/*
 * Keeps a ghost view in the scene root's overlay in step with a transition. It removes the ghost
 * on pause and end and re-adds it on resume if it is detached. On end it also clears the original
 * view's save_overlay_view tag and unregisters itself so it gets no further callbacks.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

import java.util.ArrayList;

public class GhostViewTransitionListener extends TransitionListenerAdapter {
    public final View ghostView;
    public final View originalView;
    public final ViewGroup sceneRoot;
    public final VisibilityTransition transition;

    public GhostViewTransitionListener(VisibilityTransition transition, ViewGroup sceneRoot, View ghostView, View originalView) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.ghostView = ghostView;
        this.originalView = originalView;
    }

    @Override
    public void onTransitionEnd(Transition transition2) {
        // Clearing the tag means a later lookup of save_overlay_view on the original view finds
        // nothing.
        this.originalView.setTag(R.id.save_overlay_view, null);
        this.sceneRoot.getOverlay().remove(this.ghostView);
        transition2.removeListener(this);
    }

    @Override
    public void onTransitionPause(Transition transition2) {
        this.sceneRoot.getOverlay().remove(this.ghostView);
    }

    @Override
    public void onTransitionResume(Transition transition2) {
        // A detached ghost is simply put back; if it still has a parent, the transition is
        // cancelled instead of the ghost being added twice.
        if (this.ghostView.getParent() == null) {
            this.sceneRoot.getOverlay().add(this.ghostView);
        } else {
            // Cancel the running animators and tell every listener the transition was cancelled.
            Transition transition1 = this.transition;
            int size = transition1.mCurrentAnimators.size();
            // Pre-decrement walks indices from last to first: with 3 animators, size becomes 2, 1,
            // 0 and each index is cancelled, then the loop stops.
            while (--size >= 0) {
                transition1.mCurrentAnimators.get(size).cancel();
            }
            ArrayList<Transition.TransitionListener> listeners = transition1.mListeners;
            if (listeners != null && listeners.size() > 0) {
                // Listeners are notified from a clone, so one that removes itself in
                // onTransitionCancel does not disturb the loop.
                ArrayList listenersCopy = (ArrayList) transition1.mListeners.clone();
                int count = listenersCopy.size();
                for (int i = 0; i < count; i++) {
                    ((Transition.TransitionListener) listenersCopy.get(i)).onTransitionCancel(transition1);
                }
            }
        }
    }
}
