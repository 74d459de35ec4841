/*
 * Immutable shape model holding a name, an animated position, an animated size, and hidden and
 * reversed flags. toContent builds a SizedShapeContent from it for a given drawable and layer.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

public class SizedShape implements ShapeModel {
  public final String name;
  public final AnimatedValue<PointF, PointF> position;
  public final AnimatedPointValue shapeAnimatable;
  public final boolean hidden;
  public final boolean reversed;

  public SizedShape(String name, AnimatedValue<PointF, PointF> position, AnimatedPointValue size, boolean hidden,
      boolean reversed) {
    this.name = name;
    this.position = position;
    // The size argument is kept in shapeAnimatable.
    this.shapeAnimatable = size;
    this.hidden = hidden;
    this.reversed = reversed;
  }

  @Override public ShapeContent toContent(
      CompositionDrawable drawable, DrawingLayer layer) {
    return new SizedShapeContent(drawable, layer, this);
  }
}
