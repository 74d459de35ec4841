package dalvivan.me.lightbookkeeping;

/**
 * Rows are matched by asset type alone, so each type is treated as one row across updates.
 */
public final class ItemDiffCallback extends ListDiffer.Equalizer {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        AssetClassifyItem oldAsset = (AssetClassifyItem) oldItem;
        AssetClassifyItem newAsset = (AssetClassifyItem) newItem;
        Checks.checkParameterNotNull(oldAsset, "oldItem");
        Checks.checkParameterNotNull(newAsset, "newItem");
        return oldAsset.assetType == newAsset.assetType;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        AssetClassifyItem oldAsset = (AssetClassifyItem) oldItem;
        AssetClassifyItem newAsset = (AssetClassifyItem) newItem;
        Checks.checkParameterNotNull(oldAsset, "oldItem");
        Checks.checkParameterNotNull(newAsset, "newItem");
        // A row with an unchanged type still redraws when its asset list differs by value.
        return oldAsset.assetType == newAsset.assetType && Checks.areEqual(oldAsset.assetList, newAsset.assetList);
    }
}
