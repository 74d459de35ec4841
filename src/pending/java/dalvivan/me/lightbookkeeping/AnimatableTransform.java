/*
 * Bundles the optional animated parts of a transform (anchor, position, scale, rotation, skew
 * settings and start and end opacity) into final fields set once by the constructor. Any part may
 * be null.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

/**
 * Holds the animatable values of a transform.
 */
public class AnimatableTransform implements Factory {
  public final AnchorValue anchorPoint;
  public final AnimatablePointValue<PointF, PointF> position;
  public final ChartDataProvider scale;
  public final AnimatableFloatValue rotation;

  public final IntegerKeyframeTrack2 skew;
  public final AnimatableFloatValue skewAxis;
  public final AnimatableFloatValue skewAngle;

  public final AnimatableFloatValue startOpacity;
  public final AnimatableFloatValue endOpacity;

  public AnimatableTransform() {
    // Passes nine nulls, so every part is unset and code reading these fields must handle null.
    this(null, null, null, null, null, null, null, null, null);
  }

  public AnimatableTransform(
      AnchorValue anchorPoint,
      AnimatablePointValue<PointF, PointF> position,
      ChartDataProvider scale,
      AnimatableFloatValue rotation,
      IntegerKeyframeTrack2 skew,
      AnimatableFloatValue skewAxis,
      AnimatableFloatValue skewAngle,
      AnimatableFloatValue startOpacity,
      AnimatableFloatValue endOpacity) {
    this.anchorPoint = anchorPoint;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.skew = skew;
    this.skewAxis = skewAxis;
    this.skewAngle = skewAngle;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
  }

  /**
   * As a Factory this builds nothing: any arguments yield null, so callers get no node from it.
   */
  @Override
  public TreeNode create(CompositionDrawable maskSide, BaseLayer raw) {
    return null;
  }
}
