/*
 * View binding for a list item: it keeps the item's root ConstraintLayout together with its title
 * and subtitle TextViews, and getRoot returns that root, so callers set the texts and attach the
 * root without searching the view tree.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintItemBinding implements ViewBinding {

    public final TextView titleView;

    public final TextView subtitleView;

    public final ConstraintLayout root;

    public ConstraintItemBinding(ConstraintLayout constraintLayout, ConstraintLayout contentLayout, TextView title, TextView subtitle, View view) {
        this.root = constraintLayout;
        this.titleView = title;
        this.subtitleView = subtitle;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
