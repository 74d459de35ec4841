/*
 * Wraps another InputStream and passes every call straight through to it. Any IOException thrown
 * by a read or skip is stored in lastException before it is rethrown. The release method clears
 * both fields and offers the instance back to a static queue, synchronizing on that queue.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class PooledExceptionCatchingStream extends InputStream {
  static {
    // Reading the table forces CharTable to be initialized first.
    char[] chars = CharTable.CHARS;
  }

  /**
   * The queue is shared by every instance, and offers lock the queue itself because ArrayDeque is
   * not thread-safe.
   */
  public static final Queue<PooledExceptionCatchingStream> POOL =
      new ArrayDeque<PooledExceptionCatchingStream>(0);

  /**
   * Only read and skip failures set this field; errors from available, close or reset are not
   * recorded.
   */
  public IOException lastException;


  public InputStream wrapped;

  @Override
  public int read(byte[] b) throws IOException {
    try {
      return wrapped.read(b);
    } catch (IOException e) {
      lastException = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    try {
      return wrapped.read(b, off, len);
    } catch (IOException e) {
      lastException = e;
      throw e;
    }
  }

  @Override
  public int read() throws IOException {
    try {
      return wrapped.read();
    } catch (IOException e) {
      lastException = e;
      throw e;
    }
  }

  @Override
  public long skip(long n) throws IOException {
    try {
      return wrapped.skip(n);
    } catch (IOException e) {
      lastException = e;
      throw e;
    }
  }

  @Override
  public int available() throws IOException {
    return wrapped.available();
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }

  @Override
  public void mark(int readlimit) {
    wrapped.mark(readlimit);
  }

  @Override
  public synchronized void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  /**
   * After release the wrapped field is null, so any stream call made before a new stream is
   * assigned throws NullPointerException.
   */
  public void release() {
    this.lastException = null;
    this.wrapped = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }
}
