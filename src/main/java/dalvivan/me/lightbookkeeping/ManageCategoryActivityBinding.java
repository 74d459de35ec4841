/*
 * Inflates manage_category_activity and finds the back button, the record-type tabs, the sort
 * text, the category pager and the add button by id. inflate is the only way to build one, and it
 * attaches nothing, so the screen must set the root as its content itself.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SegmentTabLayout;

/** Views of layout/manage_category_activity: the category manage screen. */
public final class ManageCategoryActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivTitleBack;
    public final SegmentTabLayout tabLayoutRecordType;
    public final TextView tvSortCategory;
    public final ViewPager2 viewPagerRecordCategory;
    /**
     * This field is typed only as View, so code can set listeners on it but needs a cast for
     * anything more specific.
     */
    public final View btnAddRecordCategory;

    /**
     * The root arrives as a View and is cast here, so a layout whose root is not a LinearLayout
     * fails at construction. Each findViewById result is typed from its field. A view of a
     * different class under that id throws ClassCastException here.
     */
    private ManageCategoryActivityBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.ivTitleBack = root.findViewById(R.id.ivTitleBack);
        this.tabLayoutRecordType = root.findViewById(R.id.tabLayoutRecordType);
        this.tvSortCategory = root.findViewById(R.id.tvSortCategory);
        this.viewPagerRecordCategory = root.findViewById(R.id.viewPagerRecordCategory);
        this.btnAddRecordCategory = root.findViewById(R.id.btnAddRecordCategory);
    }

    public static ManageCategoryActivityBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's own layout_ attributes are dropped until a parent adds
        // it.
        return new ManageCategoryActivityBinding(inflater.inflate(R.layout.manage_category_activity, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
