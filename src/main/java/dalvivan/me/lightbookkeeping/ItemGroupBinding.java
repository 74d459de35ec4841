/*
 * View binding over a group container and three composite items, whose root is the container
 * itself.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;

public final class ItemGroupBinding implements ViewBinding {
    public final CompositeItemGroupContainer container;
    public final CompositeItem firstItem;
    public final CompositeItem secondItem;
    public final CompositeItem thirdItem;

    @Override
    public View getRoot() {
        // Hands back the container, so a caller attaching this binding gets the whole group with
        // its three items.
        return container;
    }

    /**
     * Stores the views as given, without checks. The second parameter becomes firstItem.
     */
    public ItemGroupBinding(CompositeItemGroupContainer container, CompositeItem compositeItem, CompositeItem secondItem, CompositeItem thirdItem) {
        this.container = container;
        this.firstItem = compositeItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }
}
