/*
 * Draws a camera overlay: a translucent mask over everything outside a centred rectangle, short
 * strokes at its four corners, and a hint text. Each onDraw recomputes the rectangle through
 * computeFrame into the shared frame field, then paints the mask, the corners and drawHint in that
 * order. Subclasses override computeFrame and drawHint to change the frame's shape and where the
 * hint goes. Paints are set up once in the constructor and reused on every draw.
 */
package com.solsaro.autopartswharf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tenlanes.thinktankyoung.R;

/**
 * The VIN camera overlay (landscape): the preview is dimmed outside a centred, long and low frame
 * that the VIN plate should fill, with corner marks and a hint under the frame.
 */
public class CameraTopRectView extends View {

    protected static final String HINT = "请将车架号置于框内";
    /** Frame height / width for the landscape frame (VIN plates are long and low). */
    protected static final float FRAME_RATIO = 0.18f;

    /**
     * Pixels per dp, read once so sizes such as 3 * density and 15 * density scale with the
     * screen.
     */
    protected final float density;
    protected final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every draw to avoid allocating; its values are valid only after computeFrame has
     * filled it.
     */
    protected final RectF frame = new RectF();

    public CameraTopRectView(Context context) {
        this(context, null);
    }

    public CameraTopRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraTopRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // Semi-transparent black, since this colour format puts the alpha byte first.
        maskPaint.setColor(Color.parseColor("#99000000"));
        cornerPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(15 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Landscape frame: 80% of the width, centred.
     */
    protected void computeFrame(int width, int height, RectF out) {
        float frameWidth = width * 0.8f;
        // Example: a 1000x600 view gives frameWidth 800 and frameHeight min(144, 480) = 144, so
        // left is 100 and top is 228. The min keeps the frame within 80% of a very short view.
        float frameHeight = Math.min(frameWidth * FRAME_RATIO, height * 0.8f);
        float left = (width - frameWidth) / 2f;
        float top = (height - frameHeight) / 2f;
        out.set(left, top, left + frameWidth, top + frameHeight);
    }

    protected void drawHint(Canvas canvas, RectF frame) {
        // The baseline sits 30dp below the frame and is centred on its x because textPaint aligns
        // CENTER.
        canvas.drawText(HINT, frame.centerX(), frame.bottom + 30 * density, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A view that has not been laid out yet has no size, and drawing it would produce an empty
        // frame.
        if (width == 0 || height == 0) {
            return;
        }
        computeFrame(width, height, frame);

        // Mask: four bands around the frame.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        // The side bands span only frame.top to frame.bottom, so they don't overlap the top and
        // bottom bands and darken those areas twice.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);

        // Corner marks.
        float len = Math.min(20 * density, Math.min(frame.width(), frame.height()) / 3f);
        // Each corner gets two lines of length len drawn outward from its corner point. len is
        // min(20dp, a third of the shorter side), so the marks never meet on a small frame.
        // Example: an 800x144 frame at density 2 gives min(40, 48) = 40.
        canvas.drawLine(frame.left, frame.top, frame.left + len, frame.top, cornerPaint);
        canvas.drawLine(frame.left, frame.top, frame.left, frame.top + len, cornerPaint);
        canvas.drawLine(frame.right, frame.top, frame.right - len, frame.top, cornerPaint);
        canvas.drawLine(frame.right, frame.top, frame.right, frame.top + len, cornerPaint);
        canvas.drawLine(frame.left, frame.bottom, frame.left + len, frame.bottom, cornerPaint);
        canvas.drawLine(frame.left, frame.bottom, frame.left, frame.bottom - len, cornerPaint);
        canvas.drawLine(frame.right, frame.bottom, frame.right - len, frame.bottom, cornerPaint);
        canvas.drawLine(frame.right, frame.bottom, frame.right, frame.bottom - len, cornerPaint);

        drawHint(canvas, frame);
    }
}
