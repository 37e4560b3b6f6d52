package com.solsaro.autopartswharf.ui.vin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.widget.CameraTopRectPortraitView;
import com.solsaro.autopartswharf.widget.CameraTopRectView;
import com.tenlanes.thinktankyoung.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import app.log.Logger;

/**
 * VIN码拍照: a Camera1 preview with a landscape and a portrait framing overlay (iv_reversal
 * switches between them), torch, album pick and a history entry.
 * Result RESULT_OK: "type" 0 with "images" = the photo as base64 JPEG; "type" 1 (history) with
 * "images" = "1".
 */
public class CameraVinActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final int REQUEST_PICK_IMAGE = 1001;
    /**
     * The longer side of the returned picture, enough for reading a VIN plate.
     */
    private static final int MAX_IMAGE_SIDE = 1600;

    ImageView ivCamera;
    ImageView ivFromImage;
    ImageView ivClose;
    ImageView ivShanguangdeng;
    CameraTopRectView topView;
    ImageView ivReversal;
    SurfaceView mSurfaceView;
    FrameLayout flLandscape;
    CameraTopRectPortraitView topViewPortrait;
    ImageView ivShanguangdengPortrait;
    ImageView ivCameraPortrait;
    ImageView ivReversalPortrait;
    ImageView ivFromImagePortrait;
    ImageView ivClosePortrait;
    FrameLayout flPortrait;
    ImageView ivHistory;
    ImageView ivHistoryPortrait;

    private Camera camera;
    private int cameraRotation;
    private boolean surfaceReady;
    private boolean torchOn;
    private boolean taking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_vin);
        ButterKnife.bind(this);
        fullScreen(this);
        initUI();
    }

    private void initUI() {
        mSurfaceView.getHolder().addCallback(this);
        showPortraitFrame(false);

        View.OnClickListener takeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        };
        ivCamera.setOnClickListener(takeListener);
        ivCameraPortrait.setOnClickListener(takeListener);

        View.OnClickListener reversalListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPortraitFrame(flPortrait.getVisibility() != View.VISIBLE);
            }
        };
        ivReversal.setOnClickListener(reversalListener);
        ivReversalPortrait.setOnClickListener(reversalListener);

        View.OnClickListener historyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看VIN历史记录, 由H5页面展示
                Intent data = new Intent();
                data.putExtra("type", 1);
                data.putExtra("images", "1");
                setResult(RESULT_OK, data);
                finish();
            }
        };
        ivHistory.setOnClickListener(historyListener);
        ivHistoryPortrait.setOnClickListener(historyListener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_from_image:
            case R.id.iv_from_image_portrait:
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICK_IMAGE);
                break;
            case R.id.iv_close:
            case R.id.iv_close_portrait:
                finish();
                break;
            case R.id.iv_shanguangdeng:
            case R.id.iv_shanguangdeng_portrait:
                setTorch(!torchOn);
                break;
        }
    }

    /**
     * The landscape frame is the default; the portrait frame is for VIN codes printed vertically.
     */
    private void showPortraitFrame(boolean portrait) {
        flPortrait.setVisibility(portrait ? View.VISIBLE : View.GONE);
        flLandscape.setVisibility(portrait ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (surfaceReady) {
            openCamera(mSurfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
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

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        releaseCamera();
    }

    /**
     * Opens the back camera. Without a camera (or without the permission) the screen stays as it
     * is and the shutter only shows a toast.
     */
    private void openCamera(SurfaceHolder holder) {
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
            cameraRotation = computeRotation(info);
            camera.setDisplayOrientation(cameraRotation);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            setPreviewSize(mSurfaceView.getWidth(), mSurfaceView.getHeight());
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            torchOn = false;
            updateTorchIcon();
        } catch (Exception e) {
            Logger.d("相机打开失败 " + e);
            releaseCamera();
        }
    }

    private int computeRotation(Camera.CameraInfo info) {
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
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
            boolean rotated = cameraRotation == 90 || cameraRotation == 270;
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

    private void releaseCamera() {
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
        updateTorchIcon();
    }

    private void setTorch(boolean on) {
        if (camera == null) {
            showToast("相机不可用");
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (flashModes == null || !flashModes.contains(mode)) {
                showToast("该设备不支持闪光灯");
                return;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            torchOn = on;
        } catch (Exception e) {
            Logger.d("闪光灯切换失败 " + e);
        }
        updateTorchIcon();
    }

    private void updateTorchIcon() {
        if (ivShanguangdeng == null) {
            return;
        }
        int icon = torchOn ? R.mipmap.icon_shanguangdeng_no : R.mipmap.icon_shanguangdeng;
        ivShanguangdeng.setImageResource(icon);
        ivShanguangdengPortrait.setImageResource(icon);
    }

    private void takePicture() {
        if (camera == null) {
            showToast("相机不可用");
            return;
        }
        if (taking) {
            return;
        }
        taking = true;
        dialog.show();
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera cam) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final String base64 = encodeJpeg(data, cameraRotation);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    taking = false;
                                    finishWithImage(base64);
                                }
                            });
                        }
                    }).start();
                }
            });
        } catch (Exception e) {
            taking = false;
            endDissmiss("拍照失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            final Uri uri = data.getData();
            dialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String base64 = encodeJpeg(readAll(uri), 0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishWithImage(base64);
                        }
                    });
                }
            }).start();
        }
    }

    private void finishWithImage(String base64) {
        if (base64 == null) {
            endDissmiss("图片读取失败");
            return;
        }
        endDissmiss();
        Intent data = new Intent();
        data.putExtra("type", 0);
        data.putExtra("images", base64);
        setResult(RESULT_OK, data);
        finish();
    }

    private byte[] readAll(Uri uri) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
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
     * Decodes the picture, turns it upright, scales the longer side down to MAX_IMAGE_SIDE and
     * returns it as base64 JPEG (no line breaks). Null when the bytes are not an image.
     */
    private static String encodeJpeg(byte[] data, int rotation) {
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
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scale = longSide > MAX_IMAGE_SIDE ? (float) MAX_IMAGE_SIDE / longSide : 1f;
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
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
