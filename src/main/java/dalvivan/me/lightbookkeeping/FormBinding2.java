/*
 * Holds typed references to the views of one form screen: a coordinator root, an extended floating
 * action button, eighteen CompositeItem rows and a nested scroll view. The constructor only stores
 * what it receives, and getRoot hands back the coordinator so callers can attach the whole form as
 * one view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import dalvivan.me.base.view.listitem.CompositeItem;

public final class FormBinding2 implements ViewBinding {
    /**
     * Outermost view of the layout; getRoot returns this, so it is the view to add to a window or
     * parent.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * The form's single action button; no listener is set on it here.
     */
    @NonNull
    public final ExtendedFloatingActionButton fab;
    /**
     * The eighteen rows are numbered in constructor order, itemOne through itemEighteen, and all
     * share one type, so only argument position tells them apart.
     */
    @NonNull
    public final CompositeItem itemOne;
    @NonNull
    public final CompositeItem itemTwo;
    @NonNull
    public final CompositeItem itemThree;
    @NonNull
    public final CompositeItem itemFour;
    @NonNull
    public final CompositeItem itemFive;
    @NonNull
    public final CompositeItem itemSix;
    @NonNull
    public final CompositeItem itemSeven;
    @NonNull
    public final CompositeItem itemEight;
    @NonNull
    public final CompositeItem itemNine;
    @NonNull
    public final CompositeItem itemTen;
    @NonNull
    public final CompositeItem itemEleven;
    @NonNull
    public final CompositeItem itemTwelve;

    @NonNull
    public final CompositeItem itemThirteen;
    @NonNull
    public final CompositeItem itemFourteen;
    @NonNull
    public final CompositeItem itemFifteen;
    @NonNull
    public final CompositeItem itemSixteen;
    @NonNull
    public final CompositeItem itemSeventeen;
    @NonNull
    public final CompositeItem itemEighteen;
    /**
     * Scrolling container of the form, taken as the last constructor argument.
     */
    @NonNull
    public final NestedScrollView scrollView;

    public FormBinding2(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ExtendedFloatingActionButton extendedFloatingActionButton, @NonNull CompositeItem compositeItem, @NonNull CompositeItem compositeItem2, @NonNull CompositeItem compositeItem3, @NonNull CompositeItem compositeItem4, @NonNull CompositeItem compositeItem5, @NonNull CompositeItem compositeItem6, @NonNull CompositeItem compositeItem7, @NonNull CompositeItem compositeItem8, @NonNull CompositeItem compositeItem9, @NonNull CompositeItem compositeItem10, @NonNull CompositeItem compositeItem11, @NonNull CompositeItem compositeItem12, @NonNull CompositeItem compositeItem13, @NonNull CompositeItem compositeItem14, @NonNull CompositeItem compositeItem15, @NonNull CompositeItem compositeItem16, @NonNull CompositeItem compositeItem17, @NonNull CompositeItem compositeItem18, @NonNull NestedScrollView nestedScrollView) {
        this.rootLayout = coordinatorLayout;
        this.fab = extendedFloatingActionButton;
        this.itemOne = compositeItem;
        this.itemTwo = compositeItem2;
        this.itemThree = compositeItem3;
        this.itemFour = compositeItem4;
        this.itemFive = compositeItem5;
        this.itemSix = compositeItem6;
        this.itemSeven = compositeItem7;
        this.itemEight = compositeItem8;
        this.itemNine = compositeItem9;
        this.itemTen = compositeItem10;
        this.itemEleven = compositeItem11;
        this.itemTwelve = compositeItem12;
        this.itemThirteen = compositeItem13;
        this.itemFourteen = compositeItem14;
        this.itemFifteen = compositeItem15;
        this.itemSixteen = compositeItem16;
        this.itemSeventeen = compositeItem17;
        this.itemEighteen = compositeItem18;
        this.scrollView = nestedScrollView;
    }

    /**
     * Returns rootLayout itself, never a new view.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
