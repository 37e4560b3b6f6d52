/* Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview): tap on the photo. */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /** x and y are fractions (0..1) of the shown drawable's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
