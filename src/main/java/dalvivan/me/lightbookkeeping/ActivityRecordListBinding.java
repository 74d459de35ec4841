/*
 * Holds the record list page's root view and its RecyclerView. It is built either by inflating
 * activity_record_list or by binding a view tree that was already inflated.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of activity_record_list, the record list page's content. */
public final class ActivityRecordListBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView recyclerView;

    public ActivityRecordListBinding(View rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static ActivityRecordListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflating with attach false still uses parent to make the root's layout params; the root
        // is then added by hand when attach is set, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_record_list, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return new ActivityRecordListBinding(root, root.findViewById(R.id.recyclerView));
    }

    public static ActivityRecordListBinding bind(View root) {
        return new ActivityRecordListBinding(root, root.findViewById(R.id.recyclerView));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
