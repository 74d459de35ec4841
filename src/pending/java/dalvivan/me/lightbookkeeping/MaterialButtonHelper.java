/*
 * Builds and updates a MaterialButton's background from the shape, inset, stroke, tint and ripple
 * fields. updateBackground installs a RippleDrawable over an inset two-layer list, a transparent
 * stroke layer under the tinted surface. The getters dig those layers back out so updateColors and
 * setShapeAppearance can change them in place without rebuilding.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

public class MaterialButtonHelper {
  public final MaterialButton button;
  public ShapeAppearanceModel shapeAppearance;

  /**
   * Insets applied around the layer list inside the ripple. Changes to top and bottom also shift
   * the button's padding in updateInsets.
   */
  public int insetLeft;
  public int insetRight;
  public int insetTop;
  public int insetBottom;

  public int dimension;

  public int elevation;

  public int strokeWidth;
  public ColorStateList strokeColor;
  public ColorStateList rippleColor;
  public ColorStateList backgroundTint;
  public PorterDuff.Mode backgroundTintMode;

  /**
   * When true, the lower layer's stroke uses the theme's colorSurface instead of transparent.
   */
  public boolean useMaterialThemeColors = false;

  /**
   * While true, updateInsets keeps the existing background instead of rebuilding it.
   */
  public boolean isBackgroundOverwritten = false;
  public boolean rippleOverwritten = false;

  public boolean isCompatRippleEnabled;

  /**
   * The installed RippleDrawable. It is null until updateBackground runs, and the layer getters
   * return null until then.
   */
  public LayerDrawable backgroundLayer;
  public Drawable rippleLayer;

  public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
    this.button = button;
    this.shapeAppearance = shapeAppearanceModel;
  }

  public final void updateInsets(int topInset, int bottomInset) {
    int paddingStart = button.getPaddingStart();
    int paddingTop = button.getPaddingTop();
    int paddingEnd = button.getPaddingEnd();
    int paddingBottom = button.getPaddingBottom();
    int oldInsetTop = insetTop;
    int oldInsetBottom = insetBottom;
    insetBottom = bottomInset;
    insetTop = topInset;
    if (!isBackgroundOverwritten) {
      updateBackground();
    }
    // Padding shifts by the difference between the new and old inset. A padding top of 12 with an
    // old inset of 6 and a new inset of 10 gives 16.
    button.setPaddingRelative(
        paddingStart,
        paddingTop + topInset - oldInsetTop,
        paddingEnd,
        paddingBottom + bottomInset - oldInsetBottom);
  }

  public MaterialShapeDrawable getSurfaceLayer() {
    return getLayer(false);
  }

  /**
   * Rebuilds every layer from the current fields and replaces the button's background.
   */
  public final void updateBackground() {
    final MaterialShapeDrawable materialShapeDrawable =
        new MaterialShapeDrawable(
            shapeAppearance);
    materialShapeDrawable.initializeElevationOverlay(
        button.getContext());
    materialShapeDrawable.setTintList(backgroundTint);
    if (backgroundTintMode != null) {
      materialShapeDrawable.setTintMode(backgroundTintMode);
    }
    materialShapeDrawable.setStroke(strokeWidth, strokeColor);

    // The shape drawn beneath the surface has a transparent fill and a stroke that is either
    // colorSurface or transparent.
    final MaterialShapeDrawable materialShapeDrawable2 =
        new MaterialShapeDrawable(
            shapeAppearance);
    materialShapeDrawable2.setTint(Color.TRANSPARENT);
    final int background = useMaterialThemeColors ? Utils.getColor(button,
            MaterialAttr.colorSurface) : Color.TRANSPARENT;
    materialShapeDrawable2.setStroke(strokeWidth, background);

    // This shape is the ripple's mask, which bounds the ripple to the shape's outline.
    rippleLayer =
        new MaterialShapeDrawable(
            shapeAppearance);
    rippleLayer.setTint(Color.WHITE);

    ColorStateList sanitizeRippleColor = RippleUtils.sanitizeRippleColor(rippleColor);

    LayerDrawable layerDrawable =
            new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable});
    InsetDrawable insetDrawable =
            new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);

    // Stored so getLayer and getShapeDrawable can find the layers again.
    button.setInternalBackground(backgroundLayer = new RippleDrawable(sanitizeRippleColor, insetDrawable, rippleLayer));

    // Elevation is set after installation through the same lookup the getters use, so it reaches
    // the surface at index 1.
    MaterialShapeDrawable surfaceLayer = getSurfaceLayer();
    if (surfaceLayer != null) {
      surfaceLayer.setElevation(elevation);
    }
  }

  /**
   * Changes the shape in place on the surface, the lower layer and the holder from
   * getShapeDrawable, without rebuilding any drawable.
   */
  public void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
    this.shapeAppearance = shapeAppearance;

    if (getSurfaceLayer() != null) {
      MaterialShapeDrawable surfaceLayer = getSurfaceLayer();
      // The model is assigned directly, then the drawable is invalidated so it redraws with the
      // new shape.
      surfaceLayer.drawableState.shapeAppearanceModel = shapeAppearance;
      surfaceLayer.invalidateSelf();
    }
    if (getBackgroundLayerInner() != null) {
      MaterialShapeDrawable backgroundLayerInner = getBackgroundLayerInner();
      backgroundLayerInner.drawableState.shapeAppearanceModel = shapeAppearance;
      backgroundLayerInner.invalidateSelf();
    }
    if (getShapeDrawable() != null) {
      getShapeDrawable().setShapeAppearanceModel(shapeAppearance);
    }
  }

  public ShapeAppearanceHolder getShapeDrawable() {
    // Yields null with no background or fewer than two layers. With the content-plus-mask ripple
    // built here, layer 1 is the mask.
    if (backgroundLayer == null || backgroundLayer.getNumberOfLayers() <= 1) {
      return null;
    }

    if (backgroundLayer.getNumberOfLayers() > 2) {
      return (ShapeAppearanceHolder) backgroundLayer.getDrawable(2);
    }

    return (ShapeAppearanceHolder) backgroundLayer.getDrawable(1);
  }

  /**
   * Pushes the current stroke width and colors into the existing layers and does nothing before
   * updateBackground has run. The lower layer is restroked only when the surface layer exists.
   */
  public final void updateColors() {
    MaterialShapeDrawable surfaceLayer = getSurfaceLayer();
    MaterialShapeDrawable backgroundLayer = getBackgroundLayerInner();
    if (surfaceLayer != null) {
      surfaceLayer.setStroke(strokeWidth, strokeColor);

      if (backgroundLayer != null) {
        final int background =
            useMaterialThemeColors
                ? Utils.getColor(button, MaterialAttr.colorSurface)
                : Color.TRANSPARENT;
        backgroundLayer.setStroke(strokeWidth, background);
      }
    }
  }

  public final MaterialShapeDrawable getBackgroundLayerInner() {
    return getLayer(true);
  }

  /**
   * forBackground selects index 0, the stroke layer, or index 1, the surface. The result is null
   * before a background is installed.
   */
  public final MaterialShapeDrawable getLayer(boolean forBackground) {
    if (backgroundLayer != null && backgroundLayer.getNumberOfLayers() > 0) {
      // The ripple's first layer insets a layer list of the background stroke (0) and the surface (1).
      final LayerDrawable insetDrawable =
          (LayerDrawable) ((InsetDrawable) backgroundLayer.getDrawable(0)).getDrawable();

      return (MaterialShapeDrawable) insetDrawable.getDrawable(forBackground ? 0 : 1);
    }
    return null;
  }
}
