/*
 * View binding for a summary card layout. It keeps the root ConstraintLayout, the action button
 * and the title text for callers. The constructor takes every child view of the card but stores
 * only those three; the image views and tvBookName are not kept.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class SummaryCardBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final ConstraintLayout root;
    public final TextView titleText;

    public SummaryCardBinding(ConstraintLayout root,
            MaterialButton actionButton,
            ShapeableImageView backgroundImage,
            ImageView settingIcon, ImageView arrowIcon, ImageView infoIcon,
            TextView titleText, TextView tvBookName) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        // Returns the ConstraintLayout given to the constructor.
        return root;
    }
}
