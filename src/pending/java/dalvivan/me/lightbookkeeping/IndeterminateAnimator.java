/*
 * Drives a circular indeterminate animation with a single segment. rotationAnimator sweeps
 * animationFraction from 0 to 1 over 5400 ms, repeating; each frame, setAnimationFraction writes
 * the segment's start and end into segmentPositions as fractions of a turn, blends
 * segmentColors[0], then invalidates the drawable. fractionAnimator animates completeEndFraction
 * over 333 ms, pulling the start onto the end. Both animators are created lazily in
 * resetIndicator, so that call must come before cancelAnimator can start anything.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ObjectAnimator;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.BaseProgressIndicator$ooOD0Oo0O;

/** Indeterminate animation of a progress indicator with a single segment. */
public final class IndeterminateAnimator extends ProgressIndicatorDrawer<ObjectAnimator> {
  // Offsets in ms into the animation cycle for moving the segment end.
  public static final int[] startAngles = {0, 1350, 2700, 4050};
  // Offsets in ms into the animation cycle for moving the segment start.
  public static final int[] endAngles = {667, 2017, 3367, 4717};
  // Offsets in ms into the animation cycle for changing the segment color.
  public static final int[] segmentOffsets = {1000, 2350, 3700, 5050};

  // Distance a segment point moves during one step.
  private static final float INDICATOR_INTERVAL = 250.0f;

  /**
   * Degrees the segment advances linearly over one full cycle, before the stepped moves are added.
   */
  private static final float FULL_ROTATION_ANGLE = 1520.0f;

  /**
   * The setter goes through setAnimationFraction, so each rotation frame recomputes positions and
   * color and redraws.
   */
  public static final Property<IndeterminateAnimator, Float> ANIMATION_FRACTION =
      new Property<IndeterminateAnimator, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(@NonNull IndeterminateAnimator object) {
          return object.animationFraction;
        }

        @Override
        public void set(@NonNull IndeterminateAnimator object, @NonNull Float value) {
          object.setAnimationFraction(value);
        }
      };

  /**
   * The setter only stores the value, and it takes effect on the next rotation frame.
   */
  public static final Property<IndeterminateAnimator, Float>
      COMPLETE_END_FRACTION = new Property<IndeterminateAnimator, Float>(
          Float.class, "completeEndFraction") {
        @Override
        public Float get(@NonNull IndeterminateAnimator object) {
          return object.completeEndFraction;
        }

        @Override
        public void set(@NonNull IndeterminateAnimator object, @NonNull Float value) {
          object.completeEndFraction = value;
        }
      };

  public ObjectAnimator fractionAnimator;

  public float animationFraction;

  public float completeEndFraction;

  // Main animator, repeating over one 5400 ms cycle
  public ObjectAnimator rotationAnimator;

  /**
   * Shifts which indicator color starts each color blend and is reset to 0 by resetIndicator and
   * startAnimator.
   */
  public int segmentIndex = 0;

  /**
   * Set by drawIndicator and cleared by updateSegments.
   */
  public Animatable2Compat.AnimationCallback callback = null;

  public final CircularIndicatorSpec spec;

  public final IndicatorInterpolator interpolator;

  public IndeterminateAnimator(@NonNull CircularIndicatorSpec spec) {
    super(1);
    this.spec = spec;
    this.interpolator = new IndicatorInterpolator();
  }

  @Override
  public void resetIndicator() {
    float startFraction = 0.0f;
    // A null interpolator makes ObjectAnimator run linearly, and a repeat count of -1 repeats
    // forever.
    if (rotationAnimator == null) {
      rotationAnimator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, startFraction, 1.0f);
      rotationAnimator.setDuration(5400L);
      rotationAnimator.setInterpolator(null);
      rotationAnimator.setRepeatCount(-1);
      rotationAnimator.addListener(new RotationAnimatorListener(this));
    }

    if (fractionAnimator == null) {
      fractionAnimator = ObjectAnimator.ofFloat(this, COMPLETE_END_FRACTION, startFraction, 1.0f);
      fractionAnimator.setDuration(333L);
      fractionAnimator.setInterpolator(interpolator);
      fractionAnimator.addListener(new FractionAnimatorListener(this));
    }

    segmentIndex = 0;
    // Sets the first color with the drawable's alpha before the first frame draws.
    segmentColors[0] = ColorMath.withAlpha(spec.indicatorColors[0], drawable.indicatorAlpha);
    completeEndFraction = startFraction;
    rotationAnimator.start();
  }

  @Override
  public void initialize() {
    if (rotationAnimator != null) {
      rotationAnimator.cancel();
    }
  }

  @Override
  public void startAnimator() {
    segmentIndex = 0;
    segmentColors[0] = ColorMath.withAlpha(spec.indicatorColors[0], drawable.indicatorAlpha);
    completeEndFraction = 0.0f;
  }

  @Override
  public void cancelAnimator() {
    if (fractionAnimator == null || fractionAnimator.isRunning()) {
      // No fraction animator, or it is already running.
      return;
    }
    // When visible, plays the 333 ms collapse; otherwise it cancels rotation directly through
    // initialize.
    if (drawable.isVisible()) {
      fractionAnimator.start();
    } else {
      initialize();
    }
  }

  @Override
  public void drawIndicator(@NonNull BaseProgressIndicator$ooOD0Oo0O callback) {
    this.callback = callback;
  }

  @Override
  public void updateSegments() {
    callback = null;
  }

  private void setAnimationFraction(float fraction) {
    this.animationFraction = fraction;
    // Converts the fraction to milliseconds into the cycle, e.g. 0.25 gives 1350 ms, a linear
    // offset of 380 degrees and a start of 360 degrees.
    int currentAnimationTimeMs = (int) (fraction * 5400.0f);

    float linearAnimationVerticalOffset = fraction * FULL_ROTATION_ANGLE;
    segmentPositions[0] = linearAnimationVerticalOffset - 20.0f;
    segmentPositions[1] = linearAnimationVerticalOffset;

    // Each pass adds a 250-degree step whose progress is the interpolated time since its offset
    // over 667 ms; at 1350 ms the end's second step has input 0.
    for (int i = 0; i < 4; i++) {
      segmentPositions[1] +=
          INDICATOR_INTERVAL
              * interpolator.getInterpolation(
                  (float)(currentAnimationTimeMs - startAngles[i])
                      / 667.0f);

      segmentPositions[0] +=
          INDICATOR_INTERVAL
              * interpolator.getInterpolation(
                  (float)(currentAnimationTimeMs - endAngles[i])
                      / 667.0f);
    }
    // A completeEndFraction of 0 leaves the start alone and 1 moves it onto the end; start 360,
    // end 500 and fraction 0.5 give 430.
    segmentPositions[0] += (segmentPositions[1] - segmentPositions[0]) * completeEndFraction;
    float startFraction = segmentPositions[0];
    // Dividing by 360 turns degrees into turns, so 430 becomes about 1.19.
    segmentPositions[0] = startFraction / 360.0F;
    segmentPositions[1] = segmentPositions[1] / 360.0F;

    for (int i = 0; i < 4; i++) {
      float segmentFraction =
          (float)(currentAnimationTimeMs - segmentOffsets[i])
              / 333.0f;
      // Blends colors only inside a 333 ms window after an offset, e.g. at 2500 ms window 1 has
      // fraction 0.45 and blends color (1 + segmentIndex) mod n toward the next one; the break
      // stops after the first match.
      if (segmentFraction >= 0.0f && segmentFraction <= 1.0f) {
        int firstColorIndex = (i + segmentIndex) % spec.indicatorColors.length;
        int secondColorIndex = (firstColorIndex + 1) % spec.indicatorColors.length;
        int startArc = ColorMath.withAlpha(spec.indicatorColors[firstColorIndex], this.drawable.indicatorAlpha);
        int endArc = ColorMath.withAlpha(spec.indicatorColors[secondColorIndex], this.drawable.indicatorAlpha);
        float colorFraction = interpolator.getInterpolation(segmentFraction);
        segmentColors[0] = ColorEvaluator.instance.evaluate(colorFraction, startArc, endArc);
        break;
      }
    }
    this.drawable.invalidateSelf();
  }
}
