package app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;

import com.solsaro.autopartswharf.ui.chatim.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.log.Logger;

/**
 * 图片工具: camera and album intents, Uri to path, file/Base64 to Bitmap and back, shop-name
 * watermark. Several callers use other names for the same operation; those are listed beside
 * the one that does the work.
 */
public class BitmapDecoder {

    /**
     * Result of the camera intent; the photo is at the path the camera methods return.
     */
    public static final int REQUEST_TAKE_PHOTO = 1000;
    /**
     * Result of the album intent; the picked image is data.getData().
     */
    public static final int REQUEST_OPEN_ALBUM = 1001;
    public static final String FILE_PROVIDER_AUTHORITY = "com.solsaro.palmerp.fileprovider";

    /**
     * Decoded pictures are sampled down until the longer side is at most this many pixels.
     */
    private static final int MAX_DECODE_SIDE = 2048;

    /**
     * Creates an empty picture file, starts the camera for REQUEST_TAKE_PHOTO to write into it and
     * returns the file's path; null when no file can be made or no camera app is there.
     */
    public static String takePhoto(Activity activity) {
        File file = FileUtil.getTempFile(FileUtil.FileType.IMG, activity);
        if (file == null) {
            return null;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            Logger.e("no FileProvider path for %s: %s", file, e);
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            Logger.e("no camera app: %s", e);
            return null;
        }
        return file.getAbsolutePath();
    }

    public static String createImageFile(Activity activity) {
        return takePhoto(activity);
    }

    public static String createImageFilePath(Activity activity) {
        return takePhoto(activity);
    }

    public static String createImagePath(Activity activity) {
        return takePhoto(activity);
    }

    /**
     * Opens the gallery for REQUEST_OPEN_ALBUM.
     */
    public static void openAlbum(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        try {
            activity.startActivityForResult(pick, REQUEST_OPEN_ALBUM);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            content.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                activity.startActivityForResult(content, REQUEST_OPEN_ALBUM);
            } catch (ActivityNotFoundException e2) {
                Logger.e("no gallery app: %s", e2);
            }
        }
    }

    /**
     * File path of a picked image (a cache copy when the provider gives no readable path).
     */
    public static String getPathFromUri(Context context, Uri uri) {
        return FileUtil.getFilePath(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    /**
     * A picture from a file path or, when no such file exists, from Base64 text. Null when
     * neither works.
     */
    public static Bitmap loadBitmap(String pathOrBase64) {
        if (TextUtils.isEmpty(pathOrBase64)) {
            return null;
        }
        File file = new File(pathOrBase64);
        if (file.isFile()) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }
        return decode(pathOrBase64);
    }

    public static Bitmap decodeBitmap(String pathOrBase64) {
        return loadBitmap(pathOrBase64);
    }

    /**
     * A picture from Base64 text (a "data:image/...;base64," prefix is allowed). Null when the
     * text is not a picture.
     */
    public static Bitmap decode(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        String text = base64;
        int comma = text.indexOf(',');
        if (text.startsWith("data:") && comma > 0) {
            text = text.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * The picture as JPEG (quality 90) in Base64 without line breaks; "" for no picture.
     */
    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String fromBase64(Bitmap bitmap) {
        return toBase64(bitmap);
    }

    /**
     * The file's bytes in Base64 without line breaks; "" when it cannot be read.
     */
    public static String encodeFileToBase64(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Logger.e("cannot read %s: %s", file, e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String fileToBase64(File file) {
        return encodeFileToBase64(file);
    }

    /**
     * 加店铺名水印: a copy of the picture with shopName in the bottom-right corner. The text is
     * about 14sp tall when the picture is shown across a screen viewWidth pixels wide.
     */
    public static Bitmap addShopName(Context context, Bitmap bitmap, String shopName, int viewWidth) {
        if (bitmap == null || TextUtils.isEmpty(shopName)) {
            return bitmap;
        }
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = bitmap.copy(config, true);
        if (result == null) {
            return bitmap;
        }
        float scale = viewWidth > 0 ? (float) result.getWidth() / viewWidth : 1f;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()) * scale;
        float margin = textSize * 0.6f;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(220);
        paint.setTextSize(textSize);
        paint.setShadowLayer(Math.max(1f, textSize / 8f), 0f, 0f, Color.argb(160, 0, 0, 0));
        Rect bounds = new Rect();
        paint.getTextBounds(shopName, 0, shopName.length(), bounds);

        Canvas canvas = new Canvas(result);
        float x = Math.max(margin, result.getWidth() - bounds.width() - margin);
        float y = result.getHeight() - margin;
        canvas.drawText(shopName, x, y, paint);
        return result;
    }

    private static int sampleSize(int width, int height) {
        int sample = 1;
        while (Math.max(width, height) / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
