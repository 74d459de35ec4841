/*
 * Lets a RecyclerView DiffUtil list match asset-group rows across updates: a row keeps its
 * identity while its assetType is unchanged, and its content counts as unchanged only if assetList
 * is equal too.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<AssetClassifyItem> {
    @Override
    public boolean areItemsTheSame(AssetClassifyItem oldItem, AssetClassifyItem newItem) {
        AssetClassifyItem oldAsset = oldItem;
        AssetClassifyItem newAsset = newItem;
        Intrinsics.checkNotNullParameter(oldAsset, "oldItem");
        Intrinsics.checkNotNullParameter(newAsset, "newItem");
        return oldAsset.assetType == newAsset.assetType;
    }

    @Override
    public boolean areContentsTheSame(AssetClassifyItem oldItem, AssetClassifyItem newItem) {
        AssetClassifyItem oldAsset = oldItem;
        AssetClassifyItem newAsset = newItem;
        Intrinsics.checkNotNullParameter(oldAsset, "oldItem");
        Intrinsics.checkNotNullParameter(newAsset, "newItem");
        // Intrinsics.areEqual compares the lists with equals and treats two null lists as equal.
        return oldAsset.assetType == newAsset.assetType && Intrinsics.areEqual(oldAsset.assetList, newAsset.assetList);
    }
}
