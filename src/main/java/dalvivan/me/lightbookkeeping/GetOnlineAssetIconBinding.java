/*
 * Inflates the online asset icon layout and keeps its root frame, the icon list and the search
 * image. inflate never lets the inflater attach the view; it adds the root to the parent itself
 * when asked. The two children are found by id with no null check, so a layout lacking either one
 * leaves that field null.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The online asset icon screen's page: the icon list and the search button. */
public final class GetOnlineAssetIconBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final ImageView searchIcon;

    private GetOnlineAssetIconBinding(FrameLayout rootView, RecyclerView recyclerView, ImageView searchIcon) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchIcon = searchIcon;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static GetOnlineAssetIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated view rather than the parent, so root is
        // always the FrameLayout.
        View root = inflater.inflate(R.layout.get_online_asset_icon_activity, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null.
            parent.addView(root);
        }
        return new GetOnlineAssetIconBinding((FrameLayout) root, root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.searchIcon));
    }
}
