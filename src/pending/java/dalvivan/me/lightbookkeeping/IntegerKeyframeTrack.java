/*
 * Keyframe container for integer values whose createAnimation wraps the stored keyframes in a
 * SingleKeyframeValue.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public class IntegerKeyframeTrack extends ValueContainer<Integer, Integer> {

    public IntegerKeyframeTrack(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeAnimation<Integer, Integer> createAnimation() {
        return new SingleKeyframeValue(keyframes);
    }

}
