/*
 * Wraps an AssetDateSummary and a list of child TreeNodes as an ExpandableNode that starts
 * collapsed. getChildren returns the same list object passed to the constructor, so later changes
 * to that list show through the node. equals and hashCode use only the summary and the children,
 * not isExpanded, so expanding or collapsing a node leaves its equality and hash unchanged.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

import dalvivan.me.base.database.forlist.AssetDateSummary;

public final class AssetSummaryNode extends ExpandableNode {
    public AssetSummaryNode(final AssetDateSummary asset, final List<TreeNode> childNode) {
        super();
        TextUtils2.checkNotNullParameter(asset, "assetSummary");
        TextUtils2.checkNotNullParameter(childNode, "childNode");
        this.assetSummary = asset;
        this.childNodes = childNode;
        // New nodes always start collapsed, whatever state earlier nodes for the same summary had.
        this.isExpanded = false;
    }
    
    @Override
    public List<TreeNode> getChildren() {
        return this.childNodes;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AssetSummaryNode) {
                AssetSummaryNode node = (AssetSummaryNode) other;
                if (TextUtils2.areEqual(this.assetSummary, node.assetSummary)
                        && TextUtils2.areEqual(this.childNodes, node.childNodes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AssetDateSummary summary = this.assetSummary;
        // The summary hash is multiplied by 31 and then the list hash is added, with 0 for either
        // null. For example, hashes 5 and 7 give 5*31+7 = 162.
        int result = (summary != null ? summary.hashCode() : 0) * 31;
        List<TreeNode> children = this.childNodes;
        return result + (children != null ? children.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels the child list as childNode, matching the constructor parameter rather than the
        // field name.
        return AppHelpers.newStringBuilder("AssetSummaryNode(assetSummary=").append(this.assetSummary)
                .append(", childNode=").append(this.childNodes).append(")").toString();
    }
    
    public final AssetDateSummary assetSummary;
    public final List<TreeNode> childNodes;
}
