/*
 * Holds direct references to the views of one inflated layout: a SmartRefreshLayout root and eight
 * CompositeItem rows. Callers read them through public final fields and never look them up by id.
 * Each field is set once in the constructor. getRoot returns the refresh layout as the ViewBinding
 * root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.listitem.CompositeItem;

public final class RefreshBinding implements ViewBinding {
    public final SmartRefreshLayout root;
    public final CompositeItem firstItem;
    public final CompositeItem secondItem;
    public final CompositeItem thirdItem;
    public final CompositeItem fourthItem;
    public final CompositeItem fifthItem;
    public final CompositeItem sixthItem;
    public final CompositeItem seventhItem;
    public final CompositeItem eighthItem;

    /**
     * The arguments map positionally: the root comes first, then the items from first to eighth.
     * No argument is checked for null.
     */
    public RefreshBinding(SmartRefreshLayout smartRefreshLayout, CompositeItem compositeItem, CompositeItem compositeItem2, CompositeItem compositeItem3, CompositeItem compositeItem4, CompositeItem compositeItem5, CompositeItem compositeItem6, CompositeItem compositeItem7, CompositeItem compositeItem8) {
        this.root = smartRefreshLayout;
        this.firstItem = compositeItem;
        this.secondItem = compositeItem2;
        this.thirdItem = compositeItem3;
        this.fourthItem = compositeItem4;
        this.fifthItem = compositeItem5;
        this.sixthItem = compositeItem6;
        this.seventhItem = compositeItem7;
        this.eighthItem = compositeItem8;
    }

    /**
     * The refresh layout is what gets attached to the screen as the binding's root view.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
