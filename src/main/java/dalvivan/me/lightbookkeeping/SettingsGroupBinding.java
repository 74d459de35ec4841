/*
 * Groups a settings container and its three CompositeItem rows as typed fields, so callers reach
 * each row without looking up views, and hands the container back from getRoot.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;

public final class SettingsGroupBinding implements ViewBinding {
    public final CompositeItemGroupContainer rootView;

    public final CompositeItem firstItem;
    public final CompositeItem secondItem;
    public final CompositeItem thirdItem;

    /**
     * Only stores the references it is given and checks none of them, so a null item is kept as
     * passed.
     */
    public SettingsGroupBinding(
            CompositeItemGroupContainer rootView,
            CompositeItem firstItem,
            CompositeItem secondItem,
            CompositeItem thirdItem
    ) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
