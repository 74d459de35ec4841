/*
 * Holds one category in an expandable tree, along with its expanded flag, its child nodes and the
 * view type it reports through getItemType. The second constructor lets bits of a mask replace
 * chosen arguments with defaults. equals and hashCode compare all four fields, and child lists are
 * compared element by element through each child's own equals. category and expanded can be
 * reassigned and childNodes is a mutable list, so a node's hash changes if any of these change.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.entities.RecordCategory;

public final class CategoryNode implements TypedListItem {
   public final int itemType;
   public RecordCategory category;
   public boolean expanded;
   public final List<CategoryNode> childNodes;

   public CategoryNode(RecordCategory category, boolean expanded, List<CategoryNode> childNode, int itemType) {
      Intrinsics.checkNotNullParameter(category, "category");
      Intrinsics.checkNotNullParameter(childNode, "childNode");
      this.category = category;
      this.expanded = expanded;
      this.childNodes = childNode;
      this.itemType = itemType;
   }

   // Bits of defaultsMask select the default for expanded (2), childNode (4) and itemType (8)
   public CategoryNode(RecordCategory category, boolean expanded, List childNode, int itemType, int defaultsMask) {
      // Example: mask 6 (2 | 4) forces expanded to false and ignores the passed list in favour of
      // a new empty ArrayList, but keeps the passed itemType.
      if ((defaultsMask & 2) != 0) {
         expanded = false;
      }

      if ((defaultsMask & 4) != 0) {
         childNode = new ArrayList<>();
      }

      Intrinsics.checkNotNullParameter(category, "category");
      // The defaults are applied before this check, so a null list is accepted whenever bit 4 is
      // set.
      Intrinsics.checkNotNullParameter(childNode, "childNode");
      // Bit 8 sets itemType to 0 and ignores the argument.
      int resolvedItemType = (defaultsMask & 8) != 0 ? 0 : itemType;
      this.category = category;
      this.expanded = expanded;
      this.childNodes = childNode;
      this.itemType = resolvedItemType;
   }

   @Override
   public int getItemType() {
      return this.itemType;
   }

   @Override
   public String toString() {
      return "CategoryNode(category=" + this.category + ", isExpanded=" + this.expanded + ", childNode=" + this.childNodes + ", itemType=" + this.itemType + ")";
   }

   @Override
   public int hashCode() {
      RecordCategory category = this.category;
      // Standard 31-multiplier fold: ((h(category)*31 + e)*31 + h(childNodes))*31 + itemType.
      // Example: category hash 2, expanded true, empty list (hash 1): (62+1)*31 = 1953, then
      // (1953+1)*31 = 60574, plus itemType 0 gives 60574.
      int result = (category != null ? category.hashCode() : 0) * 31;
      int expandedHash = this.expanded ? 1 : 0;
      if (expandedHash != 0) {
         expandedHash = 1;
      }

      result = (result + expandedHash) * 31;
      List<CategoryNode> childNodes = this.childNodes;
      return (result + (childNodes != null ? childNodes.hashCode() : 0)) * 31 + this.itemType;
   }

   @Override
   public boolean equals(Object o) {
      // A node is equal to itself. Any other object matches only if it is a CategoryNode whose
      // category, expanded flag, children and itemType are all equal; the category and children
      // comparisons also accept two nulls.
      if (this != o) {
         if (o instanceof CategoryNode) {
            CategoryNode other = (CategoryNode)o;
            if (!Intrinsics.areEqual(this.category, other.category) || this.expanded != other.expanded || !Intrinsics.areEqual(this.childNodes, other.childNodes) || this.itemType != other.itemType) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
