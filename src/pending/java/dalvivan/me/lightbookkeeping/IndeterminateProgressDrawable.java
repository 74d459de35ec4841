/*
 * Draws an indeterminate progress indicator from two collaborators: a drawing spec (ChartElement)
 * and an animator controller, each pointed back at this drawable in the constructor. draw lets the
 * spec adjust the canvas by the grow fraction, paints the background, then paints one segment for
 * each animator color. Visibility changes stop the animator or reset it.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;

public final class IndeterminateProgressDrawable<S extends ProgressIndicatorBase> extends AnimatedVisibilityDrawable {
    public ChartElement<S> indicatorSpec;
    public AnimatorController<ObjectAnimator> animatorSpec;

    public IndeterminateProgressDrawable(final Context context, final ProgressIndicatorBase configuration, final ChartElement<S> bar, final AnimatorController<ObjectAnimator> animator) {
        super(context, configuration);
        this.indicatorSpec = bar;
        // The spec and the animator keep a reference back to this drawable, so neither may be null
        // here.
        bar.drawable = this;
        this.animatorSpec = animator;
        animator.drawable = this;
    }

    @Override
    public void draw(final Canvas canvas) {
        final Rect clipBounds = new Rect();

        // Drawing is skipped for empty bounds, an invisible drawable, or a canvas with no clip
        // area. save and restore undo the spec's canvas adjustments.
        if (!this.getBounds().isEmpty() && this.isVisible() && canvas.getClipBounds(clipBounds)) {
            canvas.save();
            final ChartElement bar = this.indicatorSpec;
            final float growFraction = this.getGrowFraction();

            bar.spec.validateSpec();
            bar.adjustCanvas(canvas, growFraction);
            this.indicatorSpec.drawBackground(canvas, this.paint);

            // positions holds two entries per color, so segment i runs from positions[2i] to
            // positions[2i+1]; two colors need four positions.
            for (int index = 0; index < this.animatorSpec.colors.length; index++) {
                ChartElement<S> bar1 = this.indicatorSpec;

                bar1.drawItem(canvas, this.paint, this.animatorSpec.positions[(index * 2)], this.animatorSpec.positions[(index * 2 + 1)], this.animatorSpec.colors[index]);
            }

            canvas.restore();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return this.indicatorSpec.getItemWidth();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.indicatorSpec.getItemHeight();
    }

    @Override
    public boolean setVisible(final boolean visible, final boolean restart, final boolean animate) {
        final boolean changed = super.setVisible(visible, restart, animate);

        // The animator stops once the drawable is no longer running. When the drawable is made
        // visible, the animator is reset if animate is set, or on API 21 and lower when the system
        // duration scale is above zero.
        if (!this.isRunning()) this.animatorSpec.stop();

        float durationScale = AnimatorDurationScale.getSystemScale(this.context.getContentResolver());

        if (visible && (animate || Build.VERSION.SDK_INT <= 21 && durationScale > 0.0F))
            this.animatorSpec.reset();

        return changed;
    }
}
