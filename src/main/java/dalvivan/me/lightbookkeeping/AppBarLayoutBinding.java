/*
 * Holds direct references to the views of one inflated layout so callers reach them as fields
 * instead of looking each one up by id. The constructor receives views that were already found and
 * assigns them to public final fields, and getRoot returns the top ConstraintLayout, as the
 * ViewBinding contract requires.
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

public final class AppBarLayoutBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final FrameLayout contentFrame;
    public final View divider;
    public final FloatingActionButton fab;
    public final ConstraintLayout root;
    public final FrameLayout frameBottom;
    public final ImageView imageSecond;
    public final ImageView imageTop;
    public final LinearLayout toolbar;
    public final TextView subtitleText;
    public final TextView titleText;
    /** frameBottom under the name that BaseTopViewActivity reads. */
    public final FrameLayout pageContainer;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.root;
    }

    /**
     * Arguments are matched by position, and several share a type (two ImageViews, two
     * FrameLayouts, two TextViews), so swapping two of them still compiles but binds the wrong
     * view to a field.
     */
    public AppBarLayoutBinding(ConstraintLayout constraintLayout, AppBarLayout appBarLayout, FloatingActionButton floatingActionButton, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, View view, FrameLayout frameLayout, FrameLayout frameLayout2, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        this.root = constraintLayout;
        this.appBar = appBarLayout;
        this.fab = floatingActionButton;
        this.imageTop = imageView;
        this.imageSecond = imageView2;
        this.toolbar = linearLayout;
        this.divider = view;
        this.contentFrame = frameLayout;
        this.frameBottom = frameLayout2;
        this.titleText = textView;
        this.subtitleText = textView2;
        // pageContainer gets the same FrameLayout as frameBottom, so content added through either
        // name lands in one container.
        this.pageContainer = frameLayout2;
    }
}
