/*
 * Encodes a drawable resource to a file by pulling out its Bitmap and wrapping it as a
 * BitmapResource tied to the held pool. The wrapped bitmap encoder then writes it, and that
 * encoder also makes the strategy choice unchanged.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;

public class BitmapDrawableEncoder implements ViewHolderFactory {
    public final ViewHolderFactory<Bitmap> encoder;
    public final BitmapPool sourceKey;

    public BitmapDrawableEncoder(BitmapPool bitmapPool, ViewHolderFactory<Bitmap> encoder) {
        super();
        this.sourceKey = bitmapPool;
        this.encoder = encoder;
    }

    @Override
    public EncodeStrategy createPresenter(Options options) {
        return this.encoder.createPresenter(options);
    }

    @Override
    public boolean encode(Object viewHolder, File file, Options options) {
        // The argument must be a Resource2 whose get() returns a BitmapDrawable; anything else
        // throws ClassCastException.
        return this.encoder.encode(new BitmapResource(((BitmapDrawable)
                ((Resource2) viewHolder).get()).getBitmap(), this.sourceKey), file,
                options);
    }
}
