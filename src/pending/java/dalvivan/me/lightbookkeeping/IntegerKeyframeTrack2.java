/*
 * Holds a list of integer keyframes, and each createAnimator call wraps the inherited values in a
 * new IntegerKeyframeAnimator.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public class IntegerKeyframeTrack2 extends ValueContainer<Integer, Integer> {
    public IntegerKeyframeTrack2(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public AnimatableValue<Integer, Integer> createAnimator() {
        return new IntegerKeyframeAnimator(values);
    }
}
