/*
 * Handles double and single taps on a zoomable bill image through the shared ImageZoomController
 * held in callbackId. A double tap changes the zoom level around the tap point. A confirmed single
 * tap forwards a plain click, then hit-tests the drawn image and may open the image detail screen
 * with the adapter's images.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import dalvivan.me.bookkeeping.ui.image.BillImageDetailActivity;

public final class ImageDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final ImageZoomController callbackId;

    public ImageDoubleTapListener(ImageZoomController imageZoomController) {
        this.callbackId = imageZoomController;
    }

    /**
     * The zoom target depends on the current scale. Below minScale it goes to minScale, at or
     * above maxScale it goes back to initialScale, and anything between goes to maxScale. With min
     * 1, max 3 and initial 1, scale 1 zooms to 3, and the next double tap returns to 1.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        ImageZoomController imageZoomController = this.callbackId;
        try {
            float scale = imageZoomController.getScale();
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            if (scale < imageZoomController.minScale) {
                imageZoomController.zoomTo(imageZoomController.minScale, x, y, true);
            } else if (scale < imageZoomController.minScale || scale >= imageZoomController.maxScale) {
                imageZoomController.zoomTo(imageZoomController.initialScale, x, y, true);
            } else {
                imageZoomController.zoomTo(imageZoomController.maxScale, x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        // An ArrayIndexOutOfBoundsException from the zoom is swallowed, so the double tap is still
        // reported as consumed.
        return true;
    }

    /**
     * Returning false leaves the individual events inside a double tap unhandled here.
     */
    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Any click listener fires before the hit test, so it runs even when the tap misses the image.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        ImageZoomController imageZoomController = this.callbackId;
        ImageView imageView = imageZoomController.imageView;
        View.OnClickListener onClickListener = imageZoomController.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(imageView);
        }
        imageZoomController.cancelFling();
        Matrix matrix = imageZoomController.getDisplayMatrix();
        // displayRect is overwritten in place with the drawable's intrinsic bounds mapped through
        // the display matrix. For example, a 200x100 drawable under 2x scale and translation (10,
        // 20) maps to (10, 20, 410, 220), so a tap at (5, 50) misses and returns false.
        RectF rectF = imageZoomController.displayRect;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            rectF.set(0.0f, 0.0f, (float) drawable.getIntrinsicWidth(), (float) drawable.getIntrinsicHeight());
            matrix.mapRect(rectF);
        } else {
            rectF = null;
        }
        if (rectF == null) {
            return false;
        }
        float x = e.getX();
        float y = e.getY();
        if (!rectF.contains(x, y)) {
            return false;
        }
        rectF.width();
        rectF.height();
        ImageTapListener tapListener = imageZoomController.itemClickListener;
        // Any item listener set here must be a BillImageTapListener, or the cast fails.
        if (tapListener != null) {
            BillImageTapListener billImageTapListener = (BillImageTapListener) tapListener;
            BillImageAdapter billImageAdapter = billImageTapListener.adapter;
            BaseViewHolder baseViewHolder = billImageTapListener.holder;
            // The detail screen gets a copy of the adapter's images, the tapped item's binding
            // position and allowSelect as the download-button flag.
            Collection arrayList = new ArrayList((Collection) billImageAdapter.getImages());
            Context context = billImageAdapter.getContext();
            kotlin.Pair[] unityAdsSdkArr = new kotlin.Pair[]{new kotlin.Pair("KEY_BILL_IMAGE_POS", Integer.valueOf(baseViewHolder.getBindingAdapterPosition())), new kotlin.Pair("KEY_SHOW_DOWNLOAD_BTN", billImageAdapter.allowSelect)};
            Intent intent = new Intent(context, BillImageDetailActivity.class);
            intent.putExtras(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(unityAdsSdkArr, 2)));
            intent.putParcelableArrayListExtra("KEY_BILL_IMAGES", (ArrayList) arrayList);
            context.startActivity(intent);
        }
        return true;
    }
}
