package dalvivan.me.lightbookkeeping;

import android.graphics.Color;

/** A class providing color calculation support. */
public final class ColorMath {

  static {
    new ThreadLocal<>();
  }

  /**
   * Composite two potentially-translucent colors over each other.
   *
   * @param foreground the color over {@code background}
   * @param background the color under {@code foreground}
   * @return the composite of these colors
   */
  public static int compositeOver(int foreground, int background) {
    int bgAlpha = Color.alpha(background);
    int fgAlpha = Color.alpha(foreground);
    // Combined alpha is 1 - (1 - fa)(1 - ba) in 0..255 units. For example, 128 over 128 gives 255
    // - 127*127/255 = 192.
    int a = 0xff - (0xff - fgAlpha) * (0xff - bgAlpha) / 0xff;

    int r = blendChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
    int g = blendChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
    int b = blendChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);

    return Color.argb(a, r, g, b);
  }

  /**
   * Returns a composite color from start to end with progress from 0.0 to 1.0.
   *
   * <p>When progress is 0, the resulting color will be the same as the startColor
   *
   * <p>When progress is 1, the resulting color will be the same as the endColor
   *
   * <p>The resulting color will show the relative progress by interpolating each ARGB channel. The
   * interpolation does not take into account HSV or other color differentiators.
   */
  public static int interpolate(int startColor, int endColor, float progress) {
    // Progress is not clamped, so a value outside 0..1 can push channels out of the 0..255 range.
    float inverseProgress = 1 - progress;
    float a = (Color.alpha(startColor) * inverseProgress) + (Color.alpha(endColor) * progress);
    float r = (Color.red(startColor) * inverseProgress) + (Color.red(endColor) * progress);
    float g = (Color.green(startColor) * inverseProgress) + (Color.green(endColor) * progress);
    float b = (Color.blue(startColor) * inverseProgress) + (Color.blue(endColor) * progress);
    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }

  /**
   * Returns a new color with a given alpha value. Alpha should be in the range 0-255, inclusive,
   * where 255 is completely opaque and 0 is completely translucent.
   */
  public static int withAlpha(int baseColor, int alpha) {
    if (alpha < 0 || alpha > 255) {
      throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }
    // For example, withAlpha(0xFF112233, 0x80) gives 0x80112233.
    int color = (baseColor & 0x00ffffff) | (alpha << 24);
    return color;
  }

  /**
   * Blends a single color channel based on Porter-Duff SRC_OVER source-over blending.
   *
   * @param fg     the unpremultiplied foreground color channel
   * @param fgA    the foreground color alpha in the range 0..255
   * @param bg     the unpremultiplied background color channel
   * @param bgA    the background color alpha in the range 0..255
   * @param result the composite color alpha in the range 0..255
   * @return the blended color channel
   */
  public static int blendChannel(int fg, int fgA, int bg, int bgA, int result) {
    // The composite alpha is 0 only when both alphas are 0. Returning early avoids dividing by
    // zero.
    if (result == 0) {
      return 0;
    }
    // Integer division truncates. An opaque foreground returns its own channel exactly: 255*fg*255
    // / (255*255) = fg.
    return (0xff * fg * fgA + bg * bgA * (0xff - fgA)) / (result * 0xff);
  }
}
