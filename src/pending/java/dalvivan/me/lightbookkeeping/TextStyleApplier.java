/*
 * Abstract hook to apply a typeface with a flag, and to set a text size.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Typeface;

public abstract class TextStyleApplier {
    public abstract void applyTypeface(Typeface tf, boolean flag);

    public abstract void setTextSize(int size);
}
