/*
 * Holds ShapeData keyframes and builds a ShapeKeyframeAnimation over them that yields Path values.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimator extends ValueContainer<ShapeData, Path> {
  public PathKeyframeAnimator(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override
  public AnimatableValue<ShapeData, Path> createPathAnimation() {
    // Each call creates a new animation over values.
    return new ShapeKeyframeAnimation(values);
  }
}
