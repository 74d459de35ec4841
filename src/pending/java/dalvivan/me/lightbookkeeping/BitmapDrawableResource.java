/*
 * Adapts a Bitmap resource into a BitmapDrawable resource. Size, recycle and initialize calls pass
 * straight to the wrapped bitmap resource. get builds a new BitmapDrawable around the wrapped
 * bitmap on every call.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.Objects;

/**
 * Wraps a bitmap resource and hands out {@link BitmapDrawable}s built from it.
 */
public final class BitmapDrawableResource implements Resource2, Initializable {
  public final Resources resources;
  public final Resource2<Bitmap> bitmapResource;

  /**
   * Returns null instead of throwing when bitmapResource is null, so callers must check for null.
   * A null resources argument still throws in the constructor.
   */
  public static Resource2<BitmapDrawable> of(Resources resources,
      Resource2<Bitmap> bitmapResource) {
    if (bitmapResource == null) {
      return null;
    }
    return new BitmapDrawableResource(resources, bitmapResource);
  }

  public BitmapDrawableResource(Resources resources, Resource2<Bitmap> bitmapResource) {
    this.resources = Objects.requireNonNull(resources, "Argument must not be null");
    this.bitmapResource = bitmapResource;
  }

  @Override public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  @Override public void initialize() {
    // Initializes the wrapped resource only if it implements Initializable; otherwise the call
    // does nothing.
    if (bitmapResource instanceof Initializable) {
      ((Initializable) bitmapResource).initialize();
    }
  }

  @Override public Object get() {
    // Each call creates a separate drawable from the stored resources and the bitmap the wrapped
    // resource returns.
    return new BitmapDrawable(resources, bitmapResource.get());
  }

  @Override public int getSize() {
    return bitmapResource.getSize();
  }

  @Override public void recycle() {
    bitmapResource.recycle();
  }
}
