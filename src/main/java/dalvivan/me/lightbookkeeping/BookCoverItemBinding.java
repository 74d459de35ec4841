/*
 * Holds the views of one cover item layout and exposes its ConstraintLayout as the binding root.
 * The constructor takes seven views but keeps four: the linear layout and the download and source
 * text views are not stored.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BookCoverItemBinding implements ViewBinding {
    public final ImageView ivBookCover;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final TextView chipCoverSource;

    public BookCoverItemBinding(ConstraintLayout rootView, ImageView ivBookCover, LinearLayout llCoverDownload,
                                 RecyclerView recyclerView, TextView tvDownloadCover, TextView chipCoverSource, TextView tvCoverSource) {
        this.rootView = rootView;
        this.ivBookCover = ivBookCover;
        this.recyclerView = recyclerView;
        this.chipCoverSource = chipCoverSource;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
