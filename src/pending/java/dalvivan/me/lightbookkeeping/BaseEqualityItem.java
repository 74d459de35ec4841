/*
 * Adds an equality rule that needs both objects to be BaseEqualityItem instances before deferring
 * to ItemBase's comparison.
 */
package dalvivan.me.lightbookkeeping;

public class BaseEqualityItem extends ItemBase {
  @Override
  public final boolean equals(Object item) {
    if (item == this) {
      return true;
    }
    if (!(item instanceof BaseEqualityItem)) {
      return false;
    }
    // Only the type gate is added here; the actual field comparison stays in ItemBase.
    return super.equals(item);
  }
}
