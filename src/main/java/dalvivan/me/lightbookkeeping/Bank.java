/*
 * Immutable list-row model for a bank entry: it holds a name, icon, color, header title and row
 * type, and reports the type through TypedListItem so a typed list can tell rows apart. The no-arg
 * constructor goes through the mask constructor with every default switched on. equals and
 * hashCode both cover all five fields, so equal banks hash alike.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class Bank implements TypedListItem {
  public final String bankColor;
  public final String bankIcon;
  public final String bankName;
  public final String headerTitle;
  public final int itemType;

  public Bank() {
    // Mask 31 is binary 11111, so all five bits are set: every string becomes "" and itemType
    // becomes 1, and the nulls and 0 passed here are discarded.
    this(null, null, null, null, 0, 31);
  }

  // Each set bit of defaultsMask replaces the matching argument with its default
  public Bank(String bankName, String bankIcon, String bankColor, String headerTitle, int itemType, int defaultsMask) {
    if ((defaultsMask & 1) != 0) {
      bankName = "";
    }
    if ((defaultsMask & 2) != 0) {
      bankIcon = "";
    }
    if ((defaultsMask & 4) != 0) {
      bankColor = "";
    }
    if ((defaultsMask & 8) != 0) {
      headerTitle = "";
    }
    // These null checks run after the defaults are applied, so a null argument gets through only
    // when its mask bit is set; otherwise checkNotNullParameter throws.
    Intrinsics.checkNotNullParameter(bankName, "bankName");
    Intrinsics.checkNotNullParameter(bankIcon, "bankIcon");
    Intrinsics.checkNotNullParameter(bankColor, "bankColor");
    Intrinsics.checkNotNullParameter(headerTitle, "headerTitle");
    // Bit 0x10 forces the type to 1. For example, mask 16 with itemType 5 yields 1, while mask 0
    // keeps 5.
    int resolvedItemType = (defaultsMask & 0x10) != 0 ? 1 : itemType;
    this.bankName = bankName;
    this.bankIcon = bankIcon;
    this.bankColor = bankColor;
    this.headerTitle = headerTitle;
    this.itemType = resolvedItemType;
  }

  @Override
  public int getItemType() {
    return this.itemType;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Bank(bankName=");
    builder.append(this.bankName);
    builder.append(", bankIcon=");
    builder.append(this.bankIcon);
    builder.append(", bankColor=");
    builder.append(this.bankColor);
    builder.append(", headerTitle=");
    builder.append(this.headerTitle);
    builder.append(", itemType=");
    return AppHelpers.appendIntAndString(builder, this.itemType, ")");
  }

  @Override
  public int hashCode() {
    String str = this.bankName;
    int i = 0;
    // Hashes are folded with multiplier 31 in the order name, icon, color, header, and itemType is
    // added last, matching the fields equals compares.
    int hashCode = (str != null ? str.hashCode() : 0) * 31;
    String str2 = this.bankIcon;
    int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
    String str3 = this.bankColor;
    int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
    String str4 = this.headerTitle;
    if (str4 != null) {
      i = str4.hashCode();
    }
    return ((hashCode3 + i) * 31) + this.itemType;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof Bank) {
        Bank bank = (Bank) obj;
        if (Intrinsics.areEqual(this.bankName, bank.bankName) && Intrinsics.areEqual(this.bankIcon, bank.bankIcon) && Intrinsics.areEqual(this.bankColor, bank.bankColor) && Intrinsics.areEqual(this.headerTitle, bank.headerTitle) && this.itemType == bank.itemType) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
}
