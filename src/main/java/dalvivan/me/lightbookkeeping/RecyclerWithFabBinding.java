/*
 * Binds the common recycler-with-FAB layout. inflate builds the view tree, optionally attaches it
 * to the parent, and finds the floating action button and then the recycler view by id. It returns
 * a binding holding both views and the root coordinator layout, and throws rather than return a
 * partial binding.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class RecyclerWithFabBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final FloatingActionButton fab;

    public final RecyclerView recyclerView;

    public RecyclerWithFabBinding(CoordinatorLayout rootView,
                                  CoordinatorLayout binding,
                                  FloatingActionButton fabCommon,
                                  RecyclerView recyclerViewCommon) {
        this.rootView = rootView;
        this.fab = fabCommon;
        this.recyclerView = recyclerViewCommon;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static RecyclerWithFabBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent,
                                                 boolean attachToParent) {
        // The view is inflated unattached and added by hand afterwards, so root is the layout's
        // own root rather than the parent.
        View root = inflater.inflate(R.layout.common_recycler_view_with_fab,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout root must be a CoordinatorLayout; any other root type throws
        // ClassCastException here.
        CoordinatorLayout cast = (CoordinatorLayout) root;
        int viewId = R.id.fabCommon;
        FloatingActionButton fab = root.findViewById(viewId);
        if (fab != null) {
            viewId = R.id.recyclerViewCommonWithFab;
            RecyclerView rv = root.findViewById(viewId);
            if (rv != null) {
                return new RecyclerWithFabBinding(cast, cast, fab, rv);
            }
        }
        // viewId still holds the id of the first view that was not found, so the message names
        // that view; for example, it names the recycler view when only the button exists.
        String resName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

}
