/*
 * Static helpers for the icon buttons of a TextInputLayout. The two tint methods resolve a
 * stateful ColorStateList against the combined drawable state of the layout and the icon, so the
 * icon's color follows both. toScaleType maps an attribute integer to an ImageView.ScaleType.
 * updateInteractionState derives focusability, clickability and accessibility importance from
 * which listeners are present.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

public final class IconTintHelper {

    public static void applyIconTint(@NonNull TextInputLayout textInputLayout, @NonNull CheckableImageButton iconView, ColorStateList iconColorStateList, PorterDuff.Mode iconTintMode) {
        Drawable icon = iconView.getDrawable();
        if (icon != null) {
            // Mutating first keeps the tint from spreading to other drawables that share the same
            // constant state.
            icon = icon.mutate();
            if (iconColorStateList != null && iconColorStateList.isStateful()) {
                int[] textInputState = textInputLayout.getDrawableState();
                int[] iconState = iconView.getDrawableState();
                // The layout's states come first, then the icon's; e.g. arrays of lengths 3 and 2
                // give a 5-entry array with the icon's states at indexes 3 and 4.
                int[] mergedState = Arrays.copyOf(textInputState, textInputState.length + iconState.length);
                System.arraycopy(iconState, 0, mergedState, textInputState.length, iconState.length);
                // Collapses the stateful list to one fixed color for the merged state, using the
                // default color when no state matches.
                iconColorStateList = ColorStateList.valueOf(iconColorStateList.getColorForState(mergedState, iconColorStateList.getDefaultColor()));
            }
            // A null list clears any existing tint.
            icon.setTintList(iconColorStateList);
            if (iconTintMode != null) {
                icon.setTintMode(iconTintMode);
            }
        }
        // Reassigns only when mutate returned a different instance; a null drawable leaves the
        // view unchanged.
        if (iconView.getDrawable() != icon) {
            iconView.setImageDrawable(icon);
        }
    }

    /**
     * Values outside 0 to 6 fall through to CENTER, the same as 4.
     */
    public static ImageView.ScaleType toScaleType(int attributeIntValue) {
        switch (attributeIntValue) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 4:
            default:
                return ImageView.ScaleType.CENTER;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
        }
    }

    public static void updateInteractionState(@NonNull CheckableImageButton iconView, @Nullable View.OnLongClickListener onIconLongClick) {
        boolean isClickable = iconView.hasOnClickListeners();
        boolean hasLongClick = onIconLongClick != null;
        // Focusable when either a click or a long-click listener exists, while clickable and
        // pressable follow click listeners only. E.g. with only a long-click listener the icon is
        // focusable, not clickable, long-clickable and important for accessibility.
        boolean isInteractive = isClickable || hasLongClick;
        iconView.setFocusable(isInteractive);
        iconView.setClickable(isClickable);
        iconView.setPressable(isClickable);
        iconView.setLongClickable(hasLongClick);
        // 1 = important for accessibility, 2 = not important
        iconView.setImportantForAccessibility(isInteractive ? 1 : 2);
    }

    /**
     * Unlike applyIconTint, this does nothing when the drawable or list is null or the list is not
     * stateful, and it never sets a tint mode.
     */
    public static void applyStatefulIconTint(@NonNull TextInputLayout textInputLayout, @NonNull CheckableImageButton iconView, ColorStateList iconColorStateList) {
        Drawable icon = iconView.getDrawable();
        if (iconView.getDrawable() != null && iconColorStateList != null && iconColorStateList.isStateful()) {
            int[] textInputState = textInputLayout.getDrawableState();
            int[] iconState = iconView.getDrawableState();
            int[] mergedState = Arrays.copyOf(textInputState, textInputState.length + iconState.length);
            System.arraycopy(iconState, 0, mergedState, textInputState.length, iconState.length);
            int newColor = iconColorStateList.getColorForState(mergedState, iconColorStateList.getDefaultColor());
            Drawable iconUnwrapped = icon.mutate();
            iconUnwrapped.setTintList(ColorStateList.valueOf(newColor));
            // Set every time so the view shows the mutated, retinted drawable.
            iconView.setImageDrawable(iconUnwrapped);
        }
    }
}
