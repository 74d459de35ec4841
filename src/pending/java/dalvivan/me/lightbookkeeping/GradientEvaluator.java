/*
 * Blends two gradients from a keyframe's start and end values into a single GradientColor. That
 * object is allocated once, sized from the first keyframe's start value, and returned on every
 * call. For each stop, the position is interpolated as a float and the colour is interpolated as
 * an int.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;
import java.util.Objects;

public class GradientEvaluator extends KeyframeAnimation {
    public final GradientColor result;

    @Override
    public Object getValue(Keyframe keyframe, float f) {
        GradientColor gradientData = result;
        GradientColor startValue = (GradientColor) keyframe.startValue;
        GradientColor endValue = (GradientColor) keyframe.endValue;
        Objects.requireNonNull(gradientData);
        // Gradients with different stop counts are rejected; for example, 3 stops against 4 throws
        // with the message "Lengths vary (3 vs 4)".
        if ((startValue.ints.length != endValue.ints.length)) {
            throw new IllegalArgumentException(AppHelpers
                    .appendIntAndString(AppHelpers.newBuilder("Cannot interpolate between gradients. Lengths vary (").append(startValue.ints.length).append(" vs "), endValue.ints.length, ")"));
        } else {
            // The loop runs over the start value's length, so result must have at least that many
            // slots or the write throws ArrayIndexOutOfBoundsException.
            for(int i = 0; i < startValue.ints.length; ++i) {
                gradientData.floats[i] = GeometryUtils.clampFloatBounded(startValue.floats[i], endValue.floats[i], f);
                gradientData.ints[i] = DialogUtils.evaluateColor(f, startValue.ints[i], endValue.ints[i]);
            }

            // Every call returns the same object, so a value a caller holds is overwritten by the
            // next call.
            return result;
        }
    }

    public GradientEvaluator(List keyFrames) {
        super(keyFrames);
        GradientColor targetValue = (GradientColor) ((Keyframe)keyFrames.get(0)).startValue;
        // A null first start value gives zero-length arrays.
        result = new GradientColor(new float[targetValue != null ? targetValue.ints.length : 0], new int[targetValue != null ? targetValue.ints.length : 0]);
    }
}
