/*
 * Wraps the common_recycler_view layout, whose root is itself the RecyclerView, so getRoot and the
 * field return the same object. The constructor is private, so inflate is the only way to build
 * it.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of layout/common_recycler_view: a single list. */
public final class CommonRecyclerBinding implements ViewBinding {
    public final RecyclerView recyclerViewCommon;

    private CommonRecyclerBinding(RecyclerView recyclerViewCommon) {
        this.recyclerViewCommon = recyclerViewCommon;
    }

    @Override
    public RecyclerView getRoot() {
        return recyclerViewCommon;
    }

    public static CommonRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view only when asked, so parent may be null when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.common_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CommonRecyclerBinding((RecyclerView) root);
    }
}
