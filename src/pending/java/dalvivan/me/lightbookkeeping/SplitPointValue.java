/*
 * Animates a point whose x and y come from two separate float animations. setProgress moves both
 * animations to the same progress, combines their values into point and notifies each listener.
 * getPoint returns that point, with a coordinate replaced by its value callback when one is set.
 * The returned object is always the single resultPoint field, overwritten on each call, so a
 * caller that keeps it has to copy it.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;

import java.util.Collections;

public class SplitPointValue extends AnimatableValue<PointF, PointF> {
    public final PointF point = new PointF();
    public final PointF resultPoint = new PointF();
    public final AnimatableValue<Float, Float> xAnimatable;
    public final AnimatableValue<Float, Float> yAnimatable;
    public ValueCallback2<Float> xValueCallback;
    public ValueCallback2<Float> yValueCallback;

    public SplitPointValue(AnimatableValue<Float, Float> xAnimatable, AnimatableValue<Float, Float> yAnimatable) {
        // Has no keyframes of its own; every value comes from the two animations.
        super(Collections.emptyList());
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
        // Runs once so that point holds the two animations' values at the starting progress before
        // anything reads it.
        this.setProgress(this.progress);
    }

    @Override
    public PointF getKeyframeValue(Keyframe keyframe, float keyframeProgress) {
        return this.getPoint(keyframeProgress);
    }

    @Override
    public void setProgress(float progress) {
        this.xAnimatable.setProgress(progress);
        this.yAnimatable.setProgress(progress);
        this.point.set(this.xAnimatable.getValue().floatValue(), this.yAnimatable.getValue().floatValue());

        for(int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onValueChanged();
        }

    }

    @Override
    public PointF getValue() {
        // keyframeProgress only reaches the value callbacks, so without callbacks this is just the
        // point from the last setProgress.
        return this.getPoint(0.0F);
    }

    // Value callbacks, when set, override the animated x or y coordinate.
    public PointF getPoint(float keyframeProgress) {
        Keyframe<Float> xKeyframe = null;
        Float x = null;
        // A callback is asked only when its axis has a current keyframe; otherwise the animated
        // value stays. A keyframe without an end frame passes its start frame for both frames.
        if (this.xValueCallback != null) {
            xKeyframe = this.xAnimatable.getCurrentKeyframe();
            if (xKeyframe != null) {
                float progress = this.xAnimatable.getInterpolatedProgress();
                Float endFrame = xKeyframe.endFrame;
                x = (Float)this.xValueCallback.getValue(xKeyframe.startFrame, endFrame == null ? xKeyframe.startFrame : endFrame.floatValue(), xKeyframe.startValue, xKeyframe.endValue, keyframeProgress, keyframeProgress, progress);
            }
        }

        Keyframe<Float> yKeyframe = null;
        Float y = null;
        if (this.yValueCallback != null) {
            yKeyframe = this.yAnimatable.getCurrentKeyframe();
            if (yKeyframe != null) {
                float progress = this.yAnimatable.getInterpolatedProgress();
                Float endFrame = yKeyframe.endFrame;
                y = (Float)this.yValueCallback.getValue(yKeyframe.startFrame, endFrame == null ? yKeyframe.startFrame : endFrame.floatValue(), yKeyframe.startValue, yKeyframe.endValue, keyframeProgress, keyframeProgress, progress);
            }
        }

        // Example: point (3, 5), an x callback returning 10 and no y callback give (10, 5).
        if (x == null) {
            this.resultPoint.set(this.point.x, 0.0F);
        } else {
            this.resultPoint.set(x.floatValue(), 0.0F);
        }

        if (y == null) {
            this.resultPoint.set(this.resultPoint.x, this.point.y);
        } else {
            this.resultPoint.set(this.resultPoint.x, y.floatValue());
        }

        return this.resultPoint;
    }
}
