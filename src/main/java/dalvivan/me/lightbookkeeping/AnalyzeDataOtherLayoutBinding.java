/*
 * View binding for a layout whose root is a ConstraintLayout holding a RecyclerView. The
 * constructor receives every child view but keeps only the root and the RecyclerView; the plain
 * View and the three TextViews are dropped. getRoot returns the stored root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class AnalyzeDataOtherLayoutBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;

    public AnalyzeDataOtherLayoutBinding(ConstraintLayout root, View view, TextView textView, RecyclerView recyclerView2, TextView textView2, TextView textView3) {
        this.root = root;
        this.recyclerView = recyclerView2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
