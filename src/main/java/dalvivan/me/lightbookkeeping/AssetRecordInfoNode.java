/*
 * Tree node that pairs a record with optional child nodes and a last-content flag, and compares by
 * value. The constructor takes a bit mask that can replace arguments with defaults: bit 2 stores
 * null children and bit 4 stores a false flag. equals, hashCode and toString all use the same
 * three fields, so nodes built from equal parts are equal and hash alike.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import kotlin.jvm.internal.Intrinsics;

public final class AssetRecordInfoNode extends TreeNode2 {

  public final RecordWithProperty recordUnderAsset;
  public final List<TreeNode2> childNode;
  public final boolean isLastContent;

  public AssetRecordInfoNode(RecordWithProperty recordUnderAsset, List childNode, boolean isLastContent, int mask) {
    super();
    Intrinsics.checkNotNullParameter(recordUnderAsset, "recordUnderAsset");
    // Only bit 2 is kept here. For example, mask 6 sets both bits, so the node gets null children
    // and a false flag whatever was passed in.
    int childMask = mask & 2;
    boolean lastContent = (mask & 4) != 0 ? false : isLastContent;
    this.recordUnderAsset = recordUnderAsset;
    this.childNode = childMask != 0 ? null : childNode;
    this.isLastContent = lastContent;
  }

  @Override
  public List<TreeNode2> getChildren() {
    // This is null when bit 2 was set in the constructor mask, so callers must handle a missing
    // child list.
    return this.childNode;
  }

  @Override
  public boolean equals(Object other) {
    boolean result;
    if (this != other) {
      if (other instanceof AssetRecordInfoNode) {
        AssetRecordInfoNode oth = (AssetRecordInfoNode) other;
        if (Intrinsics.areEqual(this.recordUnderAsset, oth.recordUnderAsset)
            && Intrinsics.areEqual(this.childNode, oth.childNode)
            && this.isLastContent == oth.isLastContent) {
          result = true;
        } else {
          result = false;
        }
      } else {
        result = false;
      }
    } else {
      result = true;
    }
    return result;
  }

  @Override
  public int hashCode() {
    RecordWithProperty record = this.recordUnderAsset;
    // The hash is built as (record * 31 + children) * 31 + flag, with null fields counting as 0.
    // It follows the same fields as equals.
    int res = (record != null ? record.hashCode() : 0) * 31;
    List<TreeNode2> children = this.childNode;
    res = (res + (children != null ? children.hashCode() : 0)) * 31;

    int lastContentHashcode = this.isLastContent ? 1 : 0;

    return res + lastContentHashcode;
  }

  @Override
  public String toString() {
    return new StringBuilder("AssetRecordInfoNode(recordUnderAsset=").append(this.recordUnderAsset)
        .append(", childNode=").append(this.childNode).append(", isLastContent=").append(this.isLastContent)
        .append(")").toString();
  }
}
