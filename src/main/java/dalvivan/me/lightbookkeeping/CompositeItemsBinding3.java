/*
 * View binding that holds a root LinearLayout and nine CompositeItem children, stored exactly as
 * passed to the constructor. getRoot hands back that same layout, so callers reach the inflated
 * hierarchy through it and each child through its field.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.listitem.CompositeItem;
import dalvivan.me.base.view.listitem.CompositeItemGroupContainer;

public final class CompositeItemsBinding3 implements ViewBinding {
    public final CompositeItem item;

    public final CompositeItem item1;

    public final CompositeItem item2;

    public final CompositeItem item3;

    public final CompositeItem item4;

    public final CompositeItem item5;

    public final CompositeItem item6;

    public final CompositeItem item7;

    public final CompositeItem item8;

    public final LinearLayout rootView;

    /**
     * No views are looked up or inflated here. The caller must already have found each child
     * inside rootView.
     */
    public CompositeItemsBinding3(LinearLayout rootView, CompositeItem item, CompositeItem item1,
        CompositeItem item2, CompositeItem item3, CompositeItem item4, CompositeItem item5,
        CompositeItem item6, CompositeItem item7,
        CompositeItemGroupContainer innerContainer, CompositeItem item8) {
        this.rootView = rootView;
        this.item = item;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.item8 = item8;
    }

    /**
     * Returns the LinearLayout given to the constructor, which is the top of the bound hierarchy.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
