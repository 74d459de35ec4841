/*
 * Wraps a view's WindowId so that two wrappers are equal, and hash alike, exactly when their
 * WindowIds are equal.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.WindowId;

import androidx.transition.WindowIdImpl;

/**
 * Wraps the WindowId of a view.
 */
public class WindowIdWrapper implements WindowIdImpl {

    public final WindowId windowId;

    public WindowIdWrapper(View view) {
        // The id is captured once in the constructor, so if the view later moves to another window
        // the wrapper does not follow.
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowIdWrapper && ((WindowIdWrapper) o).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }

}
