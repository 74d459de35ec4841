/*
 * Holds the classify page's views, already found, so the activity can reach them as fields. The
 * constructor takes them from its caller rather than inflating a layout, and getRoot returns the
 * ConstraintLayout passed in.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.CommonTabLayout;

/** The classify page: the sort tabs (time, money) over the list of the category's records. */
public final class ClassifyRecordActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerViewTrendClassify;
    public final CommonTabLayout tabSortWay;

    /**
     * Each view is stored exactly as given, with no null checks.
     */
    public ClassifyRecordActivityBinding(ConstraintLayout rootView, RecyclerView recyclerViewTrendClassify,
            CommonTabLayout tabSortWay) {
        this.rootView = rootView;
        this.recyclerViewTrendClassify = recyclerViewTrendClassify;
        this.tabSortWay = tabSortWay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
