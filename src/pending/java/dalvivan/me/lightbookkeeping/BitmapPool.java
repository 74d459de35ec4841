/*
 * Declares a Bitmap pool keyed by width, height and config, with calls to return, clear and trim
 * bitmaps.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void clear();

    void trimMemory(int level);
}
