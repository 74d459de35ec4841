/*
 * Gives integer values between a keyframe's start and end. valueAt delegates to interpolateValue,
 * which first offers the frame range, values and progress to an optional valueCallback and returns
 * its result if that result is non-null. Otherwise it interpolates linearly between cached int
 * copies of the keyframe's endpoints.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

import java.util.List;

public class IntegerKeyframeAnimator extends KeyframeValueAnimation {
    
    public IntegerKeyframeAnimator(List keyframes) {
        super(keyframes);
    }
    
    public int interpolateValue(AnimationKeyframe<Integer> keyframe, float progress) {
        // A null endpoint throws before the callback is consulted.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new java.lang.IllegalStateException("Missing values for keyframe.");
        }
        else {
            FrameValueCallback callback = this.valueCallback;
            if (callback != null) {
                java.lang.Integer value = (java.lang.Integer) callback.resolve(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, progress, this.getLinearProgress(), this.progress);
                if (value != null)
                    return value;
            }
            // 784923401 marks a cached value that has not been set yet
            if (keyframe.startFrameSentinel == 784923401)
                keyframe.startFrameSentinel = keyframe.startValue.intValue();
            int startValue = keyframe.startFrameSentinel;
            if (keyframe.endFrameSentinel == 784923401)
                keyframe.endFrameSentinel = keyframe.endValue.intValue();
            int endValue = keyframe.endFrameSentinel;
            PointF point = GeometryUtils.scratchPoint;
            // Example: start 10, end 30, progress 0.25 gives 0.25*20+10 = 15. The cast truncates
            // toward zero, so 14.9 becomes 14, and a progress outside 0..1 extrapolates past the
            // endpoints.
            return (int) (progress * (endValue - startValue) + startValue);
        }
    }
    
    @Override
    public java.lang.Object valueAt(AnimationKeyframe keyframe, float progress) {
        return interpolateValue(keyframe, progress);
    }
}
