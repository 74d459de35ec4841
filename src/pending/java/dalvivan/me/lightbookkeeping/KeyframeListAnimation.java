/*
 * A keyframe container for text styles. Its evaluator is a TextFrameAnimation built over the
 * stored keyframe values.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public class KeyframeListAnimation extends ValueContainer<TextStyle, TextStyle> {
    public KeyframeListAnimation(List<Keyframe<TextStyle>> list) {
        super(list);
    }

    @Override
    public AnimatableValue createEvaluator() {
        return new TextFrameAnimation(this.values);
    }
}
