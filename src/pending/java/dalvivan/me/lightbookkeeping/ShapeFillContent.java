/*
 * Draws a filled shape. The paths of every PathSource handed over in setContents are merged into
 * one Path and painted with an animated color, opacity, optional color filter and optional blur.
 * The constructor creates the color, opacity and blur tracks and registers this object on each
 * one. Each track is also added to the layer, and any value change lands in onValueChanged, which
 * invalidates the drawable. addValueCallback lets callers override color or opacity, or add a
 * color-filter or blur track. getBounds and draw both rebuild the shared path from the current
 * contents.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ShapeFillContent implements DrawableContent, AnimationTrack.Listener, KeyPathResolvable {
    public final IntAnimationTrack colorAnimation;
    public final CompositionDrawable callback;
    public final Path path;
    public final String name;
    public final DrawPaint paint;
    public final IntAnimationTrack opacityAnimation;
    public final boolean hidden;
    /**
     * Holds only PathSource entries, filled by setContents.
     */
    public final ArrayList contents;
    public final RenderLayer lottieDrawable;
    /**
     * Radius used on the previous draw; it lets draw skip mask-filter work while the blur radius
     * stays the same.
     */
    public float previousBlurRadius;
    @Nullable public AnimationTrack<Float, Float> blurAnimation;

    @Nullable public CallbackAnimationTrack colorFilterAnimation;

    public ShapeFillContent(CompositionDrawable callback, RenderLayer lottieDrawable, FillShape shapeFill) {
        this.path = new Path();
        this.paint = new DrawPaint(1);
        this.contents = new ArrayList<>();
        this.lottieDrawable = lottieDrawable;
        this.name = shapeFill.name;
        AnimatableInteger alpha = shapeFill.opacity;
        DecodeOptions color = shapeFill.color;
        hidden = shapeFill.hidden;
        this.callback = callback;

        // The blur track is set up before the color check below, so it stays registered even when
        // the early return leaves the fill without color.
        if (lottieDrawable.getBlurEffect() != null) {
            blurAnimation = ((AnimatableFloat) lottieDrawable.getBlurEffect().blurriness).createAnimation();
            blurAnimation.addUpdateListener(this);
            lottieDrawable.addAnimation(blurAnimation);
        }

        // With no color, both the color and opacity tracks stay null and the path's fill type is
        // left unchanged.
        if (color == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }
        path.setFillType(shapeFill.fillType);
        colorAnimation = (IntAnimationTrack) color.createAnimation();
        colorAnimation.addUpdateListener(this);
        lottieDrawable.addAnimation(colorAnimation);
        opacityAnimation = (IntAnimationTrack) alpha.createAnimation();
        opacityAnimation.addUpdateListener(this);
        lottieDrawable.addAnimation(opacityAnimation);
    }

    @Override
    public final <T> void addValueCallback(T property, @Nullable ValueProvider<T> callback) {
        // property is compared by reference; Integer.valueOf caches small values, so an autoboxed
        // 1 or 4 is the same instance and matches.
        if (property == Integer.valueOf(1)) {
            colorAnimation.setValueCallback((ValueProvider<Integer>) callback);
        } else if (property == Integer.valueOf(4)) {
            opacityAnimation.setValueCallback((ValueProvider<Integer>) callback);
        } else if (property == AnimationProperties.COLOR_FILTER) {
            // Any earlier color-filter track is taken off the layer first, so the layer never
            // drives two filter tracks at once.
            if (colorFilterAnimation != null) {
                lottieDrawable.removeAnimation(colorFilterAnimation);
            }
            colorFilterAnimation = new CallbackAnimationTrack(null, callback);
            colorFilterAnimation.addUpdateListener(this);
            lottieDrawable.addAnimation(colorFilterAnimation);
        } else if (property == AnimationProperties.BLUR_RADIUS) {
            // An existing blur track just swaps its value callback; a new callback-only track is
            // created only when no blur was set up before.
            if (blurAnimation != null) {
                blurAnimation.setValueCallback((ValueProvider<Float>) callback);
            } else {
                blurAnimation = new CallbackAnimationTrack(null, callback);
                blurAnimation.addUpdateListener(this);
                lottieDrawable.addAnimation(blurAnimation);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, @Nullable ShadowEffect canvasClipper) {
        // A hidden fill draws nothing.
        if (hidden) {
            return;
        }
        // Despite its name, alpha holds the current color value; only its low 24 bits, the RGB
        // part, are kept below.
        int alpha = colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(), colorAnimation.getKeyframeProgress());
        float opacity = ((Integer) opacityAnimation.getValue()).intValue() / 100f;
        // Example: parentAlpha 255 and an opacity value of 50 give 0.5, so finalAlpha is
        // (int)(127.5), which is 127 before clampAlpha.
        int finalAlpha = (int) (parentAlpha * opacity);
        // The clamped alpha goes into the top byte and the color's RGB fills the rest.
        finalAlpha = ContentUtils.clampAlpha(finalAlpha) << 24 | (alpha & 0x00FFFFFF);
        paint.setColor(finalAlpha);
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        if (blurAnimation != null) {
            float blurRadius = blurAnimation.getValue();
            // A zero radius clears the mask filter. A radius equal to the last draw's leaves the
            // paint's current filter in place. Any other radius sets a filter.
            if (blurRadius == 0f) {
                paint.setMaskFilter(null);
            } else if (!(blurRadius == previousBlurRadius)) {
                // The layer caches one mask filter for the last radius it was built for.
                BlurMaskFilter blurMaskFilter;
                if (lottieDrawable.blurMaskFilterRadius == blurRadius) {
                    blurMaskFilter = lottieDrawable.blurMaskFilter;
                } else {
                    // The filter gets half the animated value, so a radius of 8 builds a
                    // BlurMaskFilter of 4. It is then stored on the layer so later fills with the
                    // same radius reuse it.
                    blurMaskFilter = new BlurMaskFilter(blurRadius / 2f, BlurMaskFilter.Blur.NORMAL);
                    lottieDrawable.blurMaskFilter = blurMaskFilter;
                    lottieDrawable.blurMaskFilterRadius = blurRadius;
                }
                paint.setMaskFilter(blurMaskFilter);
            }
            // Recorded on every draw, including when the radius is 0, so the next nonzero radius
            // always sets a filter again.
            previousBlurRadius = blurRadius;
        }

        if (canvasClipper != null) {
            // The clipper gets opacity scaled to 0 to 255; an opacity of 0.5 passes 127.
            canvasClipper.applyTo((int) (opacity * 255f), paint);
        } else {
            paint.clearShadowLayer();
        }

        // The path is rebuilt from scratch each draw, with every child path moved by parentMatrix.
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(((PathSource) contents.get(i)).getPath(), parentMatrix);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public final void getBounds(RectF rect, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(((PathSource) contents.get(i)).getPath(), parentMatrix);
        }
        path.computeBounds(rect, false);
        // Add some padding around the path bounds.
        float padding = 1f;
        // The bounds grow by 1 on each side; (0, 0, 10, 10) becomes (-1, -1, 11, 11).
        rect.set(rect.left - padding, rect.top - padding, rect.right + padding, rect.bottom + padding);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void setContents(List<Node> contentsBefore, List<Node> contentsAfter) {
        // Only contentsAfter is read, and only PathSource items are kept. Entries are appended
        // without clearing, so a second call adds them again.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Node content = contentsAfter.get(i);
            if (content instanceof PathSource) {
                contents.add((PathSource) content);
            }
        }
    }

    @Override
    public final void resolveKeyPath(ElementPath keyPath, int depth, ArrayList accumulator, ElementPath currentPartialKeyPath) {
        ContentUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final void onValueChanged() {
        // Runs for every registered track's change, so any animated value update redraws the
        // drawable.
        callback.invalidateSelf();
    }
}
