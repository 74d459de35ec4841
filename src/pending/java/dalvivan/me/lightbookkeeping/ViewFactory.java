package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses decide which view to build for a given parent.
 */
public abstract class ViewFactory {

    /**
     * Creates a view for the given parent.
     *
     * @param parent The parent view group
     * @return The created view
     */
    public abstract View createView(ViewGroup parent);
}
