/*
 * Handles a long press on an asset row in the asset-hide screen by opening a modal dialog titled
 * with that asset's name. The dialog lists the entries of the asset_hide_operation resource. The
 * chosen entry is handed to an AssetHideOperationListener built for the same activity and asset.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.assets.hide.AssetHideActivity;

public final class AssetHideItemClickListener implements OnItemLongClickListener {
    public final AssetListAdapter assets;
    public final AssetHideActivity hideActivity;

    public AssetHideItemClickListener(AssetListAdapter assets, AssetHideActivity hideActivity) {
        this.assets = assets;
        this.hideActivity = hideActivity;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter<?, ?> parent, View view, int position) {
        Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        AssetHideActivity activity = this.hideActivity;
        // The position indexes the adapter's current data list directly, so it must be a valid row
        // of that list at the time of the press.
        Asset item = this.assets.getData().get(position);
        MaterialDialog materialDialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
        materialDialog.title(null, item.name);
        DialogListExtKt.listItems(materialDialog, PeriodStringRes.asset_hide_operation, null, null, true, new AssetHideOperationListener(activity, item));
        materialDialog.show();
        // Returning true reports the long press as consumed.
        return true;
    }
}
