/*
 * Holds references to the views and nested bindings of one layout so callers reach them without
 * lookups. The constructor stores the views as given, and getRoot returns the root FrameLayout,
 * which ViewBinding uses as the layout's top view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import dalvivan.me.base.view.CompositeItem;

@SuppressWarnings("all")
public final class ContentBinding implements ViewBinding {
    /**
     * Top-level container of the layout; it is also the value getRoot hands back.
     */
    public final FrameLayout root;

    public final AppBarLayout appBar;

    public final ConstraintLayout mainLayout;

    public final ConstraintLayout bottomLayout;

    public final CompositeItem compositeItem;

    public final ShapeableImageView headImage;

    public final ShapeableImageView avatarImage;

    public final ImageView iconImage;

    public final ImageView arrowImage;

    public final ImageView badgeImage;

    /**
     * These four fields are nested bindings, not views, so their inner views are reached through
     * each binding's own fields.
     */
    public final KeyboardLayoutBinding actionButtons;

    public final SectionsBinding summaryPanel;

    public final HeaderPanelBinding headerPanel;

    public final FooterBinding footerPanel;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView descriptionText;

    public final TextView noteText;

    public final View divider;

    /**
     * Arguments are bound by position and many share a type, so a swapped call site still compiles
     * but wires the wrong view into a field.
     */
    public ContentBinding(
            FrameLayout root,
            AppBarLayout appBar,
            View spacer,
            ConstraintLayout mainLayout,
            ConstraintLayout bottomLayout,
            CompositeItem compositeItem,
            ShapeableImageView headImage,
            ShapeableImageView avatarImage,
            ImageView iconImage,
            ImageView arrowImage,
            ImageView badgeImage,
            KeyboardLayoutBinding actionButtons,
            SectionsBinding summaryPanel,
            HeaderPanelBinding headerPanel,
            FooterBinding footerPanel,
            TextView titleText,
            TextView subtitleText,
            TextView descriptionText,
            TextView noteText,
            View separator,
            View divider) {
        this.root = root;
        this.appBar = appBar;
        this.mainLayout = mainLayout;
        this.bottomLayout = bottomLayout;
        this.compositeItem = compositeItem;
        this.headImage = headImage;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.badgeImage = badgeImage;
        this.actionButtons = actionButtons;
        this.summaryPanel = summaryPanel;
        this.headerPanel = headerPanel;
        this.footerPanel = footerPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.divider = divider;
    }

    /**
     * Returns the FrameLayout passed as root, never the root of a nested binding.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
