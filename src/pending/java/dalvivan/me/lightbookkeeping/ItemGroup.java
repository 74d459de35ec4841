/*
 * Named group of items kept in a raw Vector. Two groups are equal when their names match, with
 * null matching null, and their item lists are equal element by element.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Vector;

public class ItemGroup {
  public String name;
  public Vector items;

  public ItemGroup () {
    items = new Vector();
  }

  /**
   * count sets the Vector's initial capacity, not its size, and a negative value makes Vector
   * throw IllegalArgumentException.
   */
  public ItemGroup (int count) {
    items = new Vector(count);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ItemGroup)) {
      return false;
    }
    ItemGroup group = (ItemGroup) obj;
    // Two null names pass both checks, so they count as equal.
    if (name == null && group.name != null) {
      return false;
    }
    if (name != null && !name.equals(group.name)) {
      return false;
    }
    return items.equals(group.items);
  }
}
