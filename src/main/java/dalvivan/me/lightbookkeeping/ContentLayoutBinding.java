/*
 * Holds direct references to the views of a content layout so callers skip repeated view lookups,
 * and returns the root ConstraintLayout from getRoot. Three fields are aliases of other fields, so
 * they point at the same view objects under the names that BaseTopViewActivity reads.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ContentLayoutBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    public final TextView title;
    public final ImageView icon;
    public final ImageView avatar;
    public final TextView subtitle;
    public final ConstraintLayout rootLayout;


    /**
     * Fields below are assigned once in the constructor and never change.
     */
    public final FloatingActionButton fab;

    public final View divider;

    public final LinearLayout contentContainer;

    public final FrameLayout headerFrame;

    public final FrameLayout avatarFrame;

    /** The same views under the names that BaseTopViewActivity reads. */
    public final AppBarLayout appBar;
    /**
     * The same object as divider.
     */
    public final View topView;
    /**
     * The same object as avatarFrame, so content added here appears in that frame.
     */
    public final FrameLayout pageContainer;

    /**
     * Arguments map by position: the first FrameLayout becomes headerFrame and the second becomes
     * avatarFrame and pageContainer.
     */
    public ContentLayoutBinding(ConstraintLayout constraintLayout, AppBarLayout appBarLayout, FloatingActionButton fab, ImageView icon, ImageView avatar, LinearLayout linearLayout, View divider, FrameLayout frameLayout, FrameLayout frameLayout2, ConstraintLayout headerFrame, TextView title, TextView subtitle) {
        this.rootLayout = constraintLayout;
        this.appBarLayout = appBarLayout;
        this.fab = fab;
        this.icon = icon;
        this.avatar = avatar;
        this.contentContainer = linearLayout;
        this.divider = divider;
        this.headerFrame = frameLayout;
        this.avatarFrame = frameLayout2;
        this.title = title;
        this.subtitle = subtitle;
        this.appBar = appBarLayout;
        this.topView = divider;
        this.pageContainer = frameLayout2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
