/*
 * Wraps a ConstraintLayout together with its RecyclerView and title TextView, built by bind from a
 * view that is already inflated.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * This class contains the views used to manage the recycler list
 *
 */
public final class RecyclerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvRecycler;

    @NonNull
    public final TextView tvTitle;

    public RecyclerLayoutBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rvRecycler, @NonNull TextView tvTitle) {
        this.root = root;
        this.rvRecycler = rvRecycler;
        this.tvTitle = tvTitle;
    }

    /** The annual review's part of the other record types. */
    public static RecyclerLayoutBinding bind(View view) {
        // The view itself must be the ConstraintLayout, or the cast throws ClassCastException. The
        // list and the title are found under it by the annual-other ids.
        return new RecyclerLayoutBinding((ConstraintLayout) view, view.findViewById(R.id.rvAnnualOther),
                view.findViewById(R.id.tvAnnualOtherTitle));
    }

    /**
     * Returns root, the same view that bind received.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return root;
    }
}
