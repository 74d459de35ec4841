/*
 * Turns animated WebP data, and on Android S and later animated AVIF data, into animated drawables
 * for Glide-style decoding. The two SourceDecoder classes share one outer instance that holds the
 * header parsers and a buffer pool. handles() sniffs the header to accept or reject a source.
 * decode() builds an ImageDecoder source from a ByteBuffer and passes it to decodeDrawable; the
 * stream variant first reads the whole stream into a buffer. The result is wrapped so callers can
 * size it for caching and stop it on release.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Decodes {@link android.graphics.drawable.AnimatedImageDrawable} from {@link InputStream} and {@link
 * ByteBuffer} sources on API 28+.
 */
@RequiresApi(28)
public final class AnimatedImageDecoder {
    /**
     * Header parsers used by ImageHeaderParserUtils to identify the image type; both nested
     * decoders read them through their shared outer instance.
     */
    public final ArrayList<ImageHeaderParser> parsers;
    /**
     * Supplies scratch byte arrays only to stream header sniffing; the ByteBuffer path does not
     * use it.
     */
    public final BufferPool byteArrayPool;

    public AnimatedImageDecoder(ArrayList<ImageHeaderParser> parsers, BufferPool byteArrayPool) {
        this.parsers = parsers;
        this.byteArrayPool = byteArrayPool;
    }

    /**
     * ImageDecoder chooses the drawable class from the data, and SizeOverrideListener receives the
     * requested size and options to shape the decode. Any result that is not an
     * AnimatedImageDrawable, such as a drawable for a still image, is turned into an IOException
     * instead of being returned.
     */
    public static AnimatedImageDrawableResource decodeDrawable(
            @NonNull ImageDecoder.Source source,
            final int requestedWidth,
            final int requestedHeight,
            @NonNull final DecodeOptions options)
            throws IOException {
        Drawable result =
                ImageDecoder.decodeDrawable(
                        source,
                        new SizeOverrideListener(requestedWidth, requestedHeight, options));
        if (result instanceof AnimatedImageDrawable) {
            return new AnimatedImageDrawableResource((AnimatedImageDrawable) result);
        } else {
            throw new IOException(
                    "Received unexpected drawable type for animated image, failing: " + result);
        }
    }

    /** Decodes {@link AnimatedImageDrawable} from {@link ByteBuffer ByteBuffers}. */
    public static final class ByteBufferAnimatedDecoder implements SourceDecoder {
        public final AnimatedImageDecoder decoder;

        public ByteBufferAnimatedDecoder(AnimatedImageDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public final boolean handles(@NonNull Object source, @NonNull DecodeOptions options)
                throws IOException {
            // The cast assumes only ByteBuffer sources reach this decoder; any other source type
            // throws ClassCastException here.
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(
                    this.decoder.parsers, (ByteBuffer) source);
            // Animated WebP is accepted on every supported level, but animated AVIF only from API
            // S upward. For example, animated AVIF data on API 30 returns false, and so does a
            // still WebP.
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }

        @Override
        public final DecodedResource decode(
                @NonNull Object source, int width, int height, @NonNull DecodeOptions options)
                throws IOException {
            ImageDecoder.Source byteBufferSource = ImageDecoder.createSource((ByteBuffer) source);
            // decode does not re-check the header, so a source it cannot animate fails inside
            // decodeDrawable with an IOException.
            return AnimatedImageDecoder.decodeDrawable(byteBufferSource, width, height, options);
        }
    }

    /** Decodes {@link AnimatedImageDrawable AnimatedImageDrawables} from {@link InputStream}. */
    public static final class StreamAnimatedDecoder implements SourceDecoder {
        public final AnimatedImageDecoder decoder;

        public StreamAnimatedDecoder(AnimatedImageDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public final boolean handles(@NonNull Object source, @NonNull DecodeOptions options)
                throws IOException {
            // The stream header is read with help from the shared pool, and decode reads the same
            // stream afterwards.
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(
                    this.decoder.parsers, (InputStream) source, this.decoder.byteArrayPool);
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }

        @Override
        public final DecodedResource decode(
                @NonNull Object source, int width, int height, @NonNull DecodeOptions options)
                throws IOException {
            // The whole stream is read into memory so ImageDecoder can take a ByteBuffer source,
            // so memory use grows with the full encoded size of the animation.
            ByteBuffer byteBuffer = StreamUtils.toByteBuffer((InputStream) source);
            ImageDecoder.Source byteBufferSource = ImageDecoder.createSource(byteBuffer);
            return AnimatedImageDecoder.decodeDrawable(byteBufferSource, width, height, options);
        }
    }

    /**
     * Wraps an {@link AnimatedImageDrawable} as a decoded resource.
     */
    public static final class AnimatedImageDrawableResource implements DecodedResource {
        @NonNull
        public final AnimatedImageDrawable drawable;

        public AnimatedImageDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @NonNull
        @Override
        public final Class<Drawable> getResourceClass() {
            // Reports plain Drawable rather than AnimatedImageDrawable, so consumers treat the
            // resource as an ordinary Drawable.
            return Drawable.class;
        }

        @NonNull
        @Override
        public final Object get() {
            return drawable;
        }

        /**
         * Estimated size: intrinsic pixel count times ARGB_8888 bytes per pixel, counted twice.
         */
        @Override
        public final int getSize() {
            int bytesPerPixel =
                    BitmapUtils.getBytesPerPixel(Bitmap.Config.ARGB_8888);
            int sizeInPixels = drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight();
            // Example: a 100x50 drawable has 5,000 pixels; at 4 bytes per ARGB_8888 pixel that is
            // 20,000, doubled to 40,000.
            return 2 * bytesPerPixel * sizeInPixels;
        }

        @Override
        public final void recycle() {
            // Stops playback and drops registered animation callbacks, so a released resource no
            // longer animates or notifies anyone.
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }
}
