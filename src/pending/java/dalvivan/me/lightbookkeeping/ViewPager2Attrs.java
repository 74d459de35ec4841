/*
 * Styleable attribute array for ViewPager2, with the index of its orientation entry.
 */
package dalvivan.me.lightbookkeeping;

public final class ViewPager2Attrs {
  /**
   * This is the index of android.R.attr.orientation within the ViewPager2 array.
   */
  public static final int ViewPager2_android_orientation = 0;

  public static final int[] ViewPager2 = {
    android.R.attr.orientation
  };
}
