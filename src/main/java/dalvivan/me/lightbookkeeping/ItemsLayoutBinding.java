/*
 * View binding that holds a LinearLayout root and five CompositeItem children. getRoot returns the
 * LinearLayout, which is the view to attach to a parent. The constructor only stores the
 * references it receives.
 */
package dalvivan.me.lightbookkeeping;

public final class ItemsLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout rootView;

    public final dalvivan.me.base.view.listitem.CompositeItem itemFive;

    public final dalvivan.me.base.view.listitem.CompositeItem itemFour;

    public final dalvivan.me.base.view.listitem.CompositeItem itemOne;

    public final dalvivan.me.base.view.listitem.CompositeItem itemThree;

    public final dalvivan.me.base.view.listitem.CompositeItem itemTwo;

    /**
     * Parameters run in alphabetical order (Five, Four, One, Three, Two), not numeric order.
     * Callers must pass the items in exactly this order, or the fields will point at the wrong
     * views.
     */
    public ItemsLayoutBinding(android.widget.LinearLayout rootView,
            dalvivan.me.base.view.listitem.CompositeItem itemFive,
            dalvivan.me.base.view.listitem.CompositeItem itemFour,
            dalvivan.me.base.view.listitem.CompositeItem itemOne,
            dalvivan.me.base.view.listitem.CompositeItem itemThree,
            dalvivan.me.base.view.listitem.CompositeItem itemTwo) {
        this.rootView = rootView;
        this.itemFive = itemFive;
        this.itemFour = itemFour;
        this.itemOne = itemOne;
        this.itemThree = itemThree;
        this.itemTwo = itemTwo;
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }
}
