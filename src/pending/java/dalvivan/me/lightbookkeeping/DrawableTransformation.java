/*
 * Applies a Glide bitmap transformation to GIF drawables. transform runs the delegate on the GIF's
 * first frame, then installs the delegate and the transformed frame on the drawable's frame loader
 * so that frames are drawn with the same transformation. The GIF resource is returned as is.
 * Equality, hashing and the disk cache key all come from the delegate alone, so wrappers around
 * equal delegates share cache keys.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;
import java.util.Objects;

public class DrawableTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> delegate;

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        delegate.updateDiskCacheKey(messageDigest);
    }

    @Override
    public Resource<GifDrawable> transform(Context context, Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable resourcePlayer = resource.get();
        BitmapPool bitmapPool = Glide.get(context).bitmapPool;
        Bitmap firstFrame = resourcePlayer.getFirstFrame();
        BitmapResource wrapped = new BitmapResource(firstFrame, bitmapPool);
        Resource<Bitmap> wrappedResource = this.delegate.transform(context, wrapped, outWidth, outHeight);
        // When the delegate returned a different resource, the temporary wrapper around the first
        // frame is recycled; when it returned the wrapper itself, the wrapper is kept because its
        // bitmap is read below as the result.
        if (!wrapped.equals(wrappedResource)) {
            wrapped.recycle();
        }

        Bitmap bitmap = wrappedResource.get();
        Transformation<Bitmap> transformation = this.delegate;
        resourcePlayer.state.frameLoader.setFrameTransformation(transformation, bitmap);
        return resource;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof DrawableTransformation) {
            DrawableTransformation otherTransformation = (DrawableTransformation) other;
            return this.delegate.equals(otherTransformation.delegate);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    public DrawableTransformation(Transformation<Bitmap> delegate) {
        // A null delegate fails here with this message instead of later in transform or equals.
        Objects.requireNonNull(delegate, "Argument must not be null");
        this.delegate = delegate;
    }
}
