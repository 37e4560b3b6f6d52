package com.solsaro.autopartswharf.ui.decoding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.thinktankyoung.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import app.log.Logger;

/**
 * 拍照识别: takes a photo of the part (or picks one from the album), lets the user crop it in
 * CameraDecodingCutActivity and returns RESULT_OK with the cropped file's path in "bitmap".
 */
public class CameraDecodingActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final int REQUEST_PICK_IMAGE = 1001;
    private static final int REQUEST_CUT = 1002;
    private static final int MAX_IMAGE_SIDE = 1600;

    private SurfaceView surfaceView;
    private ImageView ivLight;

    private Camera camera;
    private int cameraRotation;
    private boolean surfaceReady;
    private boolean torchOn;
    private boolean taking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_decoding);
        fullScreen(this);
        initUI();
    }

    private void initUI() {
        surfaceView = findViewById(R.id.mSurfaceView);
        ivLight = findViewById(R.id.iv_shanguangdeng);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.iv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        findViewById(R.id.iv_from_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICK_IMAGE);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTorch(!torchOn);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (surfaceReady) {
            openCamera(surfaceView.getHolder());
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
     * Opens the back camera; without one the screen stays and the shutter shows a toast.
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
            cameraRotation = (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(cameraRotation);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            torchOn = false;
            updateTorchIcon();
        } catch (Exception e) {
            Logger.d("相机打开失败 " + e);
            releaseCamera();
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
        if (ivLight != null) {
            ivLight.setImageResource(torchOn ? R.mipmap.icon_shanguangdeng_no : R.mipmap.icon_shanguangdeng);
        }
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
                    saveAndCut(data, cameraRotation);
                }
            });
        } catch (Exception e) {
            taking = false;
            endDissmiss("拍照失败");
        }
    }

    /**
     * Writes the picture upright to a cache file off the main thread, then opens the crop step.
     */
    private void saveAndCut(final byte[] data, final int rotation) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = saveJpeg(data, rotation);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        taking = false;
                        if (path == null) {
                            endDissmiss("图片读取失败");
                            return;
                        }
                        endDissmiss();
                        Intent intent = new Intent(CameraDecodingActivity.this, CameraDecodingCutActivity.class);
                        intent.putExtra("path", path);
                        startActivityForResult(intent, REQUEST_CUT);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            dialog.show();
            saveAndCut(readAll(data.getData()), 0);
        } else if (requestCode == REQUEST_CUT && resultCode == RESULT_OK && data != null) {
            Intent result = new Intent();
            result.putExtra("bitmap", data.getStringExtra("bitmap"));
            setResult(RESULT_OK, result);
            finish();
        }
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
     * Decodes, turns upright, scales the longer side to at most MAX_IMAGE_SIDE and writes a JPEG
     * into the cache folder; returns its path, or null when the bytes are not an image.
     */
    private String saveJpeg(byte[] data, int rotation) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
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
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "decoding_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.d("图片保存失败 " + e);
            return null;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
