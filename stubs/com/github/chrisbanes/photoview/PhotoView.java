// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves: an
// ImageView that zooms on a double tap (fit, then 3x around the tap, then back) and reports a
// single tap on the picture to its OnPhotoTapListener with the tap's place relative to the picture;
// setOnDoubleTapListener puts the caller's tap handling in place of both.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private OnPhotoTapListener photoTapListener;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(getScaleX() < MAX_SCALE ? MAX_SCALE : 1f, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Drawable drawable = getDrawable();
                if (photoTapListener == null || drawable == null) {
                    return performClick();
                }
                RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                getImageMatrix().mapRect(rect);
                rect.offset(getPaddingLeft(), getPaddingTop());
                if (!rect.contains(e.getX(), e.getY())) {
                    return performClick();
                }
                photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /** Puts another double-tap and single-tap handling in place of the default one. */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        detector.setOnDoubleTapListener(listener);
    }

    /** Zooms the picture to scale around (focalX, focalY) of the view. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        setPivotX(focalX);
        setPivotY(focalY);
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /** The zoom of the picture: 1 fitted, 3 zoomed in. */
    public float getScale() {
        return getScaleX();
    }
}
