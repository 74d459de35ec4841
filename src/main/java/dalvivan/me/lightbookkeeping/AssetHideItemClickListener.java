package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.bookkeeping.ui.assets.hide.AssetHideActivity;

public final class AssetHideItemClickListener implements ItemLongClickListener {
    public final AssetListAdapter assets;
    public final AssetHideActivity.Host hideActivity;

    public AssetHideItemClickListener(AssetListAdapter assets, AssetHideActivity.Host hideActivity) {
        this.assets = assets;
        this.hideActivity = hideActivity;
    }

    @Override
    public final boolean onItemLongClick(RecyclerAdapter<Object, BaseViewHolder> parent, View view, int position) {
        Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        AssetHideActivity activity = this.hideActivity.this$0;
        // position indexes the adapter's data list directly, so an out-of-range position throws.
        Asset item = this.assets.data.get(position);
        // The dialog offers the asset_hide_operation items for this asset, and
        // AssetHideOperationListener receives the choice.
        MaterialDialog materialDialog = new MaterialDialog(activity, DialogStyle.DEFAULT);
        DialogUtils.setTitle(materialDialog, activity.getDialogTitle());
        DialogUtils.setItems$default(materialDialog, PeriodStringRes.asset_hide_operation, null, null, false, new AssetHideOperationListener(activity, item), 14);
        materialDialog.show();
        // Returning true consumes the long press.
        return true;
    }
}
