/*
 * Reads an image's type from the stream's header bytes and then rewinds the stream, so the same
 * stream can still be decoded.
 */
package dalvivan.me.lightbookkeeping;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link ImageHeaderParser.ImageType} reader that attempts to read data from an {@link InputStream}.
 */
public class StreamImageTypeReader implements ImageTypeReader {
    public final InputStream stream;

    public StreamImageTypeReader(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public ImageHeaderParser.ImageType getImageType(ImageHeaderParser parser) throws IOException {
        ImageHeaderParser.ImageType imageType;
        try {
            imageType = parser.getType(stream);
        } finally {
            // The reset runs even when getType throws, but it needs the stream to support reset;
            // if reset itself throws, that exception replaces the one from getType.
            stream.reset();
        }
        return imageType;
    }
}
