package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Request manager that hands out ImageRequest builders typed by resource class. Bitmap and
 * drawable requests are built through asType, and loadUrl starts a drawable request from a URL
 * string. Listener options are normalized before reaching the base class.
 */
public class ImageRequestManager extends BaseRequestManager {
    public ImageRequestManager(ImageLoader glide, LifecycleSource lifecycle, ModuleProvider moduleProvider, Context context) {
        super(glide, lifecycle, moduleProvider, context);
    }

    @Override
    public ImageRequest asType(Class resTypeClass) {
        // Each call builds a new request bound to this manager and its context.
        return new ImageRequest(this.glide, this, resTypeClass, this.context);
    }

    @Override
    public ImageRequest asBitmap() {
        // Bitmap requests start from asType(Bitmap.class) and then get the shared BITMAP_OPTIONS
        // applied.
        return (ImageRequest) asType(Bitmap.class).applyOptions(BaseRequestManager.BITMAP_OPTIONS);
    }

    @Override
    public void addRequestListener(SelfBoundEntity options) {
        // Options that are already ChainedOptions pass through unchanged. Any other options are
        // merged into a new ChainedOptions, so the base class always receives that type.
        if (options instanceof ChainedOptions) {
            super.addRequestListener(options);
        } else {
            super.addRequestListener(new ChainedOptions().mergeTyped(options));
        }
    }

    public ImageRequest<Drawable> loadUrl(String url) {
        return (ImageRequest) asDrawable().load(url);
    }

    @Override
    public ImageRequest asDrawable() {
        // Only narrows the base result to ImageRequest by a cast.
        return (ImageRequest) super.asDrawable();
    }
}
