/*
 * Holds direct references to a keyboard layout's views: a root constraint layout, three
 * linear-layout rows and the text view that shows the amount. getRoot hands back the root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class KeyboardLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final LinearLayout bottomRow;

    public final LinearLayout middleRow;

    public final TextView moneyText;

    public final LinearLayout topRow;

    /**
     * Arguments arrive as root, then top, middle and bottom rows, then the amount text. This
     * differs from the field declaration order, so callers must follow this signature.
     */
    public KeyboardLayoutBinding(ConstraintLayout rootLayout, LinearLayout topRow,
                                 LinearLayout middleRow,
                                 LinearLayout bottomRow, TextView moneyText) {
        this.rootLayout = rootLayout;
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.bottomRow = bottomRow;
        this.moneyText = moneyText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
