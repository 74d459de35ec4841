/*
 * Wraps the common_recycler_view_with_fab layout. inflate casts the root to CoordinatorLayout and
 * finds the button and list by id under it. The constructor is private, so inflate is the only way
 * in.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of layout/common_recycler_view_with_fab: a list with an add button. */
public final class CommonRecyclerViewWithFabBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final FloatingActionButton fabCommon;
    public final RecyclerView recyclerViewCommonWithFab;

    private CommonRecyclerViewWithFabBinding(CoordinatorLayout rootView, FloatingActionButton fabCommon,
            RecyclerView recyclerViewCommonWithFab) {
        this.rootView = rootView;
        this.fabCommon = fabCommon;
        this.recyclerViewCommonWithFab = recyclerViewCommonWithFab;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static CommonRecyclerViewWithFabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added to parent only on request, so parent may be
        // null when attachToParent is false.
        View root = inflater.inflate(R.layout.common_recycler_view_with_fab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing id leaves that field null. A root that is not a CoordinatorLayout throws here.
        return new CommonRecyclerViewWithFabBinding((CoordinatorLayout) root,
                root.findViewById(R.id.fabCommon), root.findViewById(R.id.recyclerViewCommonWithFab));
    }
}
