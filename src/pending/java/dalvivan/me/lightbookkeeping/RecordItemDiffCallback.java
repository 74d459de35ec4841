/*
 * Compares tree nodes for a list differ. Two node kinds are handled. Summary nodes match by year
 * and month period, and record nodes match by their record and last-content flag; any other
 * pairing, including mixed kinds, counts as different. areItemsTheSame decides whether two nodes
 * are the same row, and areContentsTheSame decides whether that row's data changed.
 */
package dalvivan.me.lightbookkeeping;

public final class RecordItemDiffCallback extends DiffHelper.Equalizer {

    @Override
    public boolean areItemsTheSame(Object oldObj, Object newObj) {
        TreeNode2 oldItem = (TreeNode2) oldObj;
        TreeNode2 newItem = (TreeNode2) newObj;
        Checks.checkParameter(oldItem, "oldItem");
        Checks.checkParameter(newItem, "newItem");
        if ((oldItem instanceof AssetSummaryNode) && (newItem instanceof AssetSummaryNode)) {
            // Only the period identifies a summary, so a summary whose figures change stays the
            // same item and is then caught by areContentsTheSame.
            return ((AssetSummaryNode) oldItem).assetSummary.getYearPeriod() == ((AssetSummaryNode) newItem).assetSummary.getYearPeriod() && ((AssetSummaryNode) oldItem).assetSummary.getMonthPeriod() == ((AssetSummaryNode) newItem).assetSummary.getMonthPeriod();
        } else if ((oldItem instanceof AssetRecordInfoNode) && (newItem instanceof AssetRecordInfoNode)) {
            // isLastContent is part of identity, so the same record counts as a different item
            // when it becomes, or stops being, the last child.
            return Checks.areEqual(((AssetRecordInfoNode) oldItem).recordUnderAsset, ((AssetRecordInfoNode) newItem).recordUnderAsset) && ((AssetRecordInfoNode) oldItem).isLastContent == ((AssetRecordInfoNode) newItem).isLastContent;
        } else {
            return false;
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldObj, Object newObj) {
        TreeNode2 oldItem = (TreeNode2) oldObj;
        TreeNode2 newItem = (TreeNode2) newObj;
        Checks.checkParameter(oldItem, "oldItem");
        Checks.checkParameter(newItem, "newItem");
        if ((oldItem instanceof AssetSummaryNode) && (newItem instanceof AssetSummaryNode)) {
            // Content also compares the expanded flag and the child list, so expanding a group or
            // changing its children marks the row changed even when the summary data is equal.
            return Checks.areEqual(((AssetSummaryNode) oldItem).assetSummary, ((AssetSummaryNode) newItem).assetSummary) && ((AssetSummaryNode) oldItem).expanded == ((AssetSummaryNode) newItem).expanded && Checks.areEqual(((AssetSummaryNode) oldItem).childNodes, ((AssetSummaryNode) newItem).childNodes);
        } else if ((oldItem instanceof AssetRecordInfoNode) && (newItem instanceof AssetRecordInfoNode)) {
            // This is the same test as identity, so a record pair that matches as an item always
            // matches in content.
            return Checks.areEqual(((AssetRecordInfoNode) oldItem).recordUnderAsset, ((AssetRecordInfoNode) newItem).recordUnderAsset) && ((AssetRecordInfoNode) oldItem).isLastContent == ((AssetRecordInfoNode) newItem).isLastContent;
        } else {
            return false;
        }
    }
}
