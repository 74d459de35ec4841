/*
 * Holds the views of an asset-list layout so callers can reach them as final fields instead of
 * looking each one up. The constructor stores the root ConstraintLayout along with an image, two
 * nested item bindings, a RecyclerView and two text views.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class AssetListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final SummaryItemBinding summaryItemBinding;
    public final WishItemBinding wishItemBinding;
    public final RecyclerView recyclerView;
    public final TextView textView2;
    public final TextView textView3;

    public AssetListBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, SummaryItemBinding summaryItemBinding, WishItemBinding wishItemBinding, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.summaryItemBinding = summaryItemBinding;
        this.wishItemBinding = wishItemBinding;
        this.recyclerView = recyclerView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
