/*
 * Immutable pair of a category name and an icon string. Equality compares both fields through
 * Kotlin's null-aware Intrinsics.areEqual, and the hash combines the same two fields, so equal
 * instances hash alike and can serve as map or set keys.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryNameIcon {
  public final String name;
  public final String icon;

  public CategoryNameIcon(String name, String icon) {
    this.name = name;
    this.icon = icon;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CategoryNameIcon)) return false;
    CategoryNameIcon that = (CategoryNameIcon) o;
    if (!Intrinsics.areEqual(name, that.name)) return false;
    if (!Intrinsics.areEqual(icon, that.icon)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    result = 31 * result + icon.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Produces text like CategoryNameIcon(name=Food, icon=food) for logs and debugging.
    return new StringBuilder("CategoryNameIcon(name=").append(name).append(", icon=").append(icon).append(')').toString();
  }
}
