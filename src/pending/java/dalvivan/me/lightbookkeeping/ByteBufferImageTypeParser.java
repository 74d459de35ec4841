/*
 * Reads an image type from the held ByteBuffer by passing it to the given Glide
 * ImageHeaderParser's getType; any IOException from the parser reaches the caller.
 */
package dalvivan.me.lightbookkeeping;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferImageTypeParser implements ImageTypeReader {

  public final ByteBuffer buffer;

  public ByteBufferImageTypeParser(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public ImageHeaderParser.ImageType getImageType(ImageHeaderParser parser) throws IOException {
    return parser.getType(buffer);
  }
}
