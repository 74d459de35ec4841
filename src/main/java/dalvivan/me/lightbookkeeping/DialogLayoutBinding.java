/*
 * Holds the views of one dialog layout: the root constraint layout, an action button, left and
 * right icons, an icon layer, and title and message text. All are set once in the constructor and
 * stay fixed, and getRoot hands back the root so callers can attach the whole view tree.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;       // 根布局
    public final MaterialButton actionButton;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final Layer iconLayer;
    public final TextView titleText;
    public final TextView messageText;

    /**
     * Stores each reference as given, with no null checks, so getRoot returns exactly the
     * rootLayout passed in.
     */
    public DialogLayoutBinding(
            ConstraintLayout rootLayout,
            MaterialButton actionButton,
            ImageView leftIcon,
            ImageView rightIcon,
            Layer iconLayer,
            TextView titleText,
            TextView messageText
    ) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.iconLayer = iconLayer;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * Returns the root layout, the top of the tree that holds every other view in this binding.
     */
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
