/*
 * Converts bitmaps to PNG bytes and shrinks them by re-encoding as PNG, then decoding back with a
 * sample size; downsample goes through toPngBytes, so both steps log the source size and byte
 * count.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static byte[] toPngBytes(Bitmap origin) {
        Logger.d("bitmap"+origin.getWidth()+" "+ origin.getHeight());
        Logger.d("bitmap.getByteCount()"+origin.getByteCount());
        // Sizes the buffer to the uncompressed pixel byte count, so it usually need not grow while
        // PNG output is written.
        ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream(origin.getByteCount());
        origin.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 按采样率缩小图片
     * @param bitmap
     * @param inSampleSize
     * @return
     */
    public static  Bitmap downsample(Bitmap bitmap, int inSampleSize) {
        Logger.d("bitmap"+bitmap.getWidth()+" "+ bitmap.getHeight());
        Logger.d("bitmap.getByteCount()"+bitmap.getByteCount());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory treats inSampleSize as a power-of-two divisor: 2 turns a 1000x800 bitmap
        // into 500x400, and values below 1 act as 1.
        options.inSampleSize = inSampleSize;
        ByteArrayInputStream byteArrayInputStream=new ByteArrayInputStream(toPngBytes(bitmap));
        // decodeStream returns null when decoding fails; the log below then prints 0 and the null
        // goes back to the caller.
        Bitmap bitmap2=BitmapFactory.decodeStream(byteArrayInputStream,null,options);
        Logger.d("bitmap.getByteCount()"+(bitmap2==null?0:bitmap2.getByteCount()));
        try {
            byteArrayInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap2;
    }
}
