/*
 * Converts a resource holding a ByteBufferSource into a ByteArrayResource by reading the buffer
 * held by its frame loader's source and turning it into a byte array.
 */
package dalvivan.me.lightbookkeeping;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public class ByteBufferDecoder implements ResourceTransformation<ByteBufferSource, byte[]> {
  @Override
  public Resource2<byte[]> transform(
      Resource2<ByteBufferSource> resource,
      Options options
  ) {
    ByteBufferSource h = resource.get();
    ByteBuffer data = h.state.frameLoader.source.getData();
    data = data.asReadOnlyBuffer();
    byte[] out;
    AtomicReference slice_holder = ByteBufferUtils.REFERENCE;
    ByteBufferUtils.ArraySlice slice = null;
    if (!data.isReadOnly()) {
      if (data.hasArray()) {
        slice = new ByteBufferUtils.ArraySlice(data.array(), data.arrayOffset(), data.limit());
      }
    }

    // Reuse the backing array when it covers the whole buffer, otherwise copy the bytes.
    if (slice != null && slice.offset == 0 && slice.limit == slice.array.length) {
      out = data.array();
    } else {
      // Copying through a separate view leaves the position of the source buffer untouched.
      ByteBuffer copySource = data.asReadOnlyBuffer();
      // The array is sized to the limit, and the position is reset to 0 before the bulk get, so
      // bytes 0 to limit are copied. For example, a limit of 10 gives a 10-byte array whatever the
      // current position was.
      out = new byte[copySource.limit()];
      ((Buffer) copySource).position(0);
      copySource.get(out);
    }

    return new ByteArrayResource(out);
  }
}
