/*
 * Keeps a crop frame, cropRect, in view coordinates over a FIT_CENTER image. onDraw and
 * getCroppedImage first recompute imageRect from the image matrix and padding. Both then place the
 * frame at a 10% inset from the image edges whenever frameInitialised is false, which
 * setImageDrawable and onSizeChanged force. onTouchEvent picks a mode with hitTest on ACTION_DOWN,
 * and on each ACTION_MOVE applyDrag moves or resizes the frame inside imageRect. getCroppedImage
 * maps the frame back through the inverted image matrix into bitmap pixels and copies that region.
 */
package com.solsaro.autopartswharf.widget.imagecrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView with a crop frame over the picture (the crop step after a photo is taken): drag
 * inside the frame to move it, drag a corner to resize it. The frame stays on the displayed
 * image; getCroppedImage() returns the framed part of the bitmap.
 */
public class CropImageView extends ImageView {

    /**
     * Values of touchMode: NONE ignores the gesture, MOVE shifts the whole frame, and each corner
     * mode moves only the two edges that meet at that corner.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int LEFT_TOP = 2;
    private static final int RIGHT_TOP = 3;
    private static final int LEFT_BOTTOM = 4;
    private static final int RIGHT_BOTTOM = 5;

    /**
     * Pixels per dp, used to turn the dp sizes of strokes, corner marks, hit radius and minimum
     * frame side into pixels.
     */
    private final float density;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The crop frame, in view coordinates. */
    private final RectF cropRect = new RectF();
    /** Where the image is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    /**
     * False until resetFrame places cropRect for the current image and view size; while false,
     * touches go to plain ImageView handling.
     */
    private boolean frameInitialised;
    /**
     * Chosen on ACTION_DOWN and kept until ACTION_UP or ACTION_CANCEL, so a corner drag stays a
     * corner drag even after the finger leaves the corner.
     */
    private int touchMode = NONE;
    /**
     * Last touch point; each ACTION_MOVE applies only the step since it, not the offset from the
     * down point.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // FIT_CENTER shows the whole image scaled and centred, so imageRect lies inside the view
        // and the frame can reach every part of the picture.
        setScaleType(ScaleType.FIT_CENTER);
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1 * density);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(3 * density);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture gets a fresh frame at the next draw.
        frameInitialised = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the image matrix, so the frame no longer matches the picture; it is
        // rebuilt at the next draw or crop, and the user's frame is discarded.
        frameInitialised = false;
    }

    /**
     * The framed part of the picture, in the bitmap's own pixels; null while no bitmap is shown.
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Without a usable intrinsic size, the whole bitmap is returned uncropped.
        if (!updateImageRect()) {
            return bitmap;
        }
        // A crop requested before the first draw uses the default frame with its 10% inset.
        if (!frameInitialised) {
            resetFrame();
        }
        // View coordinates back to bitmap coordinates.
        Matrix inverse = new Matrix();
        Matrix matrix = new Matrix(getImageMatrix());
        // Adding the padding makes the matrix map drawable space into view coordinates, where
        // cropRect is stored, just as updateImageRect does.
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        // A singular matrix, such as one with a zero scale, cannot be inverted, so the whole
        // bitmap is returned.
        if (!matrix.invert(inverse)) {
            return bitmap;
        }
        RectF src = new RectF(cropRect);
        inverse.mapRect(src);
        // The drawable may be scaled relative to the bitmap (density).
        float sx = (float) bitmap.getWidth() / drawable.getIntrinsicWidth();
        float sy = (float) bitmap.getHeight() / drawable.getIntrinsicHeight();
        // Left and top stay within 0..size-1, and right and bottom stay at least one pixel past
        // them and within the size. For example, a right edge that rounds to 1005 on a 1000 px
        // bitmap becomes 1000, so createBitmap gets a region of at least 1x1 that fits.
        int left = clamp(Math.round(src.left * sx), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round(src.top * sy), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round(src.right * sx), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round(src.bottom * sy), top + 1, bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /**
     * Math.max is applied last, so if min is above max the result is min.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Recomputes where the drawable is shown; false when there is nothing to show.
     */
    private boolean updateImageRect() {
        Drawable drawable = getDrawable();
        // A drawable with no intrinsic size cannot be placed, so drawing skips the frame and
        // cropping returns early.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return false;
        }
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        return true;
    }

    private void resetFrame() {
        // Example: an image shown at 600x400 px gets a 480x320 px frame, inset 60 px left and
        // right and 40 px top and bottom.
        float insetX = imageRect.width() * 0.1f;
        float insetY = imageRect.height() * 0.1f;
        cropRect.set(imageRect.left + insetX, imageRect.top + insetY,
                imageRect.right - insetX, imageRect.bottom - insetY);
        frameInitialised = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw so the frame is drawn against where the image is shown now.
        if (!updateImageRect()) {
            return;
        }
        if (!frameInitialised) {
            resetFrame();
        }
        int width = getWidth();
        int height = getHeight();
        // Four strips are drawn: full-width bands above and below the frame, then left and right
        // pieces only between its top and bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, width, cropRect.top, maskPaint);
        canvas.drawRect(0, cropRect.bottom, width, height, maskPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect.right, cropRect.top, width, cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect, borderPaint);

        // Each corner mark is 20dp long but at most a third of the frame's shorter side, so marks
        // from neighbouring corners never meet; at density 2 with a 90 px high frame it is min(40,
        // 30) = 30 px.
        float len = Math.min(20 * density, Math.min(cropRect.width(), cropRect.height()) / 3f);
        canvas.drawLine(cropRect.left, cropRect.top, cropRect.left + len, cropRect.top, cornerPaint);
        canvas.drawLine(cropRect.left, cropRect.top, cropRect.left, cropRect.top + len, cornerPaint);
        canvas.drawLine(cropRect.right, cropRect.top, cropRect.right - len, cropRect.top, cornerPaint);
        canvas.drawLine(cropRect.right, cropRect.top, cropRect.right, cropRect.top + len, cornerPaint);
        canvas.drawLine(cropRect.left, cropRect.bottom, cropRect.left + len, cropRect.bottom, cornerPaint);
        canvas.drawLine(cropRect.left, cropRect.bottom, cropRect.left, cropRect.bottom - len, cornerPaint);
        canvas.drawLine(cropRect.right, cropRect.bottom, cropRect.right - len, cropRect.bottom, cornerPaint);
        canvas.drawLine(cropRect.right, cropRect.bottom, cropRect.right, cropRect.bottom - len, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until a draw has placed the frame there is nothing to hit, so the view behaves like a
        // plain ImageView.
        if (!frameInitialised) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                // Keeps a scrolling parent from taking over a drag that started on the frame.
                if (touchMode != NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true claims the gesture so that MOVE and UP come here; a miss falls
                // back to ImageView's handling.
                return touchMode != NONE || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                // A gesture that started outside the frame never turns into a drag.
                if (touchMode == NONE) {
                    break;
                }
                applyDrag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = touchMode != NONE;
                touchMode = NONE;
                if (handled) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private int hitTest(float x, float y) {
        // Each corner's touch zone is a square of 24dp around it. Corners are tested before the
        // interior, so a touch inside the frame near a corner resizes instead of moving. On a
        // small frame the zones overlap, and the corner tested first in this order wins.
        float r = 24 * density;
        if (near(x, y, cropRect.left, cropRect.top, r)) return LEFT_TOP;
        if (near(x, y, cropRect.right, cropRect.top, r)) return RIGHT_TOP;
        if (near(x, y, cropRect.left, cropRect.bottom, r)) return LEFT_BOTTOM;
        if (near(x, y, cropRect.right, cropRect.bottom, r)) return RIGHT_BOTTOM;
        if (cropRect.contains(x, y)) return MOVE;
        return NONE;
    }

    private static boolean near(float x, float y, float px, float py, float r) {
        return Math.abs(x - px) <= r && Math.abs(y - py) <= r;
    }

    /**
     * Moves or resizes the frame by (dx, dy), keeping it on the image and at least 40dp a side.
     */
    private void applyDrag(float dx, float dy) {
        // The minimum side is 40dp, capped by the image's shorter side so a small image still
        // leaves a valid frame; at density 3 a 90 px tall image gives min(120, 90) = 90.
        float min = Math.min(40 * density, Math.min(imageRect.width(), imageRect.height()));
        switch (touchMode) {
            case MOVE:
                // The step is clamped to the room between each frame edge and the matching image
                // edge, so the frame slides up to the border and stops; with 15 px left to the
                // image's left edge, a dx of -40 becomes -15.
                dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
                dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
                cropRect.offset(dx, dy);
                break;
            case LEFT_TOP:
                // Each moved edge is clamped against the opposite edge minus the minimum side,
                // then against the image edge, and the image edge is applied last.
                cropRect.left = Math.max(imageRect.left, Math.min(cropRect.right - min, cropRect.left + dx));
                cropRect.top = Math.max(imageRect.top, Math.min(cropRect.bottom - min, cropRect.top + dy));
                break;
            case RIGHT_TOP:
                cropRect.right = Math.min(imageRect.right, Math.max(cropRect.left + min, cropRect.right + dx));
                cropRect.top = Math.max(imageRect.top, Math.min(cropRect.bottom - min, cropRect.top + dy));
                break;
            case LEFT_BOTTOM:
                cropRect.left = Math.max(imageRect.left, Math.min(cropRect.right - min, cropRect.left + dx));
                cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.top + min, cropRect.bottom + dy));
                break;
            case RIGHT_BOTTOM:
                cropRect.right = Math.min(imageRect.right, Math.max(cropRect.left + min, cropRect.right + dx));
                cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.top + min, cropRect.bottom + dy));
                break;
            default:
                break;
        }
    }
}
