/*
 * Pairs an integer asset type with a list of Asset entities and gives the pair value-based
 * equality, hashing and a readable string. The constructor throws on a null list through Kotlin's
 * null check, so equals and hashCode always see a list.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

import dalvivan.me.base.database.entities.Asset;
import kotlin.jvm.internal.Intrinsics;

public final class AssetClassifyItem {

  public final int assetType;
  public final List<Asset> assetList;

  public AssetClassifyItem(int assetType, List<Asset> assetList) {
    Intrinsics.checkNotNullParameter(assetList, "assetList");
    this.assetType = assetType;
    this.assetList = assetList;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;

    if (!(other instanceof AssetClassifyItem)) return false;

    AssetClassifyItem item = (AssetClassifyItem) other;
    if (assetType != item.assetType) return false;
    if (!Intrinsics.areEqual(assetList, item.assetList)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = assetType;
    // Folds the list's hash in with the usual 31 multiplier: type 2 with a list hash of 10 gives
    // 2*31+10 = 72.
    result = 31 * result + (assetList != null ? assetList.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder("AssetClassifyItem(assetType=").append(assetType).append(", assetList=")
        .append(assetList).append(")").toString();
  }
}
