/*
 * Reads the elevation overlay flag, the overlay color and the surface color from the theme, plus
 * the screen density, once at construction. compositeOverlay tints only colors that match that
 * surface once forced opaque, and it reapplies the input's Color.alpha to the result.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.Color;

public class ElevationOverlayProvider {
    public final int overlayColor;
    public final boolean overlayEnabled;
    public final float density;
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        overlayEnabled = CoroutineUtils.getThemeBoolean(context, ResAttr.elevationOverlayEnabled, false);
        overlayColor = CoroutineUtils.getThemeColor(context, ResAttr.elevationOverlayColor, 0);
        surfaceColor = CoroutineUtils.getThemeColor(context, ResAttr.colorSurface, 0);
        density = context.getResources().getDisplayMetrics().density;
    }

    // Blends the overlay color over an opaque surface color, stronger for higher elevations.
    public int compositeOverlay(int colorSurface, float elevation) {
        if (!overlayEnabled || ColorMath.withAlpha(colorSurface, 255) != surfaceColor) {
            return colorSurface;
        } else {
            // The fraction is (4.5·ln(1 + elevation/density) + 2)/100, capped at 1, and 0 when
            // density or elevation is not positive; for example, elevation equal to density gives
            // about 0.051.
            float overlayAlphaFraction = !(density <= 0) && !(elevation <= 0) ? Math.min((4.5F * (float) Math.log1p(elevation / density) + 2.0F) / 100.0F, 1.0F) : 0.0F;
            int originalColorAlpha = Color.alpha(colorSurface);
            colorSurface = ColorMath.withAlpha(colorSurface, 255);
            return ColorMath.withAlpha(CoroutineUtils.blendOverlay(colorSurface, overlayColor, overlayAlphaFraction), originalColorAlpha);
        }
    }
}
