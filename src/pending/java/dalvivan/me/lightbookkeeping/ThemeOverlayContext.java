/*
 * Wraps a context in an OverlayThemeWrapper when the attributes name a material theme overlay,
 * then applies the view's own theme over it. The base context is returned unchanged when there is
 * no overlay or it already carries the same one.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ThemeOverlayContext {
    public static final int[] themeAttrs = { android.R.attr.theme, AttrIds.theme };

    public static final int[] materialOverlayAttrs = { AttrIds.materialThemeOverlay };

    public static Context wrapWithOverlay(Context base, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        TypedArray overlayArray = base.obtainStyledAttributes(attrs, materialOverlayAttrs, defStyleAttr, defStyleRes);
        // Resource id 0 means no overlay attribute was resolved.
        int overlayId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();

        // Stops the same overlay from being wrapped twice around an already-wrapped context.
        boolean alreadyHasOverlay = base instanceof OverlayThemeWrapper &&
                                    ((OverlayThemeWrapper) base).overlayResId == overlayId;

        if (overlayId != 0 && !alreadyHasOverlay) {
            Context themeContext = new OverlayThemeWrapper(base, overlayId);

            TypedArray a = base.obtainStyledAttributes(attrs, themeAttrs);
            int themeId = a.getResourceId(0, 0);
            int appThemeId = a.getResourceId(1, 0);
            a.recycle();

            // android:theme wins over the app's theme attribute. For example, ids 0 and T give T,
            // and both 0 skips applyStyle.
            int actualThemeId = (themeId != 0) ? themeId : appThemeId;

            if (actualThemeId != 0) {
                // With force set to true, the view's theme overrides values that the overlay
                // already set.
                themeContext.getTheme().applyStyle(actualThemeId, true);
            }

            return themeContext;
        }

        return base;
    }
}
