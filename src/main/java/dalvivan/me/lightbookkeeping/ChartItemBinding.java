/*
 * Keeps direct references to the six views of one chart item layout, so callers reach them without
 * any lookups. The outer ConstraintLayout is the binding's root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChartItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;

    public ChartItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
                            @NonNull FrameLayout container, @NonNull TextView titleText, @NonNull TextView subtitleText,
                            @NonNull TextView valueText) {
        // The constructor only stores the references it is given. Nothing here enforces the
        // @NonNull contracts, so a null argument leaves a null field.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Only rootLayout is returned as the root, and the other five views are reached through
        // their fields.
        return rootLayout;
    }

}
