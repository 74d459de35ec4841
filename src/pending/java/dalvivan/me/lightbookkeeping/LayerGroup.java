/*
 * Composite animation layer that owns and drives a list of child layers. The constructor builds
 * children from the layer models in reverse, pairs matte targets with their mattes, and then links
 * parents by layer id. drawLayer clips to the group bounds and draws the children, optionally
 * through an offscreen layer carrying the group alpha. setProgress converts the incoming progress,
 * using time remapping, start frame and time stretch, before passing it to every child. Bounds,
 * key-path resolution and profiling are likewise forwarded to each child.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class LayerGroup extends BaseLayer {
  public final List<BaseLayer> layers = new ArrayList<>();
  public final RectF layerBounds = new RectF();
  public Paint layerPaint = new Paint();
  /**
   * When present, its value replaces the incoming progress in setProgress; null means progress is
   * only offset by the start frame.
   */
  public AnimatableValue<Float, Float> timeRemapAnimation;

  public LayerGroup(LottieDrawable lottieDrawable, AnimationComposition layerModel,
      List<AnimationComposition> layerModels, LottieComposition composition) {
    super(lottieDrawable, layerModel);

    AnimatableFloatModel timeRemap = layerModel.timeRemap;
    if (timeRemap != null) {
      timeRemapAnimation = timeRemap.createAnimation();
      addAnimation(timeRemapAnimation);
      // This layer is added to the animation's listeners, both here and when a callback later
      // replaces the animation.
      timeRemapAnimation.listeners.add(this);
    } else {
      timeRemapAnimation = null;
    }

    // Holds every created layer by id, mattes included, so parent links can be resolved after all
    // layers exist.
    LongSparseMap<BaseLayer> layerMap =
        new LongSparseMap<>(composition.layers.size());

    BaseLayer mattedLayer = null;
    // Models are walked from last to first and inserted at index 0, so non-matte layers keep model
    // order; models A, B, C give layers A, B, C.
    for (int i = layerModels.size() - 1; i >= 0; i--) {
      AnimationComposition lm = layerModels.get(i);
      BaseLayer layer;
      // The layer type's ordinal selects the layer implementation.
      switch (lm.layerType.ordinal()) {
        case 0:
          // A nested group is built recursively from the precomp models found under the model's
          // refId.
          layer = new LayerGroup(lottieDrawable, lm, composition.precomps.get(lm.refId), composition);
          break;
        case 1:
          layer = new SolidLayer(lottieDrawable, lm);
          break;
        case 2:
          layer = new ImageLayer(lottieDrawable, lm);
          break;
        case 3:
          layer = new NullLayer(lottieDrawable, lm);
          break;
        case 4:
          layer = new ShapeLayer(lottieDrawable, lm);
          break;
        case 5:
          layer = new TextLayer(lottieDrawable, lm);
          break;
        default:
          // Unknown types are logged and skipped, so they never enter the map or the list.
          LayerLogger.warning(StringBuilders.newBuilder("Unknown layer type ").append(lm.layerType).toString());
          layer = null;
      }
      if (layer == null) {
        continue;
      }

      layerMap.put(layer.layerModel.id, layer);

      // Because the walk is reversed, the layer created right after a matted one precedes it in
      // the models. With models M, T and T matted, T is processed first, and M becomes T's matte
      // instead of a listed child.
      if (mattedLayer != null) {
        mattedLayer.matteLayer = layer;
        mattedLayer = null;
      } else {
        layers.add(0, layer);
        // For these matte types the next created layer becomes this layer's matte.
        int matteType = lm.matteType.ordinal();
        if (matteType == 1 || matteType == 2) {
          mattedLayer = layer;
        }
      }
    }

    // Runs after all layers exist, so a parent is found whatever its position. A missing parent id
    // leaves parentLayer untouched.
    for (int i = 0; i < layerMap.size(); i++) {
      long key = layerMap.keyAt(i);
      BaseLayer layerView = layerMap.get(key);

      if (layerView == null) {
        continue;
      }

      BaseLayer parentLayer = layerMap.get(layerView.layerModel.parentId);
      if (parentLayer != null) {
        layerView.parentLayer = parentLayer;
      }
    }
  }

  @Override
  public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // Group bounds are the composition size mapped into the parent's coordinates; they serve for
    // both the offscreen layer and clipping.
    layerBounds.set(0, 0, layerModel.width, layerModel.height);
    parentMatrix.mapRect(layerBounds);

    // The offscreen path needs opacity-on-layers enabled, more than one child and a parent alpha
    // below 255.
    boolean isDrawingWithOffscreenLayer = lottieDrawable.applyOpacityToLayers &&
        layers.size() > 1 &&
        parentAlpha != 255;


    if (isDrawingWithOffscreenLayer) {
      layerPaint.setAlpha(parentAlpha);
      LayerUtils.saveLayer(canvas, layerBounds, layerPaint, 31);
    } else {
      canvas.save();
    }

    // With an offscreen layer, children draw at 255 and the group alpha is carried by layerPaint
    // instead.
    int newParentAlpha = isDrawingWithOffscreenLayer ? 255 : parentAlpha;
    // Children are drawn from the last index to the first, so the child at index 0 is drawn last,
    // on top.
    for (int i = layers.size() - 1; i >= 0 ; i--) {
      boolean nonEmptyClip = true;
      if (!layerBounds.isEmpty()) {
        // Empty bounds skip clipping. Canvas.clipRect returns false when the clip becomes empty,
        // and that child is skipped.
        nonEmptyClip = canvas.clipRect(layerBounds);
      }

      if (nonEmptyClip) {
        layers.get(i).draw(canvas, parentMatrix, newParentAlpha);
      }
    }
    // Balances either save or saveLayer above, so the clip and the offscreen layer both end here.
    canvas.restore();
    RetryCounter.decrementRetry("CompositionLayer#draw");
  }

  @SuppressWarnings("unchecked")
  @Override public <T> void setValueCallback(T property,
      ValueCallback2<T> callback) {
    // Every property first goes to the transform; TIME_REMAP also changes this layer's remapping.
    transform.applyValueCallback(property, callback);
    if (property == LottieProperty.TIME_REMAP) {
      if (callback == null) {
        if (timeRemapAnimation != null) {
          // A null callback only clears the callback on the existing animation; the field is kept.
          timeRemapAnimation.setValueCallback(null);
        }
      } else {
        // A non-null callback replaces the remap animation with one driven by the callback.
        timeRemapAnimation = new ValueCallbackKeyframeAnimation<>((ValueCallback2<Float>) callback, null);
        timeRemapAnimation.listeners.add(this);
        addAnimation(timeRemapAnimation);
      }
    }
  }

  @Override public void setProgress(float progress) {
    super.setProgress(progress);

    if (timeRemapAnimation != null) {
      // Example: 60 duration frames give 60.01. A remapped value of 1.0 at 30 fps with start frame
      // 0 gives 30/60.01, about 0.4999. The extra 0.01 keeps the full 2.0 seconds just under 1.
      float duration = lottieDrawable.composition.getDurationFrames() + 0.01f;
      float startFrame = layerModel.composition.startFrame;
      progress = (timeRemapAnimation.getValue().floatValue()
          * layerModel.composition.frameRate - startFrame) / duration;
    }

    if (timeRemapAnimation == null) {
      // Without remapping, the start frame shifts progress; start frame 15 of 60 subtracts 0.25.
      progress -= layerModel.startFrame / layerModel.composition.getDurationFrames();
    }

    if (layerModel.timeStretch != 0) {
      // Zero stretch is skipped to avoid dividing by zero; a stretch of 2 halves the progress.
      progress /= layerModel.timeStretch;
    }

    for (int i = layers.size() - 1; i >= 0; i--) {
      layers.get(i).setProgress(progress);
    }
  }

  /**
   * Scratch rectangle reused by computeBounds and overwritten for each child, so no rectangle is
   * allocated per call.
   */
  public final RectF rect = new RectF();
  @Override public void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.computeBounds(outBounds, parentMatrix, applyParents);
    for (int i = layers.size() - 1; i >= 0; i--) {
      rect.set(0f, 0f, 0f, 0f);
      // Children measure against this layer's transformMatrix, and each result is unioned into
      // outBounds.
      layers.get(i).computeBounds(rect, transformMatrix, true);
      outBounds.union(rect);
    }
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    for (int i = 0; i < layers.size(); i++) {
      // Each child resolves its own key path at the same depth and adds matches to the shared
      // accumulator.
      layers.get(i).resolveChildKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
  }

  @Override
  public void setProfilingEnabled(boolean enabled) {
    // The profiler is created only when first enabled and is kept when profiling is later turned
    // off.
    if (enabled && profiler == null) {
      profiler = new FrameProfiler();
    }
    this.profilingEnabled = enabled;
    for (BaseLayer layer : layers) {
      layer.setProfilingEnabled(enabled);
    }
  }
}
