/*
 * Groups a container and the two list items inside it so a screen can reach both items directly,
 * with the container serving as the root view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;

/**
 * View binding holding two {@link CompositeItem}s in a {@link CompositeItemGroupContainer}.
 */
public final class CompositeItemsBinding implements ViewBinding {
    public final CompositeItemGroupContainer groupContainer;
    public final CompositeItem firstItem;
    public final CompositeItem secondItem;

    public CompositeItemsBinding(
            CompositeItemGroupContainer groupContainer,
            CompositeItem firstItem,
            CompositeItem secondItem
    ) {
        this.groupContainer = groupContainer;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public View getRoot() {
        // The container is the root because it is the outermost view and holds both items.
        return groupContainer;
    }
}
