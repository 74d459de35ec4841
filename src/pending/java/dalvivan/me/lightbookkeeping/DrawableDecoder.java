/*
 * Claims every source and wraps a Drawable source in a resource; a null source yields null, and
 * any other type fails at the cast.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.drawable.Drawable;

public class DrawableDecoder implements SourceDecoder {
    @Override
    public boolean handles(Object source, DecodeOptions options) {
        return true;
    }


    @Override
    public DecodedResource decode(Object source, int width, int height, DecodeOptions options) {
        Drawable drawable = (Drawable) source;
        return drawable != null ? new WrappedDrawableResource(drawable) : null;
    }
}
