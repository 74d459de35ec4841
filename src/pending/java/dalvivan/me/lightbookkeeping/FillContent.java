/*
 * Draws a solid fill for an animated vector shape: color and opacity come from keyframe animations
 * registered on the owning layer, and the fill area is the union of every path content gathered by
 * collectNodes. collectNodes must run before drawing or bounds mapping, since both rebuild the
 * shared path from that list and an empty list gives an empty path. A change in any animation this
 * fill listens to calls onValueChanged, which invalidates the drawable so the next frame redraws.
 * Value callbacks can override color or opacity, or add a color filter.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class FillContent
        implements CanvasRenderer, AnimatableValue.UpdateListener, ContentModel {
    public final BaseLayer layer;
    public final boolean hidden;
    public final AnimationDrawable lottieDrawable;
    public final AnimatableValue<Integer, Integer> colorAnimation;
    public final AnimatableValue<Integer, Integer> opacityAnimation;

    public final Path path = new Path();
    public final Paint paint = new AntiAliasPaint(1);
    public final List<PathContent> pathContents = new ArrayList<>();
    public final String name;

    public AnimatableValue<ColorFilter, ColorFilter> colorFilterAnimation;

    public FillContent(AnimationDrawable lottieDrawable, BaseLayer layer, ShapeFill fill) {
        this.layer = layer;
        this.name = fill.name;
        this.hidden = fill.hidden;
        this.lottieDrawable = lottieDrawable;
        // Animations are only created when both color and opacity are present; otherwise both stay
        // null.
        if ((fill.color != null) && (fill.opacity != null)) {
            this.path.setFillType(fill.fillType);

            AnimatableValue colorAnim = fill.color.createAnimation();
            this.colorAnimation = colorAnim;
            // Listening makes each change of this animation call onValueChanged.
            colorAnim.listeners.add(this);
            layer.addAnimation(colorAnim);

            AnimatableValue opacityAnim = fill.opacity.createAnimation();
            this.opacityAnimation = opacityAnim;
            opacityAnim.listeners.add(this);
            layer.addAnimation(opacityAnim);
        } else {
            this.colorAnimation = null;
            this.opacityAnimation = null;
        }
    }

    @Override
    public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden fills draw nothing.
        if (hidden) {
            return;
        }

        ColorAnimation colorAnim = (ColorAnimation) colorAnimation;
        paint.setColor(colorAnim.getIntValue(colorAnim.getCurrentKeyframe(), colorAnim.getInterpolatedProgress()));
        // Scales parent alpha by the opacity percentage: parentAlpha 255 with opacity 50 gives
        // 255/255*50/100*255 = 127.5, truncated to 127; the clamp keeps the result within 0..255.
        int alpha = (int) (parentAlpha / 255.0F * opacityAnimation.getValue().intValue() / 100.0F * 255.0F);
        paint.setAlpha(GeometryUtils.clampInt(alpha, 0, 255));
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // The shared path is reset first, otherwise paths from earlier draws would pile up.
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        canvas.drawPath(path, paint);

        RetryCounter.decrementRetry("FillContent#draw");
    }


    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }


    @Override
    public <T> void addValueCallback(T property, ValueCallback2<T> callback) {
        if (property == LottieProperty.COLOR) {
            ((AnimatableValue) colorAnimation).valueCallback = callback;
        } else if (property == LottieProperty.OPACITY) {
            ((AnimatableValue) opacityAnimation).valueCallback = callback;
        } else if (property == LottieProperty.COLOR_FILTER) {
            // An existing filter animation is taken off the layer before being replaced, and a
            // null callback just clears it.
            if (colorFilterAnimation != null) {
                layer.animations.remove(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                // The callback-backed value reports to this fill, so setting a new filter leads to
                // a redraw.
                colorFilterAnimation = new CallbackValue(callback, null);
                colorFilterAnimation.listeners.add(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        GeometryUtils.collectMatching(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void mapBounds(RectF rect, Matrix matrix, boolean applyParents) {
        // Rebuilds the shared path in the given matrix's space so it can be measured.
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), matrix);
        }
        path.computeBounds(rect, false);

        // Pads each side by one unit, so a path spanning 0..10 reports -1..11.
        rect.set(rect.left - 1.0F, rect.top - 1.0F, rect.right + 1.0F, rect.bottom + 1.0F);
    }


    @Override
    public String getName() {
        return name;
    }


    @Override
    public void collectNodes(List<TreeNode> children, List<TreeNode> nodes) {
        // Only PathContent entries from nodes are kept; children is not read, and each call
        // appends to the existing list.
        for (int i = 0; i < nodes.size(); i++) {
            TreeNode node = nodes.get(i);
            if ((node instanceof PathContent)) {
                pathContents.add((PathContent) node);
            }
        }
    }
}
