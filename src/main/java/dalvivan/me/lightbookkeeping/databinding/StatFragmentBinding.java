/*
 * Binds stat_fragment's views: inflate inflates the layout, optionally adds it to parent, then
 * bind looks up each of the six child views by id under root. bind checks them in a fixed order
 * and stops at the first missing one, throwing with that view's resource name; the root is cast to
 * ConstraintLayout without a check.
 */
package dalvivan.me.lightbookkeeping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import dalvivan.me.lightbookkeeping.R;
import dalvivan.me.lightbookkeeping.StatTabLayout;

/** Views of stat_fragment, the stat tab: its switcher, pager and filters. */
public final class StatFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivPreferencesStat;
    public final ImageView ivStatFilterBook;
    public final StatTabLayout tabLayoutStat;
    public final TextView tvReviewYear;
    public final TextView tvStatFilterDate;
    public final ViewPager2 viewPagerStat;

    private StatFragmentBinding(ConstraintLayout rootView, ImageView ivPreferencesStat, ImageView ivStatFilterBook,
                                StatTabLayout tabLayoutStat, TextView tvReviewYear, TextView tvStatFilterDate,
                                ViewPager2 viewPagerStat) {
        this.rootView = rootView;
        this.ivPreferencesStat = ivPreferencesStat;
        this.ivStatFilterBook = ivStatFilterBook;
        this.tabLayoutStat = tabLayoutStat;
        this.tvReviewYear = tvReviewYear;
        this.tvStatFilterDate = tvStatFilterDate;
        this.viewPagerStat = viewPagerStat;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach false and adds the view afterwards, so parent may be null only when
     * attachToParent is false; true with a null parent throws at addView.
     */
    public static StatFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stat_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatFragmentBinding bind(View root) {
        // id is updated before each lookup so that, when one returns null, the throw below names
        // that view; e.g. if tabLayoutStat is absent, id still holds R.id.tabLayoutStat.
        int id = R.id.ivPreferencesStat;
        ImageView ivPreferencesStat = root.findViewById(id);
        if (ivPreferencesStat != null) {
            id = R.id.ivStatFilterBook;
            ImageView ivStatFilterBook = root.findViewById(id);
            if (ivStatFilterBook != null) {
                id = R.id.tabLayoutStat;
                StatTabLayout tabLayoutStat = root.findViewById(id);
                if (tabLayoutStat != null) {
                    id = R.id.tvReviewYear;
                    TextView tvReviewYear = root.findViewById(id);
                    if (tvReviewYear != null) {
                        id = R.id.tvStatFilterDate;
                        TextView tvStatFilterDate = root.findViewById(id);
                        if (tvStatFilterDate != null) {
                            id = R.id.viewPagerStat;
                            ViewPager2 viewPagerStat = root.findViewById(id);
                            if (viewPagerStat != null) {
                                // Throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                return new StatFragmentBinding((ConstraintLayout) root, ivPreferencesStat,
                                        ivStatFilterBook, tabLayoutStat, tvReviewYear, tvStatFilterDate, viewPagerStat);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full name, such as
        // package:id/viewPagerStat.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
