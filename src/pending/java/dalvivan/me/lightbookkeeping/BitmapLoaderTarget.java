/*
 * Bitmap BaseTarget that creates its own BitmapPoolImpl for each instance.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Bitmap;

public final class BitmapLoaderTarget extends BaseTarget<Bitmap> {
    public final BitmapPool transformer = new BitmapPoolImpl();
}
