/*
 * When called, loads a font from a source with the given style and caches the resulting typeface
 * under its key.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.Typeface;

import java.util.concurrent.Callable;

public class TypefaceLoader implements Callable {
    public final Context context;
    public final String fontKey;
    public final FontSource fontSource;
    public final int style;

    public TypefaceLoader(Context context2, FontSource fontSource, int i, String str) {
        this.context = context2;
        this.fontSource = fontSource;
        this.style = i;
        this.fontKey = str;
    }

    @Override
    public FontRecords.FontRequestResult call() {
        FontRecords.FontRequestResult result = FontRecords.requestFont(this.context, this.fontSource, this.style);
        Typeface typeface = result.typeface;
        // A failed request yields a null typeface. Nothing is cached then, but the result is still
        // returned for the caller to inspect.
        if (typeface != null) {
            FontRecords.typefaceCache.put(this.fontKey, typeface);
        }
        return result;
    }
}
