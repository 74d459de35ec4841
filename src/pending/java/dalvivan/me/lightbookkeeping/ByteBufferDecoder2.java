/*
 * Decodes ByteBuffer sources. handles accepts every source as long as a downsampler is set. decode
 * wraps the buffer as a PooledByteBuffer and passes it to the Downsampler together with the target
 * width, height, options and EMPTY_CALLBACKS.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class ByteBufferDecoder2 implements ResourceDecoder {
  public final Downsampler downsampler;

  public ByteBufferDecoder2(Downsampler downsampler) {
    this.downsampler = downsampler;
  }

  @Override public boolean handles(Object source, Options options) {
    // Throws NullPointerException when the decoder was built with a null downsampler; in every
    // other case it returns true.
    Objects.requireNonNull(this.downsampler);
    return true;
  }

  @Override
  public Resource2 decode(Object source, int width, int height,
      Options options) throws IOException {
    AtomicReference atomicReference = ByteBufferPool.pool;
    // The source must be a ByteBuffer, or this cast throws ClassCastException.
    ByteBufferPool.PooledByteBuffer pooledByteBuffer = new ByteBufferPool.PooledByteBuffer((ByteBuffer) source);
    return this.downsampler.decode(pooledByteBuffer, width, height, options,
        Downsampler.EMPTY_CALLBACKS);
  }
}
