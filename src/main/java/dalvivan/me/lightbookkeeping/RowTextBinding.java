/*
 * View binding for a row with a label and a value text view in a ConstraintLayout; getRoot returns
 * that layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RowTextBinding implements ViewBinding {
    public final TextView labelText;
    public final ConstraintLayout rootView;
    public final TextView valueText;

    /**
     * Only the root, label and value views are stored from the constructor's arguments.
     */
    public RowTextBinding(ConstraintLayout rootView, TextView startText, TextView endText, TextView labelText, TextView valueText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
