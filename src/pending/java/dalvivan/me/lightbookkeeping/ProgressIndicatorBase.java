/*
 * Reads the base progress-indicator style attributes once at construction into public fields:
 * track thickness and corner radius in pixels, show and hide animation behaviours, indicator
 * colors and a track color. Theme and attribute checks run before the TypedArray is obtained, and
 * the array is recycled at the end. Subclasses supply onAttributesChanged.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

public abstract class ProgressIndicatorBase {

    public int[] indicatorColors = new int[0];
    @Px
    public int trackThickness;
    @Px
    public int trackCornerRadius;
    public int showAnimationBehavior;
    public int hideAnimationBehavior;
    public int trackColor;

    public ProgressIndicatorBase(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int defaultTrackThickness =
                context.getResources().getDimensionPixelSize(Dimens.mtrl_progress_track_thickness);

        int[] styleable = Styleables.BaseProgressIndicator;
        int[] textAppearanceResIds = new int[0];
        ThemeChecks.checkTheme(context, attrs, defStyleAttr, defStyleRes);
        ThemeChecks.checkAttributes(
                context, attrs, styleable, defStyleAttr, defStyleRes, textAppearanceResIds);

        // Loads the default styles.
        TypedArray a = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);

        trackThickness =
                CommonUtils.getDimensionPixelSize(
                        context, a, Styleables.BaseProgressIndicator_trackThickness, defaultTrackThickness);
        // The corner radius is capped at half the thickness. A 10 px track with a requested 8 px
        // radius gets 5 px, and a 7 px track caps at 3 px through integer division.
        trackCornerRadius =
                Math.min(
                        CommonUtils.getDimensionPixelSize(
                                context, a, Styleables.BaseProgressIndicator_trackCornerRadius, 0),
                        trackThickness / 2);

        showAnimationBehavior = a.getInt(Styleables.BaseProgressIndicator_showAnimationBehavior, 0);
        hideAnimationBehavior = a.getInt(Styleables.BaseProgressIndicator_hideAnimationBehavior, 0);

        int primaryColor = Styleables.BaseProgressIndicator_indicatorColor;
        // There are three cases. With no value, the theme's colorPrimary becomes the only color. A
        // direct color value becomes a one-element array. A resource reference is loaded as an int
        // array of colors.
        if (!a.hasValue(primaryColor)) {
            int defaultIndicatorColor = CommonUtils.resolveColor(context, Attrs.colorPrimary, -1);
            indicatorColors = new int[] {defaultIndicatorColor};
        } else if (a.peekValue(primaryColor).type != TypedValue.TYPE_REFERENCE) {
            indicatorColors = new int[] {a.getColor(primaryColor, -1)};
        } else {
            indicatorColors = context.getResources().getIntArray(a.getResourceId(primaryColor, -1));
            // An empty array from the referenced resource is rejected, because the track color
            // below reads indicatorColors[0].
            if (indicatorColors.length == 0) {
                throw new IllegalArgumentException(
                        "indicatorColors cannot be empty when " + "indicatorColor" + " is not used.");
            }
        }

        if (a.hasValue(Styleables.BaseProgressIndicator_trackColor)) {
            trackColor = a.getColor(Styleables.BaseProgressIndicator_trackColor, -1);
        } else {
            // If the track color is not set, use indicator color at disabled alpha.
            int trackColor = indicatorColors[0];
            TypedArray disabledParams =
                    context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.disabledAlpha});
            // Falls back to 0.2 when the theme does not supply disabledAlpha.
            float disabledAlpha = disabledParams.getFloat(0, 0.2F);
            disabledParams.recycle();

            // Example: with disabledAlpha 0.38, the alpha is (int)(255 * 0.38) = (int)96.9 = 96,
            // applied to the first indicator color.
            this.trackColor = CommonUtils.withAlpha(trackColor, (int) (255 * disabledAlpha));
        }

        a.recycle();
    }

    public abstract void onAttributesChanged();
}
