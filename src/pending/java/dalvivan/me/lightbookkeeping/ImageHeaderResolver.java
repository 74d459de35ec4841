/*
 * Groups the header parsers, two pools and a ContentResolver into one object whose fields are
 * fixed at construction. FACTORY is a single shared ImageHeaderResolverFactory.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public class ImageHeaderResolver {
    public final CursorProvider bitmapPool;
    public final ViewLocator arrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    public static final ImageHeaderResolverFactory FACTORY = new ImageHeaderResolverFactory();


    /**
     * The parsers list is kept as the same reference that was passed in.
     */
    public ImageHeaderResolver(List<ImageHeaderParser> parsers, CursorProvider bitmapPool, ViewLocator arrayPool,
                               ContentResolver contentResolver) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
