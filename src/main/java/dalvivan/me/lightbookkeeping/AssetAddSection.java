/*
 * Holds one immutable row for a list that mixes header rows with asset entries, and reports one of
 * two item types so a multi-type adapter can choose a layout for each row. The constructor takes
 * an extra mask whose bits swap chosen arguments for defaults before the null checks run. The
 * equals, hashCode and toString methods all cover the same seven fields.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import kotlin.jvm.internal.Intrinsics;

public final class AssetAddSection implements MultiItemEntity {
  public final boolean isHeader;
  public final int assetTypeId;
  public final int assetSubTypeId;
  public final String assetIcon;
  public final String assetName;
  public final String assetColor;
  public final boolean assetIsBank;

  @Override
  public int getItemType() {
    // Headers map to -99 and every other row to -100, so getItemType only ever returns these two
    // values.
    return isHeader() ? -99 : -100;
  }

  public boolean isHeader() {
    return isHeader;
  }

  /**
   * For example, mask 40 (8 + 32) turns assetIcon and assetColor into empty strings and keeps
   * every other argument. Bit 1 is never tested, so isHeader always comes from its argument.
   */
  public AssetAddSection(
          boolean isHeader,
          int assetTypeId,
          int assetSubTypeId,
          String assetIcon,
          String assetName,
          String assetColor,
          boolean assetIsBank,
          int mask) {
    // Each set bit in mask makes the matching parameter take its default value.
    if ((mask & 2) != 0) {
      assetTypeId = -1;
    }

    if ((mask & 4) != 0) {
      assetSubTypeId = -1;
    }

    if ((mask & 8) != 0) {
      assetIcon = "";
    }

    if ((mask & 16) != 0) {
      assetName = "";
    }

    if ((mask & 32) != 0) {
      assetColor = "";
    }

    // The null checks run after the defaults are applied, so a null string passes only when its
    // mask bit is set; otherwise checkNotNullParameter throws.
    Intrinsics.checkNotNullParameter(assetIcon, "assetIcon");
    Intrinsics.checkNotNullParameter(assetName, "assetName");
    Intrinsics.checkNotNullParameter(assetColor, "assetColor");
    // Bit 64 forces assetIsBank to false whatever value was passed.
    assetIsBank = (mask & 64) != 0 ? false : assetIsBank;
    this.isHeader = isHeader;
    this.assetTypeId = assetTypeId;
    this.assetSubTypeId = assetSubTypeId;
    this.assetIcon = assetIcon;
    this.assetName = assetName;
    this.assetColor = assetColor;
    this.assetIsBank = assetIsBank;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AssetAddSection) {
        AssetAddSection section = (AssetAddSection) other;
        // Rows are equal only when all seven fields match, and areEqual compares the strings by
        // content.
        if (this.isHeader != section.isHeader
            || this.assetTypeId != section.assetTypeId
            || this.assetSubTypeId != section.assetSubTypeId
            || !Intrinsics.areEqual(this.assetIcon, section.assetIcon)
            || !Intrinsics.areEqual(this.assetName, section.assetName)
            || !Intrinsics.areEqual(this.assetColor, section.assetColor)
            || this.assetIsBank != section.assetIsBank) {
          return false;
        }

        return true;
      }

      return false;
    }

    return true;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("AssetAddSection(isHeader=");
    builder.append(this.isHeader);
    builder.append(", assetTypeID=");
    builder.append(this.assetTypeId);
    builder.append(", assetSubTypeID=");
    builder.append(this.assetSubTypeId);
    builder.append(", assetIcon=");
    builder.append(this.assetIcon);
    builder.append(", assetName=");
    builder.append(this.assetName);
    builder.append(", assetColor=");
    builder.append(this.assetColor);
    builder.append(", assetIsBank=");
    builder.append(this.assetIsBank);
    builder.append(")");
    return builder.toString();
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order with multiplier 31, with each boolean counting as 1 or
    // 0. For isHeader true, type 2 and subtype 3 the start is (1*31+2)*31+3 = 1026.
    int hash = ((this.isHeader ? 1 : 0) * 31 + this.assetTypeId) * 31 + this.assetSubTypeId;
    hash = hash * 31 + (this.assetIcon != null ? this.assetIcon.hashCode() : 0);
    hash = hash * 31 + (this.assetName != null ? this.assetName.hashCode() : 0);
    hash = hash * 31 + (this.assetColor != null ? this.assetColor.hashCode() : 0);
    hash = hash * 31 + (this.assetIsBank ? 1 : 0);
    return hash;
  }
}
