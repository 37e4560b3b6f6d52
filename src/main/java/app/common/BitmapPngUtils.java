/*
 * Encodes a bitmap as lossless PNG bytes and can recycle the source bitmap once the encoding is
 * done.
 */
package app.common;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapPngUtils {
    public static byte[] compressToPng(Bitmap origin, boolean recycleOrigin) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        origin.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling runs only after compress has written every byte, so the returned array stays
        // usable; callers must not touch the bitmap afterwards when recycleOrigin is true.
        if (recycleOrigin && !origin.isRecycled()) {
            origin.recycle();
        }
        byte[] bytes=output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

}
