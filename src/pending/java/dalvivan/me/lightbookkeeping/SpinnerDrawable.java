/*
 * Draws a spinner of twelve rounded bars around the center of its bounds, turning in 30-degree
 * jumps driven by a ValueAnimator. The bar path is rebuilt only when the bounds size changes. Each
 * animator update sets rotationAngle and invalidates the drawable so that draw runs again. start
 * attaches this object as the update listener, and stop removes all listeners and cancels the
 * animator.
 */
package dalvivan.me.lightbookkeeping;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class SpinnerDrawable extends FilledPaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int cachedWidth;
    public int cachedHeight;
    public int rotationAngle;
    public Path path;

    public ValueAnimator rotationAnimator;

    public SpinnerDrawable() {
        cachedWidth = 0;
        cachedHeight = 0;
        rotationAngle = 0;
        path = new Path();
        // Values run from 30 to 3600 over 10 seconds, which is ten full turns, and repeat forever.
        // A null interpolator makes ValueAnimator run linearly.
        rotationAnimator = ValueAnimator.ofInt(30, 3600);
        rotationAnimator.setDuration(10000);
        rotationAnimator.setInterpolator(null);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        // Bar thickness is width / 22 with a floor of 1; a width of 44 gives 2, which is used as
        // the cap radius and half the bar height.
        float lineWidth = Math.max(1.0f, (float) width / 22);
        if (cachedWidth != width || cachedHeight != height) {
            path.reset();
            path.addCircle(width - lineWidth, height / 2.0f, lineWidth, Path.Direction.CW);
            path.addRect(width - 5 * lineWidth, height / 2.0f - lineWidth,
                    width - lineWidth, height / 2.0f + lineWidth,
                    Path.Direction.CW);
            path.addCircle(width - 5 * lineWidth, height / 2.0f, lineWidth, Path.Direction.CW);
            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.save();
        canvas.rotate(rotationAngle, width / 2.0f, height / 2.0f);
        for (int i = 0; i < 12; i++) {
            // Alpha rises with i: i = 0 gives 85 and i = 10 gives 255. i = 11 would give 272 and
            // is capped at 255, so the last two bars are fully opaque.
            paint.setAlpha(Math.min(255, (i+5) * 17));
            canvas.rotate(30, width / 2.0f, height / 2.0f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return rotationAnimator.isRunning();
    }

    @Override
    public void start() {
        if (!rotationAnimator.isRunning()) {
            rotationAnimator.addUpdateListener(this);
            rotationAnimator.start();
        }
    }

    @Override
    public void stop() {
        if (rotationAnimator.isRunning()) {
            rotationAnimator.removeAllListeners();
            rotationAnimator.removeAllUpdateListeners();
            rotationAnimator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Snap to 30-degree steps so the spokes jump instead of turning smoothly
        rotationAngle = (Integer)animation.getAnimatedValue() / 30 * 30;
        invalidateSelf();
    }
}
