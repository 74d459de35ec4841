/*
 * Holds a container view and two composite items as a view binding, so callers can attach the
 * whole group through the root and still reach each item directly.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;

public final class FunctionCompositeBinding implements ViewBinding {

    public final CompositeItemGroupContainer container;
    public final CompositeItem firstItem;

    public final CompositeItem secondItem;

    public FunctionCompositeBinding(CompositeItemGroupContainer container, CompositeItem firstItem, CompositeItem secondItem) {
        this.container = container;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    /**
     * Returns the container rather than either item, so whoever adds the root to a parent adds
     * both items with it.
     */
    @Override
    public View getRoot() {
        return this.container;
    }

}
