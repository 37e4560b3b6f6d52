/*
 * Glide transformation that paints a filled circle of radius 100 px at the centre of each loaded
 * bitmap. It returns the same bitmap it was given, and getId names the transformation in Glide's
 * cache keys.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import app.log.Logger;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class CircleSignTransformation extends BitmapTransformation {

    private static Paint circlePaint = new Paint();

    static {
        circlePaint.setColor(Color.parseColor("#4d4dff"));
        circlePaint.setStyle(Paint.Style.FILL);
    }

    private Bitmap drawSignCircle(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Logger.d("width---" + width);
        Logger.d("height---" + height);
        // Draws directly on the incoming bitmap without taking one from the pool, so the bitmap
        // must be mutable; Canvas throws IllegalStateException for an immutable one.
        Canvas canvas = new Canvas(source);
        canvas.drawBitmap(source, 0, 0, null);
        canvas.drawCircle(width / 2, height / 2, 100, circlePaint);
        return source;
    }

    public CircleSignTransformation(Context context) {
        super(context);
    }

    @Override
    public String getId() {
        // Glide uses this string in its cache keys, so changing it makes earlier cached results
        // stop matching.
        return "com.solsaro.autopartswharf.util.SignBitmapTransformation";
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return drawSignCircle(toTransform);
    }
}
