/*
 * Holds the views of a summary row for direct access: a ConstraintLayout root with a primary and a
 * secondary TextView.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SummaryItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView primaryText;
    public final TextView secondaryText;

    public SummaryItemBinding(ConstraintLayout rootView2, TextView primaryText2, TextView secondaryText2, View view) {
        this.rootView = rootView2;
        this.primaryText = primaryText2;
        this.secondaryText = secondaryText2;
    }

    /**
     * Returns the ConstraintLayout passed to the constructor.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
