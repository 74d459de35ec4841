/*
 * Wraps the common_recycler_view_layout views, built either from an inflated view (bind) or by
 * inflating the layout (inflate). Both paths cast the root to SmartRefreshLayout and find the list
 * by R.id.recyclerViewCommon. getRecyclerView and the recyclerViewCommon field give the same list.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Views of layout/common_recycler_view_layout: a list inside its refresh layout. */
public final class CommonRecyclerViewLayoutBinding implements ViewBinding {
    public final SmartRefreshLayout commonRecyclerViewLayout;
    public final RecyclerView recyclerViewCommon;

    private CommonRecyclerViewLayoutBinding(SmartRefreshLayout commonRecyclerViewLayout, RecyclerView recyclerViewCommon) {
        this.commonRecyclerViewLayout = commonRecyclerViewLayout;
        this.recyclerViewCommon = recyclerViewCommon;
    }

    /** The list, as the pages that include this layout name it. */
    public RecyclerView getRecyclerView() {
        return recyclerViewCommon;
    }

    public static CommonRecyclerViewLayoutBinding bind(View root) {
        // The cast throws unless the root is a SmartRefreshLayout. A missing list leaves
        // recyclerViewCommon null, since findViewById returns null.
        return new CommonRecyclerViewLayoutBinding((SmartRefreshLayout) root, root.findViewById(R.id.recyclerViewCommon));
    }

    @Override
    public SmartRefreshLayout getRoot() {
        return commonRecyclerViewLayout;
    }

    public static CommonRecyclerViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only when attachToParent is true, so null is accepted otherwise.
        View root = inflater.inflate(R.layout.common_recycler_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CommonRecyclerViewLayoutBinding((SmartRefreshLayout) root, root.findViewById(R.id.recyclerViewCommon));
    }
}
