/*
 * Fills the union of collected path contents with a linear or radial shader built from four
 * animated values: gradient colors, opacity, start point and end point. The constructor subscribes
 * to each animation and registers it with the layer, so any value change invalidates the drawable.
 * drawContent rebuilds the combined path on every frame but reuses shaders from two caches keyed
 * by gradientHash, which quantizes animation progress into one step per 32 units of the
 * composition duration. Value callbacks can override opacity, add a color filter or replace the
 * gradient colors. Replacing the colors empties both caches. collectNodes must run before drawing,
 * or the path stays empty.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent implements CanvasRenderer,AnimatableValue.UpdateListener,KeyPathResolvable {
    /**
     * Reusing shaders avoids rebuilding them when the quantized animation state matches an earlier
     * frame. Both caches are cleared only when a gradient color callback is set.
     */
    public final LongSparseMap<LinearGradient> linearGradientCache=new LongSparseMap<>(10);
    public final LongSparseMap<RadialGradient> radialGradientCache=new LongSparseMap<>(10);
    /**
     * Scratch path that both drawContent and mapBounds reset and refill, so it carries nothing
     * from one call to the next.
     */
    public final Path path=new Path();
    public final Paint paint=new LayerPaint(1);
    public final RectF bounds=new RectF();
    /**
     * Filled by collectNodes; while it is empty, drawing paints an empty path.
     */
    public final List<PathContent> contents=new ArrayList<>();
    public final BaseLayer layer;
    public final AnimatableValue<GradientColor,GradientColor> gradientColorAnimation;
    public final AnimatableValue<Integer,Integer> opacityAnimation;
    public final AnimatableValue<PointF,PointF> startPointAnimation;
    public final AnimatableValue<PointF,PointF> endPointAnimation;
    /**
     * When set, applyDynamicColors replaces the animation's colors with this callback's value.
     */
    public CallbackValue gradientColorCallback;
    /**
     * Null unless a color filter callback has been registered through addValueCallback.
     */
    public AnimatableValue<ColorFilter,ColorFilter> colorFilterAnimation;
    public final String name;
    public final boolean hidden;
    public final AnimationDrawable drawable;
    public final GradientType gradientType;
    /**
     * Number of progress steps used for cache keys. For example, a duration of 3200 gives 100
     * steps, so progress 0.25 becomes 25. A duration under 32 gives 0 steps; every progress then
     * rounds to 0 and every key is 17.
     */
    public final int cacheSteps;

    public GradientFillContent(AnimationDrawable animationDrawable, BaseLayer layer, GradientFill layerGradientFill) {
        this.layer=layer;
        this.name=layerGradientFill.name;
        this.hidden=layerGradientFill.hidden;
        this.drawable=animationDrawable;
        this.gradientType=layerGradientFill.gradientType;
        this.path.setFillType(layerGradientFill.fillType);
        this.cacheSteps=(int)(animationDrawable.composition.getDuration()/32.0F);
        this.gradientColorAnimation=layerGradientFill.gradientColor.createAnimation();
        // Each of the four animations notifies this object on change and is registered with the
        // layer.
        this.gradientColorAnimation.listeners.add(this);
        layer.addAnimation(this.gradientColorAnimation);
        this.opacityAnimation=layerGradientFill.opacity.createAnimation();
        this.opacityAnimation.listeners.add(this);
        layer.addAnimation(this.opacityAnimation);
        this.startPointAnimation=layerGradientFill.startPoint.createAnimation();
        this.startPointAnimation.listeners.add(this);
        layer.addAnimation(this.startPointAnimation);
        this.endPointAnimation=layerGradientFill.endPoint.createAnimation();
        this.endPointAnimation.listeners.add(this);
        layer.addAnimation(this.endPointAnimation);
    }

    @Override
    public void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {

        // A hidden fill draws nothing and opens no trace section.
        if (hidden) {
            return;
        }
        DrawTrace.beginSection("GradientFillContent#draw");
        // Resetting drops the previous frame's shapes. Each content path is transformed by
        // parentMatrix as it is appended.
        path.reset();
        for (int i = 0; i < contents.size(); ++i) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }

        path.computeBounds(bounds, false);
        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            // The points and colors are read, and a new shader is built, only on a cache miss.
            shader = linearGradientCache.get(gradientHash());
            if (shader == null) {
                PointF startPoint = (PointF)startPointAnimation.getValue();
                PointF endPoint = (PointF)endPointAnimation.getValue();
                GradientColor gradientColor = (GradientColor)gradientColorAnimation.getValue();
                // A registered gradient color callback may replace these colors.
                int[] colors = applyDynamicColors(gradientColor.ints);
                float[] positions = gradientColor.floats;
                LinearGradient gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
                linearGradientCache.put(gradientHash(),gradient);
                shader = gradient;
            }
        } else {
            shader = radialGradientCache.get(this.gradientHash());
            if (shader == null) {
                PointF startPoint = (PointF)startPointAnimation.getValue();
                PointF endPoint = (PointF)endPointAnimation.getValue();
                GradientColor gradientColor = (GradientColor)gradientColorAnimation.getValue();
                int[] colors = applyDynamicColors(gradientColor.ints);
                float[] positions = gradientColor.floats;
                float x0 = startPoint.x;
                float y0 = startPoint.y;
                // The radius is the distance from the start point to the end point; start (0,0)
                // and end (3,4) give 5.
                float distance = (float)Math.hypot((double)(endPoint.x - x0), (double)(endPoint.y - y0));
                float radius = distance;
                // RadialGradient rejects a radius that is not above zero, so coincident points
                // fall back to 0.001.
                if (distance <= 0.0F) {
                    radius = 0.001F;
                }

                RadialGradient gradient = new RadialGradient(x0, y0, radius, colors, positions, Shader.TileMode.CLAMP);
                radialGradientCache.put(gradientHash(), gradient);
                shader = gradient;
            }
        }

        ((Shader)shader).setLocalMatrix(parentMatrix);
        // A cached shader is shared across frames, so its local matrix has just been set to this
        // frame's parentMatrix before it is attached.
        paint.setShader((Shader)shader);
        // Applied only while a color filter callback is registered.
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter)colorFilterAnimation.getValue());
        }

        // Opacity is a percentage scaled into the parent alpha. With parentAlpha 255 and opacity
        // 50, the result is 255/255*50/100*255 = 127.5, truncated to 127, then clamped to 0..255.
        int alpha = (int)((float)parentAlpha / 255.0F * (float)(Integer)opacityAnimation.getValue() / 100.0F * 255.0F);
        paint.setAlpha(GeometryUtils.clampInt(alpha, 0, 255));
        canvas.drawPath(path, paint);
        DrawTrace.endSection("GradientFillContent#draw");
    }

    /**
     * Any subscribed animation calls this, and invalidating the drawable schedules another
     * drawContent.
     */
    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    /**
     * Properties are matched by identity, and any other property is ignored. For opacity, the
     * callback is set on the existing animation. For color filter and gradient color, the earlier
     * callback value is removed from the layer first; a null callback only removes it, and a
     * non-null one is wrapped, subscribed and added.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, ValueCallback2<T> callback) {
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.valueCallback=(ValueCallback2<Integer>)callback;
        } else if (property == LottieProperty.COLOR_FILTER) {
            if (colorFilterAnimation != null) {
                layer.animations.remove(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new CallbackValue<>((ValueCallback2<ColorFilter>)callback,null);
                colorFilterAnimation.listeners.add(this);
                layer.addAnimation(colorFilterAnimation);
            }
        } else if (property == LottieProperty.GRADIENT_COLOR) {
            if (gradientColorCallback != null) {
                layer.animations.remove(gradientColorCallback);
            }

            if (callback == null) {
                gradientColorCallback = null;
            } else {
                // Cached shaders hold the old colors, so both caches are emptied before the new
                // colors take effect.
                linearGradientCache.clear();
                radialGradientCache.clear();
                gradientColorCallback = new CallbackValue<>(callback,null);
                gradientColorCallback.listeners.add(this);
                layer.addAnimation(gradientColorCallback);
            }
        }

    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // Key path matching is delegated to the shared helper, with this content as the candidate.
        GeometryUtils.collectMatching(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    /**
     * Builds the same combined path that drawing uses, then widens its bounds by 1 on each side; a
     * path spanning (0,0) to (10,10) yields (-1,-1,11,11).
     */
    @Override
    public void mapBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();

        int i;
        for(i = 0; i < contents.size(); ++i) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }

        path.computeBounds(outBounds, false);
        outBounds.set(outBounds.left - 1.0F, outBounds.top - 1.0F, outBounds.right + 1.0F, outBounds.bottom + 1.0F);
    }

    @Override
    public String getName() {
        return name;
    }

    // Cache key for gradients, derived from the current progress of the animations.
    public final int gradientHash() {
        // Each progress is scaled by cacheSteps and rounded, and a zero factor is skipped. With
        // 100 steps and progresses 0.5, 0.25 and 0: the hash is 527*50 = 26350, then 26350*31*25 =
        // 20421250, and the color factor is skipped. If the start progress is 0, the hash starts
        // from 17 instead.
        int startPointProgress = Math.round(startPointAnimation.progress * (float)cacheSteps);
        int endPointProgress = Math.round(endPointAnimation.progress * (float)cacheSteps);
        int colorProgress = Math.round(gradientColorAnimation.progress * (float)cacheSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = 527 * startPointProgress;
        }

        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }

        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }

        return hash;
    }

    /**
     * Without a gradient color callback, the input array is returned unchanged. With one, the
     * callback's colors win: they are written into the given array when the lengths match, or into
     * a new array of the callback's length otherwise.
     */
    public final int[] applyDynamicColors(int[] colors) {
        if (gradientColorCallback != null) {
            Integer[] dynamicColors = (Integer[])gradientColorCallback.getValue();
            int length = colors.length;
            int dynamicLength = dynamicColors.length;
            int start = 0;
            int i;
            int end;
            if (length == dynamicLength) {
                end = colors.length;

                for(i = start; i < end; ++i) {
                    colors[i] = dynamicColors[i];
                }
            } else {
                colors = new int[dynamicColors.length];
                end = dynamicColors.length;

                for(i = start; i < end; ++i) {
                    colors[i] = dynamicColors[i];
                }
            }
        }

        return colors;
    }

    @Override
    public void collectNodes(List<Content> contentsBefore, List<Content> contentsAfter) {

        // Only PathContent entries from contentsAfter are kept, in their order, and contentsBefore
        // is not read. Entries are appended to whatever contents already holds.
        for(int i = 0; i < contentsAfter.size(); ++i) {
            Content content = contentsAfter.get(i);
            if (content instanceof PathContent) contents.add((PathContent)content);
        }

    }
}
