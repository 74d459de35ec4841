// Stand-in for PhotoView's tap callback (com.github.chrisbanes.photoview): x and y are the tap's
// place on the picture, from 0 to 1.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
