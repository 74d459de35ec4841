package dalvivan.me.lightbookkeeping;

import android.view.View;

/**
 * Forwards row clicks to owner.onAssetSelected with the position and the item at that position in
 * dataHolder.
 */
public final class ItemClickListener implements OnItemClickListener {
  public final AssetListAdapter dataHolder;
  public final AssetClassifyAdapter owner;

  public ItemClickListener(AssetClassifyAdapter owner, AssetListAdapter dataHolder) {
    this.owner = owner;
    this.dataHolder = dataHolder;
  }

  @Override
  public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view,
      int position) {
    Checks.checkParam(adapter, "<anonymous parameter 0>");
    Checks.checkParam(view, "<anonymous parameter 1>");

    final Function2 callback =
        owner.onAssetSelected;
    // With no callback registered, clicks are ignored.
    if (callback == null) {
      return;
    }

    // position indexes dataHolder.items directly, so it must lie within that list.
    AssetClassifyItem asset = dataHolder.items.get(position);
    callback
        .invoke(
            position,
            asset
        );
  }
}
