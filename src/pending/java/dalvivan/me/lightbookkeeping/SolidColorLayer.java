/*
 * Animation layer that fills a rectangle of the composition's solid width and height with its
 * solid colour. On each draw, drawLayer combines the colour's own alpha with the animated opacity
 * and the parent's alpha, maps the four corners through the parent matrix and fills the resulting
 * path. addValueCallback can swap in a colour filter, and getBounds reports the rectangle mapped
 * through boundsMatrix.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class SolidColorLayer extends DrawingLayer {
    /**
     * Stays null until a COLOR_FILTER callback is registered, and is cleared again when a null
     * callback is passed.
     */
    public AnimatedValue<ColorFilter, ColorFilter> colorFilterAnimation;
    public final Paint paint = new LayerPaint();
    public final Path path = new Path();
    /**
     * Holds the four corners as x,y pairs, reused on every draw so drawing allocates no array.
     */
    public final float[] points = new float[8];
    public final AnimationComposition shape;
    public final RectF bounds = new RectF();

    public SolidColorLayer(AnimationDrawable lottieDrawable, AnimationComposition layer) {
        super(lottieDrawable, layer);
        this.shape = layer;
        // Alpha starts at 0 and is recomputed on every drawLayer call before the paint is used.
        this.paint.setAlpha(0);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(layer.solidColor);
    }

    @Override // dalvivan.me.lightbookkeeping.DrawingLayer
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int alpha = Color.alpha(this.shape.solidColor);
        // A colour with zero alpha draws nothing, so the opacity maths is skipped.
        if (alpha == 0) {
            return;
        }
        AnimatedValue<Integer, Integer> opacityAnimation = this.transform.opacity;
        // A missing opacity animation counts as 100 percent. Example: colour alpha 255, opacity 50
        // and parent 255 give 1 × 50/100 × 1 × 255 = 127.5, which truncates to 127.
        int alpha2 = (int) ((alpha / 255.0f) * (opacityAnimation == null ? 100 : opacityAnimation.getValue().intValue()) / 100.0f * (parentAlpha / 255.0f) * 255.0f);
        this.paint.setAlpha(alpha2);
        AnimatedValue<ColorFilter, ColorFilter> colorFilterAnimation = this.colorFilterAnimation;
        if (colorFilterAnimation != null) {
            // The filter is set before the alpha check below, so the paint already carries it even
            // when this frame draws nothing.
            this.paint.setColorFilter(colorFilterAnimation.getValue());
        }
        if (alpha2 <= 0) {
            return;
        }
        this.points[0] = 0.0f;
        this.points[1] = 0.0f;
        this.points[2] = this.shape.solidWidth;
        this.points[3] = 0.0f;
        this.points[4] = this.shape.solidWidth;
        this.points[5] = this.shape.solidHeight;
        this.points[6] = 0.0f;
        this.points[7] = this.shape.solidHeight;
        // mapPoints overwrites the corners in place with transformed coordinates, so the path is
        // built in canvas space and the canvas itself is never transformed.
        parentMatrix.mapPoints(this.points);
        this.path.reset();
        this.path.moveTo(this.points[0], this.points[1]);
        this.path.lineTo(this.points[2], this.points[3]);
        this.path.lineTo(this.points[4], this.points[5]);
        this.path.lineTo(this.points[6], this.points[7]);
        this.path.lineTo(this.points[0], this.points[1]);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }

    @Override // dalvivan.me.lightbookkeeping.DrawingLayer
    public <T> void addValueCallback(T property, ValueCallback2<T> callback) {
        // The transform gets the callback first, so properties it handles, such as opacity, take
        // effect here too.
        this.transform.applyValueCallback(property, callback);
        if (property == AnimationProperty.COLOR_FILTER) {
            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                this.colorFilterAnimation = new CallbackValue<>(callback, null);
            }
        }
    }

    @Override // dalvivan.me.lightbookkeeping.DrawingLayer
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        this.bounds.set(0.0f, 0.0f, this.shape.solidWidth, this.shape.solidHeight);
        this.boundsMatrix.mapRect(this.bounds);
        outBounds.set(this.bounds);
    }
}
