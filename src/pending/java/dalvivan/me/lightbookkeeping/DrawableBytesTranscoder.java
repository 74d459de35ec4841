/*
 * Converts a drawable resource to bytes based on its runtime type. A bitmap drawable is wrapped as
 * a pool-backed bitmap resource and handed to the bitmap transcoder, a GIF drawable goes to the
 * GIF transcoder, and any other drawable yields null.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool,
                                   ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
                                   ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource2<byte[]> transform(Resource2<Drawable> resource, Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            var bitmapResource =
                    BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapTranscoder.transform(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // The raw double cast is needed because Resource2<Drawable> cannot be cast straight to
            // Resource2<GifDrawable>; the instanceof check above guarantees the held drawable's
            // type.
            return gifTranscoder.transform((Resource2<GifDrawable>) (Resource2) resource, options);
        }
        // Callers must handle null for drawables that are neither bitmaps nor GIFs.
        return null;
    }
}
