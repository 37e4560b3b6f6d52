/* Stand-in for Luban (top.zibin.luban, image compression): the builder chain the app calls.
 * Does the real work with android.graphics: picks a sample size from the image's sides the way
 * Luban does, turns JPEGs upright from their EXIF orientation, writes a JPEG (PNG with focus alpha)
 * at quality 60 into the cache dir, and reports on the main thread. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Luban {

    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int leastCompressSize = 100;
        private boolean focusAlpha;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        /** Files up to this many KB are handed back unchanged. */
        public Builder ignoreBy(int size) {
            this.leastCompressSize = size;
            return this;
        }

        /** true keeps transparency (PNG output); false writes JPEG. */
        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses every loaded file in the background, one after the other. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final OnCompressListener l = listener;
            // An empty path list is reported through onError posted to the main thread, so it
            // arrives later; real Luban calls onError at once on the calling thread.
            if (paths.isEmpty()) {
                if (l != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            l.onError(new NullPointerException("image file cannot be null"));
                        }
                    });
                }
                return;
            }
            final Context appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            for (final String path : new ArrayList<>(paths)) {
                EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        post(main, l, 0, null, null);
                        try {
                            File result = compress(appContext, path);
                            post(main, l, 1, result, null);
                        } catch (Exception e) {
                            post(main, l, 2, null, e);
                        }
                    }
                });
            }
            paths.clear();
        }

        private static void post(Handler main, final OnCompressListener l, final int what,
                                 final File file, final Throwable error) {
            if (l == null) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (what == 0) {
                        l.onStart();
                    } else if (what == 1) {
                        l.onSuccess(file);
                    } else {
                        l.onError(error);
                    }
                }
            });
        }

        private File compress(Context ctx, String path) throws IOException {
            if (TextUtils.isEmpty(path)) {
                throw new IOException("image path is empty");
            }
            File source = new File(path);
            boolean wanted = predicate == null || predicate.apply(path);
            if (!wanted || !needCompress(source)) {
                return source;
            }
            return compressFile(ctx, source);
        }

        private boolean needCompress(File source) {
            if (leastCompressSize > 0) {
                return source.exists() && source.length() > ((long) leastCompressSize << 10);
            }
            return true;
        }

        private File compressFile(Context ctx, File source) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not a readable image: " + source);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = computeSize(options.outWidth, options.outHeight);
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("image could not be decoded: " + source);
            }
            if ("image/jpeg".equals(options.outMimeType)) {
                bitmap = rotate(bitmap, orientationDegrees(source));
            }
            // The file extension follows focusAlpha alone, so a PNG source with focusAlpha false
            // comes back named .jpg. Real Luban keeps the source file's extension in the output
            // name and still picks PNG or JPEG encoding by focusAlpha.
            File out = cacheFile(ctx, focusAlpha ? ".png" : ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            } finally {
                fos.close();
                bitmap.recycle();
            }
            return out;
        }

        /** Luban's sample size rule, from the ratio and the long side of the image. */
        private static int computeSize(int srcWidth, int srcHeight) {
            srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;
            srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;
            int longSide = Math.max(srcWidth, srcHeight);
            int shortSide = Math.min(srcWidth, srcHeight);
            float scale = (float) shortSide / longSide;
            if (scale <= 1 && scale > 0.5625f) {
                if (longSide < 1664) {
                    return 1;
                } else if (longSide < 4990) {
                    return 2;
                } else if (longSide > 4990 && longSide < 10240) {
                    return 4;
                } else {
                    return longSide / 1280 == 0 ? 1 : longSide / 1280;
                }
            } else if (scale <= 0.5625f && scale > 0.5f) {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            } else {
                return (int) Math.ceil(longSide / (1280.0 / scale));
            }
        }

        private static int orientationDegrees(File source) {
            try {
                ExifInterface exif = new ExifInterface(source.getAbsolutePath());
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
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

        private static Bitmap rotate(Bitmap bitmap, int degrees) {
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        }

        private static File cacheFile(Context ctx, String suffix) throws IOException {
            File base = ctx.getExternalCacheDir();
            if (base == null) {
                base = ctx.getCacheDir();
            }
            File dir = new File(base, DEFAULT_DISK_CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cache dir not writable: " + dir);
            }
            return new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + suffix);
        }
    }
}
