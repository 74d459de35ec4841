/*
 * Accepts a stream only when GIF animation is not disabled in the options and the header parsers
 * identify the data as GIF. Decoding reads the whole stream into memory and passes the bytes to
 * the wrapped ByteBuffer decoder, which does the actual GIF work.
 */
package dalvivan.me.lightbookkeeping;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * An ImageDecoder that verifies that an InputStream contains GIF data and obtains a byte array
 * from the InputStream, which it then passes to the ByteBuffer decoder to decode.
 */
public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
  public final List<ImageHeaderParser> parsers;
  public final ViewLocator arrayPool;
  public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;

  public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder,
      ViewLocator arrayPool) {
    this.parsers = parsers;
    this.byteBufferDecoder = byteBufferDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean handles(InputStream source,
      Options options) throws IOException {
    // The && short-circuits, so the header parsers never read the stream when animation is
    // disabled.
    return !options.getValue(GifOptions.disableAnimation)
        && DialogUtils.getImageType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public Resource2<GifDrawable> decode(InputStream source, int width, int height, Options options)
      throws IOException {
    byte[] data = inputStreamToBytes(source);
    // A read failure yields null bytes, and null is returned without calling the wrapped decoder.
    return data != null ? byteBufferDecoder.decode(ByteBuffer.wrap(data), width, height, options) : null;
  }

  private static byte[] inputStreamToBytes(InputStream is) {
    // Reads go in 16 KiB chunks. The output buffer starts at that size and grows for larger
    // streams.
    final int bufferSize = 16384;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
    try {
      int nRead;
      byte[] data = new byte[bufferSize];
      // read returns -1 at end of stream, and only the nRead bytes actually filled are copied on
      // each pass.
      while ((nRead = is.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }
      buffer.flush();
    } catch (IOException e) {
      // The warning is logged only when WARN is enabled for this tag. Any partial data already
      // read is discarded.
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      return null;
    }
    return buffer.toByteArray();
  }
}
