/*
 * Holds the new-record screen's views as public final fields: a close icon, the record keyboard
 * with the two sub-bindings of its content and function parts, a sliding tab bar with a ViewPager2
 * of category pages, and texts for the book name and a description. The constructor only stores
 * its arguments, so every view must already come from the same inflated layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import dalvivan.me.base.view.tablayout.SlidingTabLayout;
import dalvivan.me.bookkeeping.view.RecordKeyboard;

/** Binding of new_record_activity, built by hand in NewRecordActivity.createBinding. */
public final class NewRecordActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivNewRecordClose;
    public final RecordKeyboard keyboardRecord;
    /**
     * These two fields hold bindings, not views; their own fields reach the keyboard's inner
     * views.
     */
    public final RecordKeyboardContentBinding layoutRecordKeyboardContent;
    public final RecordKeyboardFunctionBinding layoutRecordKeyboardFunction;
    public final ConstraintLayout layoutNewRecordRoot;
    public final SlidingTabLayout tabLayoutRecord;
    public final ConstraintLayout topViewBg;
    public final TextView tvEggDescription;
    public final TextView tvNewRecordBookName;
    public final ViewPager2 viewPagerRecordCategory;

    /**
     * Arguments follow field order, and nothing is checked, so a null view fails only where it is
     * used.
     */
    public NewRecordActivityBinding(ConstraintLayout rootView, ImageView ivNewRecordClose, RecordKeyboard keyboardRecord,
            RecordKeyboardContentBinding layoutRecordKeyboardContent,
            RecordKeyboardFunctionBinding layoutRecordKeyboardFunction, ConstraintLayout layoutNewRecordRoot,
            SlidingTabLayout tabLayoutRecord, ConstraintLayout topViewBg, TextView tvEggDescription,
            TextView tvNewRecordBookName, ViewPager2 viewPagerRecordCategory) {
        this.rootView = rootView;
        this.ivNewRecordClose = ivNewRecordClose;
        this.keyboardRecord = keyboardRecord;
        this.layoutRecordKeyboardContent = layoutRecordKeyboardContent;
        this.layoutRecordKeyboardFunction = layoutRecordKeyboardFunction;
        this.layoutNewRecordRoot = layoutNewRecordRoot;
        this.tabLayoutRecord = tabLayoutRecord;
        this.topViewBg = topViewBg;
        this.tvEggDescription = tvEggDescription;
        this.tvNewRecordBookName = tvNewRecordBookName;
        this.viewPagerRecordCategory = viewPagerRecordCategory;
    }

    /**
     * Returns rootView, not layoutNewRecordRoot, which is held as a separate field.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
