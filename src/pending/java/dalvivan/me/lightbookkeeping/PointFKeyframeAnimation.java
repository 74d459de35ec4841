/*
 * Interpolates PointF values between a keyframe's start and end points. getValue passes one
 * progress fraction for both axes into interpolateValue. That method first lets an installed value
 * callback supply the point, and otherwise writes a linear blend into one reused point.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeAnimation
extends AbstractKeyframeAnimation<PointF> {
    /**
     * Each interpolation overwrites this point, so a returned point changes on the next call.
     */
    public final PointF tempPoint = new PointF();

    public PointFKeyframeAnimation(List<AnimationKeyframe<PointF>> list) {
        super(list);
    }

    @Override
    public PointF getValue(AnimationKeyframe<PointF> keyframe, float f) {
        return this.interpolateValue(keyframe, f, f, f);
    }

    /**
     * f goes to the value callback, while f2 and f3 are the x and y fractions used for the linear
     * blend.
     */
    public PointF interpolateValue(AnimationKeyframe<PointF> keyframe, float f, float f2, float f3) {
        Object object = keyframe.startValue;
        Object object2;
        if (object != null && (object2 = keyframe.endValue) != null) {
            PointF startPoint = (PointF)object;
            PointF endPoint = (PointF)object2;
            KeyframeValueCallback<PointF> valueCallback = this.valueCallback;
            if (valueCallback != null) {
                PointF pointF = valueCallback.resolveValue(keyframe.startFrame, keyframe.endFrame, startPoint, endPoint, f, this.getLinearProgress(), this.progress);
                // A null result from the callback falls back to linear interpolation.
                if (pointF != null) {
                    return pointF;
                }
            }
            // x and y are interpolated with separate fractions
            float x = startPoint.x;
            float y = startPoint.y;
            // For example, start y 0, end y 8 and f3 0.25 give (8 - 0) * 0.25 + 0 = 2.
            this.tempPoint.set(MathUtils.multiplyDifferenceAdd(endPoint.x, x, f2, x), (endPoint.y - y) * f3 + y);
            return this.tempPoint;
        }
        // Reached when either the start value or the end value is null.
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
