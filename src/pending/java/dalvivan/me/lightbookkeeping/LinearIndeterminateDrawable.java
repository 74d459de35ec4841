/*
 * Drives an indeterminate linear progress animation. One ObjectAnimator moves animationFraction
 * from 0 to 1 over 1800 ms. On each step, FRACTION_PROPERTY's setter turns that fraction into four
 * clamped line positions using per-line delays and interpolators, refreshes the colors when
 * flagged, and asks the listener to redraw. reset builds and starts the animator; resume, stop and
 * pause trim, cancel or detach it.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.Arrays;

public final class LinearIndeterminateDrawable extends AnimatorController<ObjectAnimator> {
    /**
     * Entry i of both delay arrays goes with interpolators[i] to produce positions[i], so all
     * three arrays must stay four long and in matching order.
     */
    public static final int[] lineEndDelays = new int[]{1267, 1000, 333, 0};
    public static final int[] lineStartDelays = new int[]{533, 567, 850, 750};
    public static final Property<LinearIndeterminateDrawable, Float> FRACTION_PROPERTY = new Property<LinearIndeterminateDrawable, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(LinearIndeterminateDrawable drawable) {
            return drawable.animationFraction;
        }

        @Override
        public void set(LinearIndeterminateDrawable drawable, Float value) {
            drawable.animationFraction = value;
            // Turns the fraction into milliseconds within the 1800 ms cycle: 0.5 gives 900. The
            // int cast truncates, so 0.9999 gives 1799.
            int animIndex = (int) (value * 1800F);
            int i = 0;
            while(i < 4) {
                float fraction = drawable.computeFraction(animIndex, LinearIndeterminateDrawable.lineEndDelays[i], LinearIndeterminateDrawable.lineStartDelays[i]);
                // Clamping keeps each position within 0..1 even when an interpolator overshoots.
                drawable.positions[i] = Math.max(0F, Math.min(1F, drawable.interpolators[i].getInterpolation(fraction)));
                ++i;
            }

            // The flag is cleared after one refill, so colors are recomputed once per request.
            // Each slot gets the current indicator color composited with the listener's alpha.
            if(drawable.needsColorReset) {
                Arrays.fill(drawable.colors, CoroutineUtils.compositeColor(drawable.spec.indicatorColors[drawable.currentColorIndex], drawable.listener.alpha));
                drawable.needsColorReset = false;
            }

            // Invalidation runs on every step, so the listener redraws with the new positions.
            drawable.listener.invalidateSelf();
        }
    };
    public final Interpolator[] interpolators;
    public boolean repeating;
    public float animationFraction;
    public boolean needsColorReset;
    public int currentColorIndex;
    public ObjectAnimator animator;
    public Animatable2Compat.AnimationCallback animationCallback;
    public final ProgressIndicatorBase spec;

    @Override
    public void pause() {
        // Only the stored callback is dropped; the animator itself is untouched.
        this.animationCallback = null;
    }

    @Override
    public void resume() {
        // When hidden, the animator is cancelled. When visible, repeat count 0 replaces the
        // infinite repeat, so the running cycle finishes and the animation ends.
        if(!this.listener.isVisible()) {
            if(this.animator != null) {
                this.animator.cancel();
            }
        } else {
            this.repeating = true;
            this.animator.setRepeatCount(0);
        }
    }

    @Override
    public void stop() {
        if(this.animator != null) {
            this.animator.cancel();
        }
    }

    @Override
    public void reset() {
        // The animator is created once and reused. Repeat count -1 is ObjectAnimator's infinite
        // value, and a null interpolator makes the fraction grow linearly with time.
        if(this.animator == null) {
            this.animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, new float[]{0F, 1F});
            this.animator.setDuration(1800L);
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new RepeatingAnimatorListener(this));
        }
        // Colors are reset before starting, so the first frame uses the first indicator color.
        this.resetColors();
        this.animator.start();
    }

    public LinearIndeterminateDrawable(Context context, LinearIndicator spec) {
        super(2);
        this.currentColorIndex = 0;
        this.animationCallback = null;
        this.spec = spec;
        this.interpolators = new Interpolator[4];
        this.interpolators[0] = AnimationUtils.loadInterpolator(context, IndicatorInterpolators.linear_indeterminate_line1_head_interpolator);
        this.interpolators[1] = AnimationUtils.loadInterpolator(context, IndicatorInterpolators.linear_indeterminate_line1_tail_interpolator);
        this.interpolators[2] = AnimationUtils.loadInterpolator(context, IndicatorInterpolators.linear_indeterminate_line2_head_interpolator);
        this.interpolators[3] = AnimationUtils.loadInterpolator(context, IndicatorInterpolators.linear_indeterminate_line2_tail_interpolator);
    }

    @Override
    public void addCallback(Animatable2Compat.AnimationCallback callback) {
        // A new callback replaces any earlier one rather than adding to it.
        this.animationCallback = callback;
    }

    @Override
    public void start() {
        // Only the colors are reset here; the animator is started in reset.
        this.resetColors();
    }

    public void resetColors() {
        // Returns to the first indicator color and writes it into slots 0 and 1, so both lines
        // share one color.
        this.currentColorIndex = 0;
        this.colors[0] = CoroutineUtils.compositeColor(this.spec.indicatorColors[this.currentColorIndex], this.listener.alpha);
        this.colors[1] = colors[0];
    }
}
