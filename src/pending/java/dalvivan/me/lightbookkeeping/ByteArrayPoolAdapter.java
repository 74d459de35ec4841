package dalvivan.me.lightbookkeeping;

/** Supplies byte arrays for a {@link FrameDecoder}, taken from the array pool when one is set. */
public final class ByteArrayPoolAdapter implements FrameDecoder.BufferProvider {
  public final BitmapReusePool pool;
  public final ViewLocator arrayPool;

  public ByteArrayPoolAdapter(BitmapReusePool pool, ViewLocator arrayPool) {
    this.pool = pool;
    this.arrayPool = arrayPool;
  }

  /**
   * With no array pool set, a fresh array of exactly size bytes is made. The pool field is not
   * read here.
   */
  public byte[] getBuffer(int size) {
    ViewLocator locator = arrayPool;
    if (locator == null) {
      return new byte[size];
    }
    return locator.findView(size, byte[].class);
  }

}
