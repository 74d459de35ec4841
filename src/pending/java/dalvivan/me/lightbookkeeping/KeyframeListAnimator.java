/*
 * Keyframe container for gradient colors whose evaluator is a GradientEvaluator built over the
 * stored values.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public class KeyframeListAnimator extends ValueContainer<GradientColor, GradientColor> {
  public KeyframeListAnimator(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);
  }

  @Override public AnimatableValue<GradientColor, GradientColor> createEvaluator() {
    return new GradientEvaluator(values);
  }
}
