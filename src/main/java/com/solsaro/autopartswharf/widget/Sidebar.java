/*
 * Draws 27 index labels stacked evenly down the view and turns touches into label choices.
 * dispatchTouchEvent maps the touch Y to a slot, stores it in choose, tells the listener only when
 * the slot changes, and invalidates so onDraw highlights it. Lifting or cancelling the touch
 * clears choose and the background. The listener is optional.
 */
package com.solsaro.autopartswharf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tenlanes.thinktankyoung.R;

/**
 * The A–Z (+ "#") index bar beside the brand/series lists. Touching or sliding over a letter
 * reports it once per change; the host jumps its list to the rows with that first letter.
 */
public class Sidebar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means nothing is selected; any other value is an index into LETTERS.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public Sidebar(Context context) {
        this(context, null);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Sidebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        if (height <= 0 || width <= 0) {
            return;
        }
        // Each label gets an equal slice, so a 540px inner height gives 20px per slot.
        float singleHeight = (float) height / LETTERS.length;
        // Letters shrink with a short bar but never exceed 12sp-ish.
        paint.setTextSize(Math.min(singleHeight * 0.8f, 12 * density));
        for (int i = 0; i < LETTERS.length; i++) {
            boolean selected = i == choose;
            paint.setColor(getResources().getColor(selected ? R.color.colorPrimary : R.color.color666));
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // The baseline is centred in the slot by subtracting half of descent + ascent, because
            // ascent is negative. Example: slot 0 with no padding and 20px slots centres the text
            // at y = 10.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or when padding takes up the whole height, there is nothing to map, so
        // the event gets default handling.
        if (height <= 0) {
            return super.dispatchTouchEvent(event);
        }
        // Example: Y = 300 in a 540px bar with no padding gives (300 / 540) * 27 = 15.0, so index
        // 15, the sixteenth label.
        int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                break;
            default:
                setBackgroundColor(Color.parseColor("#22000000"));
                // Repeated moves within one slot fire no callback, and out-of-range indices leave
                // the choice unchanged, though the tinted background still shows.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
        }
        // The event is always consumed, so the whole gesture keeps coming to this view, including
        // moves past its edges.
        return true;
    }
}
