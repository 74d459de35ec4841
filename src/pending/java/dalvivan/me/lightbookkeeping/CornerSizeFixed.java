/*
 * Corner size that ignores the bounds and always returns the float given to its constructor.
 * Equality and the hash depend only on that value.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.RectF;

import java.util.Arrays;

/** A {@link CornerSize} that always returns the same value set. */
public final class CornerSizeFixed implements CornerSize {

  public final float size;

  public CornerSizeFixed(float size) {
    this.size = size;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The instanceof check also rejects null.
    if (!(o instanceof CornerSizeFixed)) {
      return false;
    }
    CornerSizeFixed that = (CornerSizeFixed) o;
    return size == that.size;
  }

  @Override
  public int hashCode() {
    // The float is boxed and hashed as a one-element array.
    return Arrays.hashCode(new Object[] {size});
  }
}
