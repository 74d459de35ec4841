/*
 * Holds a top-bar page's views as public final fields: back and right icons, title and right-title
 * texts, the title layout, a top view and two FrameLayout containers, centerContainer and
 * pageContainer. The constructor only stores its arguments.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of base_top_view_activity; getRoot returns the ConstraintLayout. The seventh argument is
 * the same root again and is not stored.
 */
public final class NormalTopViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView backIcon;
    public final ImageView rightIcon;
    public final LinearLayout titleLayout;
    public final View topView;
    public final FrameLayout centerContainer;
    public final FrameLayout pageContainer;
    public final TextView title;
    public final TextView rightTitle;

    /**
     * Argument order is not field order: rootAgain sits between centerContainer and pageContainer,
     * so callers must pass the ten views in exactly this sequence.
     */
    public NormalTopViewBinding(ConstraintLayout rootView, ImageView backIcon, ImageView rightIcon, LinearLayout titleLayout, View topView, FrameLayout centerContainer, ConstraintLayout rootAgain, FrameLayout pageContainer, TextView title, TextView rightTitle) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.rightIcon = rightIcon;
        this.titleLayout = titleLayout;
        this.topView = topView;
        this.centerContainer = centerContainer;
        this.pageContainer = pageContainer;
        this.title = title;
        this.rightTitle = rightTitle;
    }

    /**
     * Returns the first constructor argument.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
