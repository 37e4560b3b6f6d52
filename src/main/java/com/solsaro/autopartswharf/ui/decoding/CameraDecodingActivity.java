/*
 * Gets a part photo and returns it cropped. Two sources feed one path. The shutter's bytes go to
 * saveAndCut with the camera's rotation, and an album image's bytes go with rotation 0. saveAndCut
 * writes an upright JPEG on a worker thread, then starts CameraDecodingCutActivity from the UI
 * thread. That activity's "bitmap" extra is copied into this activity's result. The camera is
 * resumed in onResume and released in onPause.
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.thinktankyoung.R;

import java.io.File;
import java.io.FileOutputStream;

import app.common.BackCamera;
import app.log.Logger;

/**
 * 拍照识别: takes a photo of the part (or picks one from the album), lets the user crop it in
 * CameraDecodingCutActivity and returns RESULT_OK with the cropped file's path in "bitmap".
 */
public class CameraDecodingActivity extends BaseActivity {

    /**
     * Request codes that tell the album result and the crop result apart in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1001;
    private static final int REQUEST_CUT = 1002;
    /**
     * Passed to decodeUpright as the side limit.
     */
    private static final int MAX_IMAGE_SIDE = 1600;

    private ImageView ivLight;

    /**
     * The Runnable swaps the flash icon to match isTorchOn. It reads ivLight when it runs, and
     * ivLight is only assigned in initUI.
     */
    private final BackCamera camera = new BackCamera(this, new Runnable() {
        @Override
        public void run() {
            ivLight.setImageResource(camera.isTorchOn() ? R.mipmap.icon_shanguangdeng_no : R.mipmap.icon_shanguangdeng);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_decoding);
        fullScreen(this);
        initUI();
    }

    private void initUI() {
        ivLight = findViewById(R.id.iv_shanguangdeng);
        camera.attach((SurfaceView) findViewById(R.id.mSurfaceView));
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
                camera.setTorch(!camera.isTorchOn());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is reopened on every return, including coming back from the album or the crop
        // screen, since onPause released it.
        camera.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.release();
    }

    private void takePicture() {
        camera.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera cam) {
                // The rotation is read when the picture arrives, so it matches how the phone was
                // held at capture.
                saveAndCut(data, camera.getRotation());
            }
        });
    }

    /**
     * Writes the picture upright to a cache file off the main thread, then opens the crop step.
     */
    private void saveAndCut(final byte[] data, final int rotation) {
        // Decoding, scaling and compressing can be slow, so they run on a worker thread, and the
        // result is handed back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = saveJpeg(data, rotation);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the loading state ends with a message, and the user stays on
                        // the camera.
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
            // Album images are passed with rotation 0, so they are written in their stored
            // orientation.
            dialog.show();
            saveAndCut(BackCamera.readAll(this, data.getData()), 0);
        } else if (requestCode == REQUEST_CUT && resultCode == RESULT_OK && data != null) {
            Intent result = new Intent();
            result.putExtra("bitmap", data.getStringExtra("bitmap"));
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * Writes the picture upright, its longer side at most MAX_IMAGE_SIDE, as a JPEG into the cache
     * folder; returns its path, or null when the bytes are not an image.
     */
    private String saveJpeg(byte[] data, int rotation) {
        Bitmap bitmap = BackCamera.decodeUpright(data, rotation, MAX_IMAGE_SIDE);
        if (bitmap == null) {
            return null;
        }
        // Falls back to internal cache when external storage is unavailable.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The timestamp gives each save its own file, so repeated shots do not overwrite each
        // other.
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
            // Runs after both success and failure, freeing the bitmap's memory. Errors from
            // closing the stream are ignored.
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
