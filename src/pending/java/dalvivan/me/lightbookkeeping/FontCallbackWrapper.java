/*
 * Wraps another FontCallback so that a resolved typeface is applied to a TextPaint before the call
 * is passed on; size changes pass straight through.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Typeface;
import android.text.TextPaint;

public class FontCallbackWrapper extends FontCallback {
    public final TextStyle typefaceApplier;

    public final TextPaint paint;

    public final FontCallback delegate;

    public FontCallbackWrapper(
            TextStyle typefaceApplier,
            TextPaint paint,
            FontCallback delegate) {
        this.typefaceApplier = typefaceApplier;
        this.paint = paint;
        this.delegate = delegate;
    }

    @Override
    public void setTextSize(int size) {
        delegate.setTextSize(size);
    }

    @Override
    public void applyTypeface(Typeface typeface, boolean fontResolved) {
        // The paint is updated before delegating, so it already holds the typeface when the
        // delegate runs.
        typefaceApplier.applyToPaint(paint, typeface);
        delegate.applyTypeface(typeface, fontResolved);
    }
}
