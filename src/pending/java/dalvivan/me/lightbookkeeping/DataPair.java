/*
 * Immutable holder of one ItemFirst and one ItemSecond, neither checked for null.
 */
package dalvivan.me.lightbookkeeping;

public final class DataPair {

  public DataPair(ItemFirst left, ItemSecond right) {
    this.left = left;
    this.right = right;
  }

  public final ItemFirst left;
  public final ItemSecond right;

}
