/*
 * Keyframe container for PointF values whose animatable form is a PointFKeyframeAnimation built
 * from the stored keyframes.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

import java.util.List;

public class PointValueContainer extends ValueContainer<PointF, PointF> {
    public PointValueContainer(List<Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    public KeyframeAnimation<PointF, PointF> createAnimatableValue() {
        return new PointFKeyframeAnimation(this.values);
    }
}
