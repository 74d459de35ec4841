/*
 * View binding for a list screen: it holds the root ConstraintLayout, the RecyclerView that shows
 * the entries, a primary and a secondary FloatingActionButton and a TitleView. Callers reach each
 * of these views through the final fields instead of looking them up, and getRoot returns the root
 * layout to attach.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dalvivan.me.base.view.TitleView;

public final class MainListBinding implements ViewBinding {

    public final RecyclerView listView;

    public final ConstraintLayout root;

    public final FloatingActionButton primaryAddButton;

    public final FloatingActionButton secondaryAddButton;

    public final TitleView titleView;

    /**
     * The constructor stores the views as given and checks none of them for null.
     */
    public MainListBinding(ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout, FloatingActionButton primaryButton, FloatingActionButton secondaryButton, RecyclerView recyclerView, TitleView titleView) {
        this.root = constraintLayout;
        this.primaryAddButton = primaryButton;
        this.secondaryAddButton = secondaryButton;
        this.listView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
