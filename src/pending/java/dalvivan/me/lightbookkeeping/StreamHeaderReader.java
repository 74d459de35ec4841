/*
 * Reads an image's orientation from a stream with a Glide ImageHeaderParser, passing byteArrayPool
 * along.
 */
package dalvivan.me.lightbookkeeping;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

public class StreamHeaderReader implements OrientationReader {
    public final InputStream stream;
    public final ViewLocator byteArrayPool;

    public StreamHeaderReader(InputStream stream, ViewLocator byteArrayPool) {
        this.stream = stream;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
        int orientation;
        try {
            orientation = imageHeaderParser.getOrientation(this.stream, this.byteArrayPool);
        } finally {
            // Runs even if parsing throws, rewinding the stream to its mark so later readers start
            // at the same position; reset itself throws IOException without a valid mark.
            stream.reset();
        }
        return orientation;
    }
}
