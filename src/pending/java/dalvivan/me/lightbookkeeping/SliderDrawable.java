/*
 * Draws a horizontal linear progress track and indicator segments with rounded ends, in a
 * coordinate space centered on the track. drawLabel must run before the other draw calls: it reads
 * the clip width into width, moves the origin to the track center, applies flips, and sets
 * barHeight and radius from the track thickness and corner radius scaled by pulseValue.
 * drawBackground and drawItem then fill rectangles between x positions and cap each end with
 * drawRoundedEnd.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class SliderDrawable extends ChartElement<LinearIndicator> {
    public float radius;
    public float barHeight;
    public float width = 300;

    public SliderDrawable(final LinearIndicator indicatorSpec) {
        super(indicatorSpec);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint) {
        final int trackColor = ColorUtil.compositeWithAlpha(this.data.trackColor, this.drawable.DEFAULT_ALPHA);

        // Draw track.
        float left = -(width / 2) + radius;
        // The track is symmetric around the origin and inset by one radius on each side to leave
        // room for the caps; for example, width 300 and radius 10 give -140 to 140.
        float right = -left;

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);

        float top = -barHeight / 2;
        float bottom = barHeight / 2;

        canvas.drawRect(left, top, right, bottom, paint);
        RectF pie = new RectF(-radius, -radius, radius, radius);

        // Start edge
        drawRoundedEnd(canvas, paint, this.barHeight, radius, left, true, pie);
        // End edge
        drawRoundedEnd(canvas, paint, this.barHeight, radius, right, false, pie);
    }

    public static void drawRoundedEnd(Canvas canvas, Paint paint, float trackThickness, float trackCornerRadius, float inset, boolean flip, RectF pie) {
        // Draw the rounded edge at the edge of the track next to the x pos.
        canvas.save();
        canvas.translate(inset, 0);
        // The end edge is rotated 180 degrees so the same drawing steps make its cap bulge right
        // instead of left.
        if (!flip) {
            canvas.rotate(180.0f);
        }
        float top = -trackThickness / 2 + trackCornerRadius;
        float bottom = trackThickness / 2 - trackCornerRadius;
        // A strip one radius wide covers the straight middle of the cap, and two quarter-circle
        // wedges then round its top and bottom corners.
        canvas.drawRect(-trackCornerRadius, top, 0, bottom, paint);
        canvas.save();
        canvas.translate(0, top);
        canvas.drawArc(pie, 180, 90, true, paint);
        canvas.restore();
        canvas.translate(0, bottom);
        canvas.drawArc(pie, 180, -90, true, paint);
        canvas.restore();
    }

    @Override
    public int getItemWidth() {
        return (data).trackThickness;
    }

    @Override
    public void drawItem(final Canvas canvas, final Paint paint, float startPercent, float endPercent, int itemColor) {
        // An empty segment draws nothing, not even its caps.
        if (startPercent == endPercent) {
            return;
        }

        // Draw the indicator segment.
        float left = -(width / 2) + radius + startPercent * (width - 2 * radius);
        // Percents map linearly onto the width minus both caps; with width 300 and radius 10, 0.25
        // lands at -140 + 0.25 * 280 = -70.
        float right = -(width / 2) + radius + endPercent * (width - 2 * radius);

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(itemColor);

        canvas.drawRect(left, -barHeight / 2, right, barHeight / 2, paint);
        RectF pie = new RectF(-radius, -radius, radius, radius);

        // Draw the rounded corners for each edge.
        // Start edge
        drawRoundedEnd(canvas, paint, barHeight, radius, left, true, pie);
        // End edge
        drawRoundedEnd(canvas, paint, barHeight, radius, right, false, pie);
    }

    @Override
    public int getItemHeight() {
        return -1;
    }

    @Override
    public void drawLabel(Canvas canvas, float pulseValue) {
        final Rect bounds = canvas.getClipBounds();
        width = bounds.width();
        final float trackThickness = (data).trackThickness;
        final float cx = bounds.width() / 2.0f;
        // Example: a 20 px tall clip with thickness 8 gives cy = 10 + 6 = 16.
        final float cy = bounds.height() / 2.0f + Math.max(0, (bounds.height() - (data).trackThickness) / 2.0f);
        canvas.translate(cx, cy);

        if (data.flipped) {
            // Flip, so the linear progress and indicator fills from the right instead of the default
            // left.
            canvas.scale(-1.0f, 1.0f);
        }

        if ((drawable.isRtl() && data.alignment == 1)
                || (drawable.isVertical() && data.gravityMode == 2)) {
            canvas.scale(1.0f, -1.0f);
        }

        // Keep the track centered while its thickness is scaled.
        if (drawable.isRtl() || drawable.isVertical()) {
            // For example, thickness 8 and pulseValue 1.5 shift the canvas by 2 px.
            canvas.translate(0, ((pulseValue - 1f) * data.trackThickness) / 2.0f);
        }

        canvas.clipRect(-width / 2.0f, -trackThickness / 2.0f, width / 2.0f, trackThickness / 2.0f);

        barHeight = (data).trackThickness * pulseValue;
        radius = (data).trackCornerRadius * pulseValue;
    }
}
