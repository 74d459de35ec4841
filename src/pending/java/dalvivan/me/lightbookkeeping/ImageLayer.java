/*
 * Draws a bitmap image layer of an animation, finding the bitmap by the layer's reference id and
 * scaling it by the device density. getBitmap finds or rebuilds the drawable's shared
 * ImageAssetManager, then returns a cached bitmap or loads one from a delegate, a base64 data URI
 * or the assets folder, caching what it loads. drawLayer and getBounds both call getBitmap, so
 * when no bitmap is found nothing is drawn and the base bounds stand. A color filter set through
 * addValueCallback is applied on each draw.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/** A layer that draws a bitmap image asset. */
public class ImageLayer extends BaseLayer {
    /**
     * Shared paint: drawLayer sets its alpha on every draw, but sets its color filter only while
     * colorFilterAnimation is set.
     */
    public final Paint paint = new LPaint(3);
    public final Rect src = new Rect();
    public final Rect dst = new Rect();
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public ImageLayer(LottieDrawable animatable, AnimationComposition layerModel) {
        super(animatable, layerModel);
    }

    @Override public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        float scale = DensityUtils.getScale();
        paint.setAlpha(parentAlpha);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        canvas.save();
        // Drawing happens in the parent's coordinate space, and the save/restore pair keeps this
        // concat from affecting later drawing.
        canvas.concat(parentMatrix);
        src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The whole bitmap (src) is stretched into dst scaled by density; for example, a 100x50
        // bitmap at scale 2 draws into 200x100, with each side truncated to an int.
        dst.set(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        canvas.drawBitmap(bitmap, src, dst, paint);
        canvas.restore();
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        transform.applyValueCallback(property, callback);
        // Only the color filter property changes this layer's own state; a null callback removes
        // the filter animation, so later draws stop setting a filter.
        if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new CallbackValue<>(callback, null);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // When a bitmap is found, the base bounds are replaced by the density-scaled bitmap
        // rectangle mapped through boundsMatrix.
        super.getBounds(outBounds, parentMatrix, applyParents);

        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            float scale = DensityUtils.getScale();
            outBounds.set(0, 0, bitmap.getWidth() * scale, bitmap.getHeight() * DensityUtils.getScale());
            boundsMatrix.mapRect(outBounds);
        }
    }

    public final Bitmap getBitmap() {
        String refId = layerModel.refId;
        LottieDrawable lottieDrawable = this.lottieDrawable;
        ImageAssetManager imageAssetManager = null;

        // The following lazily initializes an ImageAssetManager if necessary.
        // BEGIN: ImageAssetManager acquisition
        if (lottieDrawable.getCallback() == null) {
            // Without a Drawable.Callback no manager is reused or created, and getBitmap returns
            // null.
            imageAssetManager = null;
        } else {
            imageAssetManager = lottieDrawable.imageAssetManager;
            if (imageAssetManager != null) {
                Drawable.Callback callback = lottieDrawable.getCallback();
                Context context = null;
                if (callback != null && callback instanceof View) {
                    View view = (View) callback;
                    context = view.getContext();
                }
                // The cached manager is dropped when its context differs from the host view's, so
                // the drawable gets a fresh manager for the new context.
                boolean drawableContextSame = (context == null && imageAssetManager.context == null) || imageAssetManager.context.equals(context);
                if (!drawableContextSame) {
                    lottieDrawable.imageAssetManager = null;
                }
            }

            if (lottieDrawable.imageAssetManager == null) {
                // Built from the drawable's callback, images folder, delegate and the
                // composition's image map, then stored on the drawable for later calls.
                lottieDrawable.imageAssetManager = new ImageAssetManager(lottieDrawable.getCallback(), lottieDrawable.imageAssetsFolder, lottieDrawable.imageAssetDelegate, lottieDrawable.composition.images);
            }
            imageAssetManager = lottieDrawable.imageAssetManager;
        }
        // END: ImageAssetManager acquisition

        if (imageAssetManager == null) {
            return null;
        }
        // An unknown refId yields null, so the layer draws nothing.
        LottieImageAsset imageAsset = imageAssetManager.imageAssets.get(refId);
        if (imageAsset == null) {
            return null;
        }

        Bitmap bitmap = imageAsset.bitmap;

        Bitmap ret = null;

        // A bitmap already held by the asset is returned as is, with no reload.
        if (bitmap != null) {
            ret = bitmap;
        } else {
            // If no external bitmap loader provided, load the local image
            ImageAssetDelegate delegate = imageAssetManager.delegate;
            if (delegate != null) {
                // A null from the delegate is not cached, so the next call asks the delegate
                // again.
                bitmap = delegate.fetchBitmap(imageAsset);
                if (bitmap != null) {
                    imageAssetManager.putBitmap(refId, bitmap);
                }
                ret = bitmap;
            } else {
                String fileName = imageAsset.fileName;

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inScaled = true;
                // Declares the source density as 160 dpi, Android's baseline density, with scaling
                // enabled.
                opts.inDensity = 160;

                // Requires a data: prefix and a base64, marker after the start; the payload is the
                // text after the first comma.
                if (fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
                    // Contents look like a base 64 data URI.
                    byte[] data;
                    try {
                        data = Base64.decode(fileName.substring(fileName.indexOf(',') + 1), Base64.DEFAULT);
                    } catch (IllegalArgumentException e) {
                        // Malformed base64 is logged once, and the call returns null without
                        // caching anything.
                        LottieLog.warnOnceWithCause("data URL did not have correct base64 format.", e);
                        return null;
                    }
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                    imageAssetManager.putBitmap(refId, bitmap);
                    ret = bitmap;
                } else {
                    InputStream inputStream;
                    try {
                        // An empty images folder raises IllegalStateException, which reaches the
                        // caller because only IOException is caught here.
                        if (TextUtils.isEmpty(imageAssetManager.imagesFolder)) {
                            throw new IllegalStateException("You must set an images folder before loading an image. Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder");
                        }
                        // Folder and file name are joined with no separator, so imagesFolder must
                        // end with its own slash.
                        inputStream = imageAssetManager.context.getAssets().open(imageAssetManager.imagesFolder + fileName);
                    } catch (IOException e) {
                        LottieLog.warnOnceWithCause("Unable to open asset.", e);
                        bitmap = null;
                        return bitmap;
                    }

                    try {
                        // The stream is closed in the finally block whether decoding succeeds or
                        // throws.
                        bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
                    } catch (IllegalArgumentException e) {
                        LottieLog.warnOnceWithCause("Unable to decode image.", e);
                        bitmap = null;
                        return bitmap;
                    } finally {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }

                    // The decoded bitmap is resized to the asset's declared width and height
                    // before it is cached.
                    bitmap = DensityUtils.resize(bitmap, imageAsset.width, imageAsset.height);
                    imageAssetManager.putBitmap(refId, bitmap);
                    ret = bitmap;
                }
            }
        }

        return ret;
    }
}
