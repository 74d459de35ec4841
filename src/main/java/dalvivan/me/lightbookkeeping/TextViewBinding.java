/*
 * ViewBinding holder for a layout whose root is a ConstraintLayout. The constructor keeps the root
 * and a message TextView. getRoot hands that same root back to code that works against the
 * ViewBinding interface.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final TextView messageText;

    public TextViewBinding(ConstraintLayout rootLayout,
                                   TextView titleText,
                                   TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
