package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A Runnable implementation which assigns the saved transition name to the View.
 */
public class TransitionNameRunnable implements Runnable {

    public final ArrayList views;

    public final Map transitionNameMap;
    /**
     * @param transitionNameMap Maps a view's current transition name to the one to assign.
     * @param views The views to assign the saved transition names to.
     */
    public TransitionNameRunnable(TransitionHelper transitionHelper, ArrayList views,
                           Map transitionNameMap) {
        this.views = views;
        this.transitionNameMap = transitionNameMap;
    }

    @Override
    public void run() {
        // Assign the saved transition name to the View
        for (int i = 0, count = views.size(); i < count; i++) {
            // The size is read once, so the list must not shrink while this runs, and every
            // element must be a View.
            View view = (View) views.get(i);
            AtomicInteger nextGeneratedId = ViewCompat.sNextGeneratedId;
            String viewTransitionName = view.getTransitionName();
            // The view's current name is the lookup key; a name absent from the map sets null and
            // clears the view's name.
            view.setTransitionName((String) transitionNameMap.get(viewTransitionName));
        }
    }
}
