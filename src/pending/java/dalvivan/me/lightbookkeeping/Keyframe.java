/*
 * Describes one animated segment within an AnimationComposition: a start and end value over a
 * frame range, plus the interpolators used to ease between them. The progress getters turn the
 * frame range into fractions of the composition's duration, compute each value once and cache it
 * in a field marked by the Float.MIN_VALUE sentinel. containsProgress builds on both getters to
 * test a half-open range. A keyframe built from a single value has no composition, so it reports
 * the full range from 0 to 1 and counts as static.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe<T> {

    public float startValueFloat = -3.9876458E06F;
    public float endValueFloat = -3.9876458E06F;
    public int startFrameSentinel = 784923401;
    public int endFrameSentinel = 784923401;

    /**
     * Float.MIN_VALUE means not yet computed; the progress getters fill these in lazily on their
     * first call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF startPoint = null;
    public PointF endPoint = null;

    public final AnimationComposition composition;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public final float startFrame;
    /**
     * Null means the segment runs to the end of the composition, which gives an end progress of 1.
     */
    public Float endFrame;

    public Keyframe(final AnimationComposition composition, final T startValue, final T endValue,
                    final Interpolator interpolator, final float startFrame, final Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(final AnimationComposition composition, final T startValue, final T endValue,
                    final Interpolator xInterpolator, final Interpolator yInterpolator,
                    final float startFrame, final Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Accepts both a single interpolator and per-axis ones, whereas the other two interpolating
     * constructors set the other kind to null.
     */
    public Keyframe(final AnimationComposition composition, final T startValue, final T endValue,
                    final Interpolator interpolator,
                    final Interpolator xInterpolator,
                    final Interpolator yInterpolator,
                    final float startFrame,
                    final Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a constant keyframe with no interpolators and the widest frame range, so isStatic is
     * true and progress spans 0 to 1.
     */
    public Keyframe(@SuppressWarnings("NullableProblems") T value) {
        composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }


    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // End progress is start progress plus this segment's share of the duration; for
                // example, composition start 0, 100 frames and frames 20 to 50 give 0.2 + 30/100 =
                // 0.5.
                float startProgress = getStartProgress();
                float frameDuration = endFrame - startFrame;
                float progressDuration = frameDuration / composition.getDurationFrames();
                endProgress = startProgress + progressDuration;
            }
        }
        return endProgress;
    }

    /**
     * Whether the provided progress is within the range represented by this frame
     */
    public boolean containsProgress(float progress) {
        // The end is exclusive, so a progress equal to one keyframe's end falls into the next
        // keyframe.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            // Offset from the composition's start frame divided by its length; a zero duration
            // yields infinity or NaN rather than an exception.
            startProgress = (startFrame - composition.startFrame) / composition.getDurationFrames();
        }
        return startProgress;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" +
                startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
