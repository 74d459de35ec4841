/*
 * Turns an animation's progress into a point on the current keyframe's path. A value callback, if
 * set, may supply the point first; otherwise PathMeasure finds it by distance along the path.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeEvaluator extends BaseKeyframeEvaluator<PointF, PointF> {

    /**
     * One point and one coordinate buffer are reused, so the returned PointF is overwritten by the
     * next call; callers must copy it to keep it.
     */
    public final PointF point = new PointF();
    public final float[] pointCoords = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();
    /**
     * Remembers which keyframe's path is loaded in pathMeasure.
     */
    public PathKeyframe lastPathKeyframe;

    public PathKeyframeEvaluator(List<? extends Keyframe<PointF>> pathWrapperKeyframes) {
        super(pathWrapperKeyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> pathKeyframe, float progress) {
        PathKeyframe pathWrapperPathKeyframe = (PathKeyframe) pathKeyframe;
        Path path = pathWrapperPathKeyframe.path;

        // A keyframe with no path falls back to its start value.
        if (path == null) {
            return pathKeyframe.startValue;
        }
        if (valueCallback != null) {
            PointF value = valueCallback.getValueInternal(pathWrapperPathKeyframe.startFrame,
                    pathWrapperPathKeyframe.endFrame,
                    pathWrapperPathKeyframe.startValue,
                    pathWrapperPathKeyframe.endValue,
                    getLinearCurrentKeyframeProgress(),
                    progress,
                    lastProgress);
            // A null result from the callback falls through to the path lookup, so the callback
            // can override only some frames.
            if (value != null) {
                return value;
            }
        }

        // The path is only handed to the measure again when the keyframe changes.
        if (lastPathKeyframe != pathWrapperPathKeyframe) {
            pathMeasure.setPath(path, false);
            lastPathKeyframe = pathWrapperPathKeyframe;
        }
        // Progress is a fraction of the path length: for a length of 200 and progress 0.25, the
        // point is taken 50 units along.
        pathMeasure.getPosTan(pathMeasure.getLength() * progress, pointCoords, null);
        point.set(pointCoords[0], pointCoords[1]);

        return point;
    }
}
