/*
 * Holds one immutable int, plus a nested group of three int constants, 1, 2 and 3, whose array is
 * exposed through a copying accessor.
 */
package dalvivan.me.lightbookkeeping;

public final class IntWrapper {

    public final int value;

    public IntWrapper(int value) {
      this.value = value;
    }
  public static final class Flags2 {

    public static final int FIRST;

    public static final int SECOND;

    public static final int THIRD;

    public static final int[] VALUES;

    static {
      FIRST = 1;
      SECOND = 2;
      THIRD = 3;
      VALUES = new int[]{1, 2, 3};
    }

    /**
     * A clone is returned so callers cannot change the shared VALUES array.
     */
    public static int[] values(  ) {
      return VALUES.clone();
    }

    protected Flags2(  ) {
    }  }


}
