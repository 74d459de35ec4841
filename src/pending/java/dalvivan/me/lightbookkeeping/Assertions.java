package dalvivan.me.lightbookkeeping;

import jxl.common.AssertionFailed;

/**
 * Static checks that throw jxl's AssertionFailed and do nothing when the condition holds.
 */
public final class Assertions
{
  /**
   * Throws AssertionFailed with the given message if the condition is false
   */
  public static void assertTrue(String s, boolean b)
  {
    if (!b)
    {
      throw new AssertionFailed(s);
    }
  }

  /**
   * Throws AssertionFailed if the condition is false
   */
  public static void assertTrue(boolean b)
  {
    if (!b)
    {
      throw new AssertionFailed();
    }
  }
}
