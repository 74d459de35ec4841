/*
 * Holds the views of a list screen so callers reach the root layout, a group and a RecyclerView
 * directly, and getRoot hands back the root layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final Group group;

    public final RecyclerView recyclerView;

    /**
     * Seven views are passed in, but only the root, the group and the list are kept in fields.
     */
    public ListScreenBinding(ConstraintLayout rootLayout, TextView editText, View separator2, Group group, TextView noRecordText, RecyclerView recyclerView, TextView title) {
        this.rootLayout = rootLayout;
        this.group = group;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
