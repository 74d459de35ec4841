/*
 * Paints a linear or radial gradient fill for an animated layer, and caches the shaders it builds.
 * The constructor creates the start-point, end-point and color animations, listens to each one and
 * adds each one to the base layer. On each draw, drawLayer quantizes those animations' progress
 * into a cache key and builds a shader only on a miss. A GRADIENT_COLOR value callback, when set,
 * replaces the colors through mapColors.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public class GradientFillLayer extends BaseLayer2 {
  public final String name;
  public final GradientType gradientType;
  public final RectF gradientBounds = new RectF();
  /**
   * Each gradient type has its own cache keyed by computeCacheKey, so a shader is built once per
   * distinct key.
   */
  public final LongSparseMap<LinearGradient> linearGradientCache =
      new LongSparseMap<>(10);
  public final LongSparseMap<RadialGradient> radialGradientCache =
      new LongSparseMap<>(10);
  public final AnimatableValue<GradientColor, GradientColor> colorAnimation;
  /**
   * When true, drawLayer returns before computing bounds or touching the paint.
   */
  public final boolean hidden;
  public final AnimatableValue<PointF, PointF> startPoint;
  public final AnimatableValue<PointF, PointF> endPoint;
  public final int cacheSteps;
  public CallbackValue colorCallback;

  public GradientFillLayer(AnimationDrawable lottieDrawable, BaseLayer layer, ItemSpec fill) {
    super(lottieDrawable, layer, fill.borderStyle.toPaintCap(),
        fill.lineJoin.toPaintJoin(), fill.width, fill.fillStyle, fill.background,
        fill.items, fill.offset);
    this.name = fill.title;
    this.gradientType = fill.kind;
    this.hidden = fill.enabled;
    // Number of progress steps used for cache keys: the duration divided by 32, truncated. A
    // duration of 1000 gives 31 steps, and any duration below 32 gives 0, so every key is 17.
    this.cacheSteps = (int) (lottieDrawable.composition.getDuration() / 32f);
    this.colorAnimation = fill.shape.createAnimation();
    colorAnimation.listeners.add(this);
    layer.addAnimation(colorAnimation);
    this.startPoint = fill.start.createAnimation();
    startPoint.listeners.add(this);
    layer.addAnimation(startPoint);
    this.endPoint = fill.secondaryColor.createAnimation();
    endPoint.listeners.add(this);
    layer.addAnimation(endPoint);
  }

  @Override
  public void drawLayer(Canvas canvas, Matrix parentMatrix,
      int parentAlpha) {
    if (hidden) {
      return;
    }
    getBounds(gradientBounds, parentMatrix, false);

    Shader shader;
    if (gradientType == GradientType.LINEAR) {
      // On a miss, the shader is built from the current animated values and stored under the same
      // key.
      shader = linearGradientCache.get(computeCacheKey());
      if (shader == null) {
        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        GradientColor gradientColor = colorAnimation.getValue();
        int[] mappedColors = mapColors(gradientColor.colors);
        float[] positions = gradientColor.positions;
        shader = new LinearGradient(
            startPoint.x,
            startPoint.y,
            endPoint.x,
            endPoint.y,
            mappedColors,
            positions,
            Shader.TileMode.CLAMP);
        linearGradientCache.put(computeCacheKey(), shader);
      }
    } else {
      shader = radialGradientCache.get(computeCacheKey());
      if (shader == null) {
        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        GradientColor gradientColor = colorAnimation.getValue();
        int[] mappedColors = mapColors(gradientColor.colors);
        float[] positions = gradientColor.positions;
          float x = startPoint.x;
          float y = startPoint.y;
          // The radius is the distance from the start point to the end point. For example, start
          // (0,0) and end (3,4) give 5.
          float radial = (float) Math.hypot(endPoint.x - x, endPoint.y - y);
          shader = new RadialGradient(
          x,
          y,
          radial,
          mappedColors,
          positions,
          Shader.TileMode.CLAMP);
        radialGradientCache.put(computeCacheKey(), shader);
      }
    }
    // The matrix is set on every draw, cached shaders included, so a reused shader follows the
    // current parent transform.
    shader.setLocalMatrix(parentMatrix);
    this.paint.setShader(shader);
    super.drawLayer(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public <T> void addValueCallback(T property, ValueCallback2<T> callback) {
    super.addValueCallback(property, callback);
    // Any earlier color callback is removed from the base layer before a replacement is added. A
    // null callback clears the override.
    if (property == AnimationProperty.GRADIENT_COLOR) {
      if (colorCallback != null) {
        layer.animations.remove(colorCallback);
      }

      if (callback == null) {
        colorCallback = null;
      } else {
        colorCallback = new CallbackValue<>(callback, null);
        colorCallback.listeners.add(this);
        layer.addAnimation(colorCallback);
      }
    }
  }

  @Override
  public String getName() {
    return name;
  }

  // Cache key built from the quantized progress of each animation.
  public final int computeCacheKey() {
    // Progress is scaled by cacheSteps and rounded. With 31 steps, a progress of 0.5 gives 15.5,
    // which rounds to 16.
    int startPointProgress = Math.round(startPoint.progress * cacheSteps);
    int endPointProgress = Math.round(endPoint.progress * cacheSteps);
    int colorProgress = Math.round(colorAnimation.progress * cacheSteps);

    // Zero steps leave the hash unchanged. Steps of start 16, end 0 and color 2 give 17*31*16*31*2
    // = 522784.
    int hash = 17;
    if (startPointProgress != 0) {
      hash = hash * 31 * startPointProgress;
    }
    if (endPointProgress != 0) {
      hash = hash * 31 * endPointProgress;
    }
    if (colorProgress != 0) {
      hash = hash * 31 * colorProgress;
    }
    return hash;
  }

  public final int[] mapColors(int[] colors) {
    // With no color callback, the colors from the animation are returned unchanged.
    if (colorCallback != null) {
      Integer[] mappedColors = (Integer[]) colorCallback.getValue();
      // The passed array is the GradientColor's own colors array, so an in-place copy also changes
      // that object.
      if (colors.length == mappedColors.length) {
        // Same size: overwrite the given array in place.
        for (int i = 0; i < colors.length; i++) {
          colors[i] = mappedColors[i];
        }
      } else {
        // When the lengths differ, a new array is sized to the callback's result. Unboxing a null
        // element would throw.
        colors = new int[mappedColors.length];
        for (int i = 0; i < mappedColors.length; i++) {
          colors[i] = mappedColors[i];
        }
      }
    }
    return colors;
  }
}
