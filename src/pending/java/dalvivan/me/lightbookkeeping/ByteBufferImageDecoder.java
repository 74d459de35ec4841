/*
 * Resource decoder for in-memory image bytes. It wraps the ByteBuffer in an
 * android.graphics.ImageDecoder source and hands that to a shared loader object along with the
 * requested size and options.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ResourceDecoder<ByteBuffer> {

    public final BitmapLoaderTarget downsampler;
    @Override
    public boolean handles(ByteBuffer source, Options options) {
        // Accepts every buffer, so unsupported data only shows up as a failure inside decode.
        return true;
    }

    @Override
    public DecodedResource decode(ByteBuffer source, int width, int height, Options options) throws IOException {
        ImageDecoder.Source src = ImageDecoder.createSource(source);
        return this.downsampler.decode(src, width, height, options);
    }

    public ByteBufferImageDecoder() {
        this.downsampler = new BitmapLoaderTarget();
    }
}
