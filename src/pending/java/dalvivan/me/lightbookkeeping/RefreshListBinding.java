/*
 * View binding that holds typed references to a layout's root ConstraintLayout and six of its
 * child views, so callers skip repeated lookups. getRoot hands the root to whoever attaches the
 * binding.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageTop;

    @NonNull
    public final ImageView imageBottom;

    @NonNull
    public final ContentView contentView;

    /**
     * The binding itself sets nothing on this list; callers attach the adapter and layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public RefreshListBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout layout,
                               @NonNull SmartRefreshLayout refreshLayout,
                               @NonNull ImageView imageTop,
                               @NonNull ImageView imageBottom,
                               @NonNull View background,
                               @NonNull ContentView contentView,
                               @NonNull RecyclerView recyclerView,
                               @NonNull TextView textAgencyNo,
                               @NonNull TextView textAgencyName,
                               @NonNull TextView textOverView,
                               @NonNull TextView textRefreshHint,
                               @NonNull TextView titleText,
                               @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the same ConstraintLayout passed as the first constructor argument, as the
     * ViewBinding contract expects.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
