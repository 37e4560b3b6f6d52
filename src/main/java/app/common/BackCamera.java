package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solsaro.autopartswharf.ui.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import app.log.Logger;

/**
 * The back camera behind a screen's SurfaceView (Camera1), for the photo screens (VIN photo, part
 * photo): open while the surface is there and the screen in front, turned to the display with the
 * preview size nearest the surface's; torch and shutter; and a picture's bytes made into an upright
 * bitmap no longer than a given side.
 */
public class BackCamera implements SurfaceHolder.Callback {

    private final BaseActivity activity;
    /** Runs whenever the torch goes on or off (also when the camera opens or closes). */
    private final Runnable torchChanged;
    private SurfaceView surface;
    private boolean surfaceReady;
    private Camera camera;
    private int rotation;
    private boolean torchOn;
    private boolean taking;

    public BackCamera(BaseActivity activity, Runnable torchChanged) {
        this.activity = activity;
        this.torchChanged = torchChanged;
    }

    /**
     * The preview goes onto the surface from when it appears until it goes.
     */
    public void attach(SurfaceView surface) {
        this.surface = surface;
        surface.getHolder().addCallback(this);
    }

    /**
     * The screen is in front again: the camera opens on a surface that is there.
     */
    public void resume() {
        if (surfaceReady) {
            open(surface.getHolder());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        open(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        restartPreview(holder, width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        release();
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    /**
     * How far the pictures are turned from upright, in degrees.
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * Opens the back camera onto the surface. Without a camera (or without the permission) it stays
     * closed, and the shutter only shows a toast.
     */
    private void open(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            int count = Camera.getNumberOfCameras();
            if (count <= 0) {
                return;
            }
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            Camera.getCameraInfo(cameraId, info);
            camera = Camera.open(cameraId);
            if (camera == null) {
                return;
            }
            rotation = computeRotation(info);
            camera.setDisplayOrientation(rotation);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            setPreviewSize(surface.getWidth(), surface.getHeight());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            torchOn = false;
            torchChanged.run();
        } catch (Exception e) {
            Logger.d("相机打开失败 " + e);
            release();
        }
    }

    /**
     * The surface changed its size: the preview starts again on it.
     */
    private void restartPreview(SurfaceHolder holder, int width, int height) {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
            setPreviewSize(width, height);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Logger.d("相机预览失败 " + e);
        }
    }

    private int computeRotation(Camera.CameraInfo info) {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Picks the supported preview size whose aspect ratio is closest to the surface's.
     */
    private void setPreviewSize(int width, int height) {
        if (camera == null || width <= 0 || height <= 0) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes == null || sizes.isEmpty()) {
                return;
            }
            boolean rotated = rotation == 90 || rotation == 270;
            double target = rotated ? (double) height / width : (double) width / height;
            Camera.Size best = null;
            double bestDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                double diff = Math.abs((double) size.width / size.height - target);
                if (best == null || diff < bestDiff - 0.01
                        || (Math.abs(diff - bestDiff) <= 0.01 && size.width > best.width)) {
                    best = size;
                    bestDiff = diff;
                }
            }
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        } catch (Exception e) {
            Logger.d("预览尺寸设置失败 " + e);
        }
    }

    public void release() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
        torchOn = false;
        taking = false;
        torchChanged.run();
    }

    /**
     * Switches the torch; a toast says when the camera or its torch is not there.
     */
    public void setTorch(boolean on) {
        if (camera == null) {
            activity.showToast("相机不可用");
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (flashModes == null || !flashModes.contains(mode)) {
                activity.showToast("该设备不支持闪光灯");
                return;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            torchOn = on;
        } catch (Exception e) {
            Logger.d("闪光灯切换失败 " + e);
        }
        torchChanged.run();
    }

    /**
     * Takes a picture under the loading dialog, unless one is being taken; the JPEG bytes go to the
     * callback.
     */
    public void takePicture(final Camera.PictureCallback jpeg) {
        if (camera == null) {
            activity.showToast("相机不可用");
            return;
        }
        if (taking) {
            return;
        }
        taking = true;
        activity.dialog.show();
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    taking = false;
                    jpeg.onPictureTaken(data, cam);
                }
            });
        } catch (Exception e) {
            taking = false;
            activity.endDissmiss("拍照失败");
        }
    }

    /**
     * The bytes behind a content address (a picture from the album); null when they can't be read.
     */
    public static byte[] readAll(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            Logger.d("相册图片读取失败 " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Decodes the picture, turns it upright and scales the longer side down to maxSide. Null when
     * the bytes are not an image.
     */
    public static Bitmap decodeUpright(byte[] data, int rotation, int maxSide) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = longSide > maxSide ? (float) maxSide / longSide : 1f;
        if (rotation != 0 || scale != 1f) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(rotation);
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (turned != bitmap) {
                bitmap.recycle();
                bitmap = turned;
            }
        }
        return bitmap;
    }
}
