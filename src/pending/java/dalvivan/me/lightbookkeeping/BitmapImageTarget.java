/*
 * Image target that shows a loaded resource as a bitmap in the wrapped ImageView.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageTarget extends ImageViewResourceTarget {
  public BitmapImageTarget(ImageView imageView) {
    super(imageView);
  }

  @Override
  public void setResource(Object r) {
    // Throws ClassCastException if the resource is not a Bitmap.
    Bitmap bitmap = (Bitmap)r;
    ((ImageView)view).setImageBitmap(bitmap);
  }
}
