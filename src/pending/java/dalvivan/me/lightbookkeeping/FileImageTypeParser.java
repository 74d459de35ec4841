/*
 * Reads an image's orientation from a file descriptor. It rewinds the descriptor, wraps it in a
 * buffered stream backed by the shared array pool, and lets the given header parser read from that
 * stream. It then closes the stream and rewinds again, whether parsing succeeded or threw.
 */
package dalvivan.me.lightbookkeeping;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

public class FileImageTypeParser implements OrientationReader {
  public final ParcelFileDescriptorRewinder rewinder;
  public final ViewLocator arrayPool;

  public FileImageTypeParser(ParcelFileDescriptorRewinder rewinder, ViewLocator arrayPool) {
    this.rewinder = rewinder;
    this.arrayPool = arrayPool;
  }

  @Override
  public int getOrientation(ImageHeaderParser parser) throws IOException {
    RecyclableBufferedStream is = null;
    try {
      is = new RecyclableBufferedStream(
              new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
      return parser.getOrientation(is, arrayPool);
    } finally {
      // Close errors are swallowed so they cannot replace the parser's result or its exception.
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          // Ignored.
        }
      }
      rewinder.rewindAndGet(); // Rewind so the descriptor can be read again.
    }
  }
}
