/*
 * List adapter that shows two kinds of rows. Asset summary nodes render through a date header
 * provider, and asset record info nodes through a record row provider. The view type of each
 * position is chosen from the node's class.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public final class BookkeepingAdapter extends ProviderMultiAdapter {
    public BookkeepingAdapter() {
        super(null, 1);
        // The constructor arguments are passed through as given.
        AssetDateHeaderDelegate assetDateHeaderDelegate = new AssetDateHeaderDelegate(0, 0, 3);
        NullChecks.checkParameterNotNull(assetDateHeaderDelegate, "provider");
        registeredItemTypes.add(assetDateHeaderDelegate.itemType);
        addItemProvider(assetDateHeaderDelegate);
        RecordListItem recordDetailProvider = new RecordListItem(false, 0, 0, 6);
        NullChecks.checkParameterNotNull(recordDetailProvider, "provider");
        addItemProvider(recordDetailProvider);
    }

    @Override
    public int getItemViewType(List<? extends TreeNode2> data, int position) {
        NullChecks.checkParameterNotNull(data, "data");
        TreeNode2 treeNode2 = data.get(position);
        if (treeNode2 instanceof AssetSummaryNode) {
            // Summary nodes map to 123 and record info nodes to 321. Any other node type yields
            // -1.
            return 123;
        }
        return treeNode2 instanceof AssetRecordInfoNode ? 321 : -1;
    }
}
