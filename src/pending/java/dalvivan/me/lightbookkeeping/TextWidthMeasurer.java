/*
 * Measures text width with a TextPaint set up from a FontStyle and caches the last width until it
 * is marked dirty. Setting a font, a finished typeface load or a text-size change marks the width
 * dirty and asks the Callback to invalidate, so the next measureText recomputes. The Callback is
 * held weakly, so the measurer never keeps its owner alive.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public class TextWidthMeasurer {
    public final TextPaint paint;
    public final FontLoadCallback fontCallback;
    public FontStyle font;
    public float textWidth;
    /**
     * True when textWidth is stale; it starts true, so the first measureText call always measures.
     */
    public boolean dirty;
    public WeakReference<Callback> callback;

    public TextWidthMeasurer(Callback callback) {
        paint = new TextPaint(1);

        fontCallback = new FontLoadCallback() {
            @Override
            public void applyTypeface(Typeface typeface, boolean useSystemFallback) {
                // A fallback typeface leaves both the cached width and the owner untouched.
                if (useSystemFallback) {
                    return;
                }

                dirty = true;
                Callback callback1 = TextWidthMeasurer.this.callback.get();
                if (callback1 != null) {
                    callback1.invalidate();
                }
            }

            @Override
            public void setTextSize(int textSize) {
                dirty = true;
                Callback callback1 = TextWidthMeasurer.this.callback.get();
                if (callback1 != null) {
                    callback1.invalidate();
                }
            }
        };

        dirty = true;
        this.callback = new WeakReference<>(null);

        this.callback = new WeakReference<>(callback);
    }

    public void setFont(FontStyle font, Context context) {
        // This is an identity comparison, so passing the same FontStyle again does nothing; null
        // clears the font but still notifies the callback.
        if (this.font != font) {
            this.font = font;

            if (font != null) {
                final TextPaint paint = this.paint;
                FontLoadCallback client = fontCallback;
                font.prepareFallbackFont();
                font.updateMeasureState(paint, font.fallbackFont);
                font.loadFontAsync(context, new FontCallbackWrapper(font, paint, client));

                Callback callback1 = callback.get();
                if (callback1 != null) {
                    paint.drawableState = callback1.getState();
                }

                font.updateDrawState(context, paint, fontCallback);
                dirty = true;
            }

            Callback callback = this.callback.get();
            if (callback != null) {
                callback.invalidate();
                callback.onStateChange(callback.getState());
            }

        }
    }

    public float measureText(String text) {

        // While the width is clean, the last measured width is returned for any argument, even
        // different text.
        if (!dirty) {
            return textWidth;
        }

        // Null text measures as 0, and that 0 is cached like any other width.
        float v = (text == null ? 0.0f : paint.measureText((CharSequence) text, 0, text.length()));

        textWidth = v;
        dirty = false;

        return v;
    }

    public interface Callback {
        void invalidate();

        boolean onStateChange(int[] state);

        int[] getState();
    }
}
