/*
 * Draws a ring chart around the canvas origin: a full track circle, then colored arcs whose ends
 * can carry rounded caps. drawLabel positions the canvas and derives direction, stroke width, cap
 * radius and radius from the state. This class sets those fields only there, and the draw methods
 * read them, so drawLabel must run first.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class RoundedArcDrawable
		extends ChartElement<ArcState> {
	public float capRadius;
	public int direction = 1;
	public float radius;
	public float strokeWidth;

	public RoundedArcDrawable(ArcState arcState) {
		super(arcState);
	}

	public final void drawCap(Canvas canvas, Paint paint, float width, float cornerRadius, float angle, boolean start, RectF capRect) {
		float sign = start ? -1.0f : 1.0f;
		canvas.save();
		canvas.rotate(angle);
		float halfWidth = width / 2.0f;
		float left = this.radius - halfWidth + cornerRadius;
		float right = this.radius + halfWidth - cornerRadius;
		// The rect reaches cornerRadius past the arc end, on the side given by direction times
		// sign, and fills the square part of the cap between the two rounded corners.
		float top = Math.min(0.0f, this.direction * sign * cornerRadius);
		float bottom = Math.max(0.0f, this.direction * sign * cornerRadius);
		canvas.drawRect(left, top, right, bottom, paint);
		// With radius 45, width 10 and corner 3, the wedges sit at x 43 and 47, so their quarter
		// circles round the corners at the inner edge 40 and the outer edge 50.
		canvas.translate(this.radius - width / 2.0f + cornerRadius, 0.0f);
		canvas.drawArc(capRect, 180.0f, this.direction * -sign * 90.0f, true, paint);
		canvas.translate(width - 2.0f * cornerRadius, 0.0f);
		canvas.drawArc(capRect, 0.0f, this.direction * sign * 90.0f, true, paint);
		canvas.restore();
	}

	@Override
	public void drawBackground(Canvas canvas, Paint paint) {
		int color = CoroutineUtils.withAlpha(this.state.trackColor, drawable.alpha);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStrokeWidth(this.strokeWidth);
		float r = this.radius;
		RectF rectF = new RectF(-r, -r, r, r);
		canvas.drawArc(rectF, 0.0f, 360.0f, false, paint);
	}

	@Override
	public void drawItem(Canvas canvas, Paint paint, float startFraction, float endFraction, int color) {
		if (startFraction == endFraction) {
			return;
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStrokeWidth(this.strokeWidth);
		float sign = this.direction;
		// Start 0.9 and end 0.1 give a start angle of 324 degrees and, after the wrap, a 72-degree
		// sweep; both values are negated for the reverse direction.
		float startAngle = startFraction * 360.0f * sign;
		// An end before the start wraps around the full circle
		float sweepAngle = ((endFraction >= startFraction ? endFraction : endFraction + 1.0f) - startFraction) * 360.0f * sign;
		float r = this.radius;
		RectF arcRect = new RectF(-r, -r, r, r);
		canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
		if (!(this.capRadius > 0.0f) || Math.abs(sweepAngle) >= 360.0f) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		float cap = this.capRadius;
		RectF capRect = new RectF(-cap, -cap, cap, cap);
		this.drawCap(canvas, paint, this.strokeWidth, this.capRadius, startAngle, true, capRect);
		this.drawCap(canvas, paint, this.strokeWidth, this.capRadius, startAngle + sweepAngle, false, capRect);
	}

	@Override
	public void drawLabel(Canvas canvas, float f) {
		float half = this.state.size / 2.0f + this.state.inset;
		canvas.translate(half, half);
		canvas.rotate(-90.0f);
		float negativeHalf = -half;
		canvas.clipRect(negativeHalf, negativeHalf, half, half);
		this.direction = this.state.direction == 0 ? 1 : -1;
		this.strokeWidth = this.state.thickness * f;
		this.capRadius = this.state.cornerRadius * f;
		// Size 100 and thickness 10 give radius 45, which keeps the stroke inside a box that
		// getItemWidth reports as 100 plus twice the inset.
		this.radius = (this.state.size - this.state.thickness) / 2.0f;
		if (drawable.isShowing() && this.state.showBehavior == 2 || drawable.isHiding() && this.state.hideBehavior == 1) {
			// Stroke width is thickness times f, so this case keeps the outer edge fixed: at f
			// 0.5, radius 47.5 plus half of 5 is 50, the same as at f 1.
			this.radius = (1.0f - f) * this.state.thickness / 2.0f + this.radius;
		} else if (drawable.isShowing() && this.state.showBehavior == 1 || drawable.isHiding() && this.state.hideBehavior == 2) {
			// This case keeps the inner edge fixed instead: at f 0.5, radius 42.5 minus 2.5 gives
			// 40.
			this.radius -= (1.0f - f) * this.state.thickness / 2.0f;
		}
	}

	@Override
	public int getItemHeight() {
		return this.state.inset * 2 + this.state.size;
	}

	@Override
	public int getItemWidth() {
		return this.state.inset * 2 + this.state.size;
	}
}
