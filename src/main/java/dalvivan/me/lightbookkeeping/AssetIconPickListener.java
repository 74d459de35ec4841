/*
 * Handles a tap in the asset icon picker dialog. It reads the icon and colour pair at the tapped
 * position from the adapter's data and stores both on the add-asset activity. It then shows the
 * icon, resolved by name to an image resource, in the activity's icon view, and dismisses the
 * dialog.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.bookkeeping.ui.assets.add.AddAssetActivity;

public final class AssetIconPickListener implements OnItemClickListener {
    public final MaterialDialog dialog;
    public final AssetIconAdapter adapter;
    public final AddAssetActivity activity;

    public AssetIconPickListener(MaterialDialog dialog, AssetIconAdapter adapter, AddAssetActivity activity) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapterX, View view, int position) {
        Intrinsics.checkNotNullParameter(adapterX, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The position indexes adapter.getData() directly, and the cast requires each item to be a
        // Pair2 of icon name first and colour second.
        Pair2<String, String> iconColor = (Pair2<String, String>) adapter.getData().get(position);
        activity.icon = iconColor.getFirst();
        activity.color = iconColor.getSecond();
        // This reads activity.icon after it has just been assigned, so the two assignments above
        // must come first.
        AddAssetActivity.getBinding(activity).ivAssetTypeIcon.setImageResource(UiUtilsKt.obtainImageResIDByName(activity, activity.icon));
        dialog.dismiss();
    }
}
