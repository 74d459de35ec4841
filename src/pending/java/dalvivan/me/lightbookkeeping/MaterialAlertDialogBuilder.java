/*
 * Extends the AppCompat AlertDialog.Builder with a context themed by a Material alert dialog style
 * plus an optional overlay. The constructor reads background insets and tint from that style and
 * builds a shape-drawable background with an elevation overlay. On API 28 and above, the platform
 * dialog corner radius is applied to that background. create() then sets this background on the
 * dialog window, inset by the stored margins, and gives a decor-view touch listener the dialog and
 * the same insets.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
  @AttrRes public static final int DEFAULT_ALERT_DIALOG_STYLE_ATTR = Attrs.alertDialogStyle;

  @StyleRes
  public static final int DEFAULT_MATERIAL_ALERT_DIALOG_STYLE_RES =
      Styles.MaterialAlertDialog_MaterialComponents;

  @AttrRes public static final int MATERIAL_ALERT_DIALOG_THEME_OVERLAY_ATTR =
      Attrs.materialAlertDialogTheme;

  @NonNull public final Rect originalBackgroundInsets;
  @Nullable public Drawable originalBackground;

  /**
   * ThemeEnforcer applies the default style attribute and resource first. When
   * materialAlertDialogTheme resolves, its resource is then wrapped around that context.
   */
  private static Context createMaterialAlertDialogThemedContext(@NonNull Context context) {
    int overlayThemeResId = getMaterialAlertDialogThemeOverlay(context);
    Context wrappedContext =
        ThemeEnforcer.enforce(
            context, null, DEFAULT_ALERT_DIALOG_STYLE_ATTR,
            DEFAULT_MATERIAL_ALERT_DIALOG_STYLE_RES);

    if (overlayThemeResId != 0) {
      wrappedContext = new ContextThemeWrapper(wrappedContext, overlayThemeResId);
    }

    return wrappedContext;
  }

  private static int getMaterialAlertDialogThemeOverlay(@NonNull Context context) {
    TypedValue value = AttrResolver.resolveTypedValue(context, MATERIAL_ALERT_DIALOG_THEME_OVERLAY_ATTR);
    // An unresolved attribute yields 0, meaning no overlay.
    return (value == null) ? 0 : value.data;
  }

  public MaterialAlertDialogBuilder(@NonNull Context context) {
    // The overlay id is also passed as the dialog theme; when it is 0, AppCompat's builder
    // resolves the context's alertDialogTheme instead.
    super(createMaterialAlertDialogThemedContext(context), getMaterialAlertDialogThemeOverlay(context));

    // P.mContext is the context the parent builder keeps, so all later lookups use the themed
    // context rather than the caller's.
    Context themedContext = P.mContext;
    Resources.Theme theme = themedContext.getTheme();
    int[] materialAlertDialogStyleable = MaterialStyleables.MaterialAlertDialog;
    int[] defaultStyle = new int[0];

    ThemeValidator.checkStyle(themedContext, null, DEFAULT_ALERT_DIALOG_STYLE_ATTR, DEFAULT_MATERIAL_ALERT_DIALOG_STYLE_RES);
    ThemeValidator.checkStyleable(
        themedContext, null, materialAlertDialogStyleable, DEFAULT_ALERT_DIALOG_STYLE_ATTR,
        DEFAULT_MATERIAL_ALERT_DIALOG_STYLE_RES, defaultStyle);

    TypedArray a =
        themedContext.obtainStyledAttributes(
            null,
            materialAlertDialogStyleable,
            DEFAULT_ALERT_DIALOG_STYLE_ATTR,
            DEFAULT_MATERIAL_ALERT_DIALOG_STYLE_RES);
    // Each inset uses the style's value when set, otherwise the matching dimension resource.
    int backgroundInsetStart =
        a.getDimensionPixelSize(
            MaterialStyleables.MaterialAlertDialog_backgroundInsetStart,
            themedContext
                .getResources()
                .getDimensionPixelSize(Dimens.mtrl_alert_dialog_background_inset_start));
    int backgroundInsetTop =
        a.getDimensionPixelSize(
            MaterialStyleables.MaterialAlertDialog_backgroundInsetTop,
            themedContext
                .getResources()
                .getDimensionPixelSize(Dimens.mtrl_alert_dialog_background_inset_top));
    int backgroundInsetEnd =
        a.getDimensionPixelSize(
            MaterialStyleables.MaterialAlertDialog_backgroundInsetEnd,
            themedContext
                .getResources()
                .getDimensionPixelSize(Dimens.mtrl_alert_dialog_background_inset_end));
    int backgroundInsetBottom =
        a.getDimensionPixelSize(
            MaterialStyleables.MaterialAlertDialog_backgroundInsetBottom,
            themedContext
                .getResources()
                .getDimensionPixelSize(Dimens.mtrl_alert_dialog_background_inset_bottom));
    // The array is recycled once all four insets are read and must not be touched afterwards.
    a.recycle();
    // Start and end map to left and right by layout direction. With start 24 and end 16, LTR gives
    // left 24 and right 16, while RTL gives left 16 and right 24.
    boolean isRtl =
        themedContext.getResources().getConfiguration().getLayoutDirection()
            == View.LAYOUT_DIRECTION_RTL;
    originalBackgroundInsets =
        new Rect(
            isRtl ? backgroundInsetEnd : backgroundInsetStart,
            backgroundInsetTop,
            isRtl ? backgroundInsetStart : backgroundInsetEnd,
            backgroundInsetBottom);
    // colorSurface is the fallback fill when the style sets no backgroundTint.
    int defaultBackgroundColor =
        ColorAttrResolver.resolveColor(
            themedContext, Attrs.colorSurface, this.getClass().getCanonicalName());
    TypedArray styledAttributes =
        themedContext.obtainStyledAttributes(
            null,
            MaterialStyleables.MaterialAlertDialog,
            DEFAULT_ALERT_DIALOG_STYLE_ATTR,
            DEFAULT_MATERIAL_ALERT_DIALOG_STYLE_RES);
    int backgroundColor =
        styledAttributes.getColor(
            MaterialStyleables.MaterialAlertDialog_backgroundTint, defaultBackgroundColor);

    styledAttributes.recycle();
    MaterialShapeDrawable background = new MaterialShapeDrawable(themedContext, null, DEFAULT_ALERT_DIALOG_STYLE_ATTR, DEFAULT_MATERIAL_ALERT_DIALOG_STYLE_RES);
    background.initializeElevationOverlay(themedContext);
    background.setFillColor(ColorStateList.valueOf(backgroundColor));
    // android.R.attr.dialogCornerRadius only exists from API 28 (P), so older devices keep the
    // style's shape.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      TypedValue cornerRadiusValue = new TypedValue();
      theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadiusValue, true);
      float cornerRadius =
          cornerRadiusValue.getDimension(P.mContext.getResources().getDisplayMetrics());
      // The radius is applied only when the attribute resolved to a dimension and is not negative;
      // otherwise the shape from the style stays.
      if (cornerRadiusValue.type == TypedValue.TYPE_DIMENSION && cornerRadius >= 0) {
        ShapeAppearanceModel model = background.drawableState.shapeAppearanceModel;
        ShapeAppearanceModel.Builder builder = model.toBuilder();
        builder.setAllCornerSizes(cornerRadius);
        background.setShapeAppearanceModel(builder.build());
      }
    }
    this.originalBackground = background;
  }

  @NonNull
  @Override
  public AlertDialog create() {
    // window is used without a null check, so the dialog created by super must have a window.
    AlertDialog dialog = super.create();
    Window window = dialog.getWindow();
    View decorView = window.getDecorView();
    Drawable background = originalBackground;
    if (background instanceof MaterialShapeDrawable) {
      MaterialShapeDrawable materialShapeDrawable = (MaterialShapeDrawable) background;
      // The drawable is given the decor view's elevation, which the elevation overlay set up in
      // the constructor uses.
      materialShapeDrawable.setElevation(ViewCompat.getElevation(decorView));
    }

    // Wrapping in an InsetDrawable draws the background inside the stored margins instead of edge
    // to edge.
    window.setBackgroundDrawable(
        new InsetDrawable(background,
            originalBackgroundInsets.left,
            originalBackgroundInsets.top,
            originalBackgroundInsets.right,
            originalBackgroundInsets.bottom));

    decorView.setOnTouchListener(new OutsideTouchListener(dialog, originalBackgroundInsets));

    return dialog;
  }

  @NonNull
  public final void setMessageRes(@StringRes int messageId) {
    // getText resolves the message at call time against the themed context, so an unknown id
    // throws Resources.NotFoundException here rather than at create().
    P.D0O0ooOoDo0oO00DOD = P.mContext.getText(messageId);
  }
}
