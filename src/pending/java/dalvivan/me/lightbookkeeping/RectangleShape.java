/*
 * Immutable description of a rectangle with animatable position, size and corner roundness, a name
 * and a reversed flag. createContent passes this object to a new RoundedRectContent for the given
 * composition and layer.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

/**
 * Rectangle shape data object.
 */
public class RectangleShape implements ContentModel {
  public final AnimatableValue<PointF, PointF> position;
  public final AnimatableValue<PointF, PointF> size;
  public final AnimatableFloatValue cornerRoundness;
  public final String name;
  public final boolean reversed;

  public RectangleShape(
      String name, AnimatableValue<PointF, PointF> position, AnimatableValue<PointF, PointF> size,
      AnimatableFloatValue cornerRoundness, boolean reversed) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.cornerRoundness = cornerRoundness;
    this.reversed = reversed;
  }

  @Override public TreeNode createContent(
      AnimationDrawable composition, BaseLayer layer) {
    return new RoundedRectContent(composition, layer, this);
  }

  /**
   * The string form leaves out name, cornerRoundness and reversed.
   */
  @Override public String toString() {
    return "RectangleShape{" +
            "position=" + position +
            ", size=" + size +
            '}';
  }
}
