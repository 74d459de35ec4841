/*
 * Typed view holder for a summary layout whose root is a ConstraintLayout. Callers receive the
 * content layout, the left and right column LinearLayouts and several TextViews as final fields.
 * getRoot returns the root view for display.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class SummaryLayoutBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout root;
    public final TextView balanceText;
    public final TextView labelText;
    public final LinearLayout leftColumn;
    public final TextView noteText;
    public final LinearLayout rightColumn;
    public final TextView statusText;
    public final TextView valueText;
    public final TextView amountText;

    /**
     * All views are found by the caller and passed in; this constructor only stores references, so
     * no lookup or null check happens here.
     */
    public SummaryLayoutBinding(ConstraintLayout root, View viewBottomLine, Guideline guideline, ConstraintLayout contentLayout, LinearLayout leftColumn, LinearLayout rightColumn, TextView labelText, TextView amountText, TextView valueText, TextView balanceText, TextView statusText, TextView balanceText2, TextView amountText2, TextView noteText, TextView amountLabelText, TextView valueText2, TextView dateText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.labelText = labelText;
        this.valueText = noteText;
        this.amountText = valueText;
        this.balanceText = balanceText;
        this.noteText = balanceText2;
        this.statusText = valueText2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Always the ConstraintLayout passed as the first constructor argument.
        return this.root;
    }
}
