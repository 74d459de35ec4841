/*
 * Decodes images from a ParcelFileDescriptor. It wraps the descriptor in a file-descriptor image
 * source built from the downsampler's own parsers and rewinder, then lets the downsampler produce
 * a resource at the requested size in its default format.
 */
package dalvivan.me.lightbookkeeping;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileDescriptorDecoder implements ResourceDecoder {
    public final Downsampler downsampler;

    @Override
    public boolean canDecode(Object source, Options options)
    {
        // every file descriptor is accepted
        return true;
    }

    @Override
    public Resource2 decode(Object source, int width, int height, Options options) throws IOException {
        return this.downsampler.decode(new ImageSource.FileDescriptorImageSource((ParcelFileDescriptor) source, this.downsampler.parsers, this.downsampler.rewinder), width, height, options, Downsampler.DEFAULT_FORMAT);
    }

    public ParcelFileDescriptorDecoder(Downsampler downsampler) {
        super();
        this.downsampler = downsampler;
    }
}
