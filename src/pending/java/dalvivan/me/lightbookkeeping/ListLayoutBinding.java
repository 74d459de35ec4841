/*
 * Holds typed references to the views of a list screen layout: two floating action buttons, two
 * images, a nested toolbar binding, a recycler list and a title text, all under a constraint
 * layout root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ListLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FloatingActionButton fabPrimary;
    public final FloatingActionButton fabSecondary;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    /**
     * The toolbar is itself a binding, so its views are reached through this field rather than
     * directly.
     */
    public final ToolbarBinding toolbar;
    public final RecyclerView recyclerView;
    public final TextView textTitle;

    @Override
    public View getRoot() {
        // Returns the constraint layout passed as the first constructor argument.
        return rootView;
    }

    public ListLayoutBinding(ConstraintLayout rootView, ConstraintLayout rootView2, FloatingActionButton fabPrimary, FloatingActionButton fabSecondary, ImageView imageLeft, ImageView imageRight, ToolbarBinding toolbar, RecyclerView recyclerView, TextView textTitle) {
        this.rootView = rootView;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
    }
}
