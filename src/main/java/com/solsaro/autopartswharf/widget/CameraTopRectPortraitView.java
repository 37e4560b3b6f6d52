package com.solsaro.autopartswharf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The VIN camera overlay for the portrait layout: the same mask and corner marks as
 * CameraTopRectView, but the frame stands upright (the phone is turned, so the plate runs along
 * the long side) and the hint is rotated beside it.
 */
public class CameraTopRectPortraitView extends CameraTopRectView {

    public CameraTopRectPortraitView(Context context) {
        super(context);
    }

    public CameraTopRectPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraTopRectPortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Upright frame: 80% of the height, centred.
     */
    @Override
    protected void computeFrame(int width, int height, RectF out) {
        float frameHeight = height * 0.8f;
        float frameWidth = Math.min(frameHeight * FRAME_RATIO, width * 0.8f);
        float left = (width - frameWidth) / 2f;
        float top = (height - frameHeight) / 2f;
        out.set(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void drawHint(Canvas canvas, RectF frame) {
        float x = frame.left - 20 * density;
        float y = frame.centerY();
        canvas.save();
        canvas.rotate(90, x, y);
        canvas.drawText(HINT, x, y, textPaint);
        canvas.restore();
    }
}
