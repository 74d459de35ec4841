/*
 * Linear progress indicator view that runs theme and attribute checks before reading its styled
 * attributes, using linearProgressIndicatorStyle and LinearProgressIndicator.ooODOOo0DO as
 * defaults. It reads the indeterminate animation type (default 1) and the direction (default 0)
 * into fields. It then validates the combined settings and derives reversed from the direction.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LinearIndicator extends ProgressIndicatorBase {
    public int indeterminateAnimationType;
    public int indicatorDirection;
    public boolean reversed;

    public LinearIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, AttrRes.linearProgressIndicatorStyle, LinearProgressIndicator.ooODOOo0DO);
        int[] styleable = StyleableRes.LinearProgressIndicator;
        ThemeChecks.checkTheme(context, attrs, AttrRes.linearProgressIndicatorStyle, LinearProgressIndicator.ooODOOo0DO);
        ThemeChecks.checkAttributes(context, attrs, styleable, AttrRes.linearProgressIndicatorStyle, LinearProgressIndicator.ooODOOo0DO, new int[0]);
        TypedArray a = context.obtainStyledAttributes(attrs, styleable, AttrRes.linearProgressIndicatorStyle, LinearProgressIndicator.ooODOOo0DO);
        this.indeterminateAnimationType = a.getInt(StyleableRes.LinearProgressIndicator_indeterminateAnimationType, 1);
        this.indicatorDirection = a.getInt(StyleableRes.LinearProgressIndicator_indicatorDirectionLinear, 0);
        // Both values are copied into fields before the TypedArray is recycled, since it must not
        // be read afterwards.
        a.recycle();
        // Validation runs only after both attributes are read, and it also uses trackCornerRadius
        // and indicatorColors, which the base constructor has already set.
        this.onAttributesChanged();
        // Only direction value 1 counts as reversed, and any other value leaves it false.
        this.reversed = this.indicatorDirection == 1;
    }

    @Override
    public void onAttributesChanged() {
        // Only animation type 0 is checked: it rejects any positive track corner radius, and with
        // no rounding it still needs at least three indicator colours.
        if (this.indeterminateAnimationType == 0 && this.trackCornerRadius > 0) {
            throw new IllegalArgumentException("Rounded corners are not supported in contiguous indeterminate animation.");
        } else if (this.indeterminateAnimationType == 0 && this.indicatorColors.length < 3) {
            throw new IllegalArgumentException("Contiguous indeterminate animation must be used with 3 or more indicator colors.");
        }
    }
}
