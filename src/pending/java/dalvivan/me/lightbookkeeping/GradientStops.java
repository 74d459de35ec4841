/*
 * Turns gradient colors and their stop positions into parallel primitive arrays of equal length,
 * either from boxed lists or from two or three colors spread evenly over 0 to 1.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public final class GradientStops {

  public final int[] colors;
  public final float[] positions;

  public GradientStops(List<Integer> colors, List<Float> positions) {
    // The length comes from colors alone: a shorter positions list throws, and a null element
    // fails on unboxing.
    int count = colors.size();
    this.colors = new int[count];
    this.positions = new float[count];
    for (int i = 0; i < count; i++) {
      this.colors[i] = colors.get(i);
      this.positions[i] = positions.get(i);
    }
  }

  public GradientStops(int startColor, int endColor) {
    this.colors = new int[] {startColor, endColor};
    this.positions = new float[] {0f, 1f};
  }

  public GradientStops(int startColor, int centerColor, int endColor) {
    this.colors = new int[] {startColor, centerColor, endColor};
    this.positions = new float[] {0f, 0.5f, 1f};
  }
}
