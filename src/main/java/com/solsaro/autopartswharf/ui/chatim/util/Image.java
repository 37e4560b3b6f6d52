/*
 * Shrinks an image file into a new JPEG in the app cache folder. compressImage first reads only
 * the bounds, picks a power-of-two sample size that keeps both sides at least as large as the
 * target box, and decodes with it. It then applies one matrix that scales the bitmap down to fit
 * the box and rotates it by the EXIF angle from readDegree. If decoding or writing fails, the
 * caller gets the original path back.
 */
package com.solsaro.autopartswharf.ui.chatim.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.solsaro.autopartswharf.CarApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class Image {

    /**
     * Writes a JPEG copy of the image at path, turned upright by its EXIF orientation and scaled
     * down to fit maxWidth × maxHeight (either way round), into the app cache folder. Returns the
     * copy's path, or the original path when the image cannot be decoded or written.
     */
    public static String compressImage(String path, float maxWidth, float maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: decodeFile fills outWidth and outHeight without allocating pixels. A
        // size of zero or less means the file is missing or not a decodable image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int degree = readDegree(path);
        // 横图按 1200×900 的框算
        float boxW = options.outWidth > options.outHeight ? Math.max(maxWidth, maxHeight) : Math.min(maxWidth, maxHeight);
        float boxH = options.outWidth > options.outHeight ? Math.min(maxWidth, maxHeight) : Math.max(maxWidth, maxHeight);

        int sample = 1;
        // Doubles the sample while the halved image would still cover the box on both sides, so
        // decoding never drops below the box. For 4000×3000 into 1200×900 it stops at 2
        // (2000×1500), because 4 would give 1000×750.
        while (options.outWidth / (sample * 2) >= boxW && options.outHeight / (sample * 2) >= boxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }

        // Exact fit after sampling, and never enlarging. For example, 2000×1500 gives
        // min(1200/2000, 900/1500) = 0.6, which yields 1200×900.
        float scale = Math.min(1f, Math.min(boxW / bitmap.getWidth(), boxH / bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        if (degree != 0) {
            // Applied after the scale, so the rotated result keeps the scaled size, with its sides
            // swapped for 90 and 270.
            matrix.postRotate(degree);
        }
        Bitmap result = bitmap;
        // A second bitmap is built only when something changes. createBitmap can return the source
        // itself, and that bitmap must not be recycled before it is written.
        if (scale < 1f || degree != 0) {
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (result != bitmap) {
                bitmap.recycle();
            }
        }

        File out = new File(CarApplication.getInstance().getCacheDir(), "IMG_COMPRESS_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            // JPEG at quality 80. The bitmap is recycled in finally whether or not the write
            // worked.
            result.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            result.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static int readDegree(String path) {
        try {
            // Only the three plain rotations count. Mirrored orientations and read errors give 0,
            // so those images are left unrotated.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
