/*
 * Click handler linking two adapters. On a click it takes the asset at the clicked position from
 * the data holder's list and passes the position and the asset to the owner's selection callback.
 * Nothing happens when no callback is set.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements OnItemClickListener {
  public final AssetListAdapter dataHolder;
  public final AssetClassifyAdapter owner;

  public ItemClickListener(AssetClassifyAdapter owner, AssetListAdapter dataHolder) {
    this.owner = owner;
    this.dataHolder = dataHolder;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view,
      int position) {
    Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
    Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

    final Function2 callback =
        owner.getOnAssetSelected();
    // Returning here also skips the list lookup, so a click with no callback set never indexes the
    // data.
    if (callback == null) {
      return;
    }

    // The position indexes dataHolder's list, not the clicked adapter, so both must show the same
    // items in the same order.
    dalvivan.me.base.database.entities.Asset asset = dataHolder.getData().get(position);
    callback
        .invoke(
            position,
            asset
        );
  }
}
