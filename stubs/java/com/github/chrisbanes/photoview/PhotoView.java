/* Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview): the 2.x names the app calls, on top
 * of the served PhotoView 1.2.4 (uk.co.senab.photoview), which does the zooming and hit-testing.
 * As in 2.x, an OnClickListener gets every single tap (1.2.4 swallows the touches otherwise). */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    private OnClickListener clickListener;
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
        if (listener == null && clickListener == null) {
            super.setOnPhotoTapListener((PhotoViewAttacher.OnPhotoTapListener) null);
            return;
        }
        super.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // 1.2.4 stops at a photo tap, so the click is reported here too
                if (clickListener != null) {
                    clickListener.onClick(PhotoView.this);
                }
                if (photoTapListener != null) {
                    photoTapListener.onPhotoTap(PhotoView.this, x, y);
                }
            }
        });
    }

    public void setOnMatrixChangeListener(final OnMatrixChangedListener listener) {
        if (listener == null) {
            super.setOnMatrixChangeListener((PhotoViewAttacher.OnMatrixChangedListener) null);
            return;
        }
        super.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                listener.onMatrixChanged(rect);
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
        // taps outside the photo arrive as view taps in 1.2.4
        setOnViewTapListener(l == null ? null : new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (clickListener != null) {
                    clickListener.onClick(PhotoView.this);
                }
            }
        });
        setOnPhotoTapListener(photoTapListener);
    }
}
