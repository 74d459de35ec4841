/*
 * Runnable that asks the TransitionHelper to write the view's on-screen bounds into the given
 * Rect, filling that Rect in place. This lets the query be handed to code that runs Runnables.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Rect;
import android.view.View;

public class RectUpdateRunnable implements Runnable {
    public final TransitionHelper callback;
    public final View view;
    public final Rect rect;

    public RectUpdateRunnable(FragmentTransition2 fragmentTransition2, TransitionHelper callback, View view, Rect rect) {
        this.callback = callback;
        this.view = view;
        this.rect = rect;
    }

    @Override
    public void run() {
        callback.getBoundsOnScreen(view, rect);
    }
}
