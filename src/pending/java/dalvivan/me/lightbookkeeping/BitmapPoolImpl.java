/*
 * Bitmap store that keeps nothing. put recycles the bitmap at once, both getters allocate a new
 * bitmap on every call, and trimming or clearing has no state to touch.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Bitmap;

public class BitmapPoolImpl implements BitmapStore {
   @Override
   public void put(Bitmap bitmap) {
      // After this the bitmap is recycled and the caller must not use it.
      bitmap.recycle();
   }

   @Override
   public Bitmap get(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   public Bitmap getDirty(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   public void trimMemory(int level) {
   }

   @Override
   public void clear() {
   }

   public BitmapPoolImpl() {
   }
}
