/*
 * Converts a bitmap resource handle into a BitmapDrawable handle by passing it to
 * LazyDrawableResource with the Resources given at construction. The options argument is ignored.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BitmapToDrawableTranscoder implements ResourceConverter<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapToDrawableTranscoder(Resources resources) {
        this.resources = resources;
    }

    @Override
    public ResourceHandle<BitmapDrawable> convert(ResourceHandle<Bitmap> resource, TranscodeOptions options) {
        return LazyDrawableResource.obtain(this.resources, resource);
    }
}
