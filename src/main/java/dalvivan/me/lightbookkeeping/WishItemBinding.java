/*
 * Groups the views of one wish list item so callers reach each child through a final field instead
 * of looking it up; getRoot hands back the ConstraintLayout that holds them all.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class WishItemBinding implements ViewBinding {
    public final Layer layer;
    public final TextView titleView;
    public final TextView amountView;
    public final TextView dateView;
    public final TextView categoryView;
    public final TextView extraView;
    public final TextView noteView;
    public final TextView actionView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout root;

    /**
     * Returns the root layout given to the constructor, the view to attach to its parent.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Keeps only the views exposed as fields; titleView is filled from the label argument, so
     * callers must pass the title's TextView in that position among the many same-typed TextView
     * parameters.
     */
    public WishItemBinding(ConstraintLayout root, MaterialButton primaryButton, MaterialButton secondaryButton, TextView moneyView, TextView tagView, View group, Guideline guideline, Layer layer, TextView label, TextView captionView, TextView descriptionView, TextView amountView, TextView dateView, TextView categoryView, TextView extraView, TextView noteView, TextView actionView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.layer = layer;
        this.titleView = label;
        this.amountView = amountView;
        this.dateView = dateView;
        this.categoryView = categoryView;
        this.extraView = extraView;
        this.noteView = noteView;
        this.actionView = actionView;
    }
}
