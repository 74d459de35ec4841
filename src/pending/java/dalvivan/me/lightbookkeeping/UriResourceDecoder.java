/*
 * Decodes android.resource URIs into bitmap resources. handles accepts only that scheme. decode
 * loads the drawable through the URI loader, then converts it at the requested width and height
 * using the bitmap pool.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UriResourceDecoder implements ResourceDecoder {

    public final UriLoader uriLoader;
    public final BitmapPool bitmapPool;

    public UriResourceDecoder(UriLoader uriLoader, BitmapPool bitmapPool) {
        this.uriLoader = uriLoader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull Object source, Options options) {
        // The source must be a Uri; any other type fails the cast.
        Uri uri = (Uri) source;
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme());
    }

    @Nullable
    @Override
    public Resource2 decode(Object source, int width, int height, Options options) {
        Uri uri = (Uri) source;
        Resource2 resource = uriLoader.loadFromUri(uri);
        // A null load gives null; otherwise the loaded resource is cast to DrawableResource before
        // conversion.
        return resource == null ? null : BitmapConverter.convert(bitmapPool, (Drawable) ((DrawableResource) resource).get(), width, height);
    }
}
