/*
 * Plain mutable holder of chart appearance settings; callers read and write its public fields
 * directly, with no defaults or checks.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.ColorInt;

public final class ChartStyle {

  public int strokeWidth;

  @ColorInt
  public int[] gradientColors;

  public int fillColor;
  public int textSize;
  public int marginTop;
  public int marginBottom;
  public int marginStart;
  public int marginEnd;
  public boolean bold;
  public boolean visible;
  public int cornerRadius;
}
