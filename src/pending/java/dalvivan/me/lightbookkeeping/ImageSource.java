/*
 * Provides one image input, either a ParcelFileDescriptor or an InputStream, through four
 * operations. Orientation and image type are read through a list of Glide ImageHeaderParsers, a
 * Bitmap is decoded with BitmapFactory, and close ends use of the source. The descriptor variant
 * rewinds before decoding; the stream variant reads through a single StreamDataFetcher whose
 * buffered stream is capped on close.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

public interface ImageSource {
    int getOrientation() throws IOException;

    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    void close();

    final class FileDescriptorImageSource implements ImageSource {
        public final ParcelFileDescriptorRewinder rewinder;
        public final ViewLocator arrayPool;
        public final List<ImageHeaderParser> parsers;

        public FileDescriptorImageSource(
                ParcelFileDescriptor parcelFileDescriptor,
                List<ImageHeaderParser> parsers,
                ViewLocator jobQueue) {
            // The pool and the parser list are both null-checked before the rewinder is built, so
            // a null argument fails at construction rather than at first use.
            this.arrayPool = Objects.requireNonNull(jobQueue, "Argument must not be null");
            this.parsers = Objects.requireNonNull(parsers, "Argument must not be null");
            rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public int getOrientation() throws IOException {
            // Each call wraps the shared rewinder and pool in a new reader.
            return DialogUtils.getOrientationWithReader(parsers, new FileImageTypeParser(rewinder, arrayPool));
        }

        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            // rewindAndGet runs before decoding so that the decode starts from the beginning of
            // the descriptor even after header reads have moved its position.
            return BitmapFactory.decodeFileDescriptor(rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return DialogUtils.getTypeWithReader(
                    parsers, new FileDescriptorTypeReader(rewinder, arrayPool));
        }

        /**
         * Nothing is released here, so the descriptor is left open for the caller.
         */
        @Override
        public void close() {
            // Do nothing.
        }
    }

    final class InputStreamImageSource implements ImageSource {
        public final StreamDataFetcher reader;
        public final ViewLocator arrayPool;
        public final List<ImageHeaderParser> parsers;

        public InputStreamImageSource(
                InputStream is, List<ImageHeaderParser> parsers, ViewLocator jobQueue) {
            this.arrayPool = Objects.requireNonNull(jobQueue, "Argument must not be null");
            this.parsers = Objects.requireNonNull(parsers, "Argument must not be null");
            // One fetcher serves every call, so orientation, type and decode reads all come from
            // the same buffered stream.
            this.reader = new StreamDataFetcher(is, arrayPool);
        }

        @Override
        public int getOrientation() throws IOException {
            return DialogUtils.getOrientationFromStream(
                    parsers, reader.get(), arrayPool);
        }

        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) {
            return BitmapFactory.decodeStream(reader.get(), null, options);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return DialogUtils.getTypeFromStream(parsers, reader.get(), arrayPool);
        }

        @Override
        public void close() {
            // Limit the mark to the current buffer size so the buffer stops growing.
            BufferedImageStream stream = reader.bufferedStream;
            // The limit is written while holding the stream's own monitor, the same lock used by
            // any other code that synchronizes on that stream.
            synchronized (stream) {
                stream.markLimit = stream.buffer.length;
            }
        }
    }
}
