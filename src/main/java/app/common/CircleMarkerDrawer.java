/*
 * Marks a rectangle on an image by drawing a filled circle at its centre onto a mutable ARGB_8888
 * copy of the bitmap. Coordinates arrive multiplied by scale, and the radius grows with the longer
 * side of the image.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.log.Logger;

public class CircleMarkerDrawer {

    private static Paint circlePaint = new Paint();

    static {
        circlePaint.setColor(Color.parseColor("#cc4d4dff"));
        circlePaint.setStyle(Paint.Style.FILL);
    }

    public static Bitmap drawMarkerCircle(Bitmap bitmap, float left, float right, float top, float bottom, int scale) {
        Logger.d(left + " " + right + " " + top + " " + bottom + "    " + scale);
        // Dividing by scale maps the coordinates into the bitmap's own pixels; e.g. left 400,
        // right 600, scale 2 gives 200 and 300, so centre x is 250.
        left = left / scale;
        right = right / scale;
        top = top / scale;
        bottom = bottom / scale;
        Logger.d(left + " " + right + " " + top + " " + bottom);

        // Drawing on the copy leaves the caller's bitmap untouched.
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        // 根据图片的较长边计算半径
        int radius = 30;
        int value = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
        // Integer division steps the radius: 2500 px gives 2*30 = 60, 3999 gives 90, and 2000 or
        // less keeps 30.
        if (value > 2000) {
            radius = (value / 1000) * 30;
        }

        Logger.d("getWidth:" + bitmap.getWidth() + "--" + bitmap.getHeight());
        //绘制圆
        canvas.drawCircle((right + left) / 2, (top + bottom) / 2, radius, circlePaint);
        return bitmap;
    }
}
