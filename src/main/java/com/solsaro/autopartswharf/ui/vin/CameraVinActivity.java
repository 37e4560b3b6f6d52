/*
 * Runs a back-camera screen for photographing a VIN and hands the photo back to the calling screen
 * as base64 JPEG text. It can also load the picture from the gallery, or report that the user
 * chose history instead. BackCamera does the camera work: it is attached to the surface in
 * onCreate, opened in onResume and released in onPause. Its torch callback keeps both torch icons
 * in step. Captured and picked images take the same path: they are encoded on a worker thread, and
 * finishWithImage then runs on the UI thread to set the result and close the screen.
 */
package com.solsaro.autopartswharf.ui.vin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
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

import app.common.BackCamera;

/**
 * VIN码拍照: a Camera1 preview with a landscape and a portrait framing overlay (iv_reversal
 * switches between them), torch, album pick and a history entry.
 * Result RESULT_OK: "type" 0 with "images" = the photo as base64 JPEG; "type" 1 (history) with
 * "images" = "1".
 */
public class CameraVinActivity extends BaseActivity {

    /**
     * onActivityResult checks for this request code before it treats the returned Uri as the
     * picked picture.
     */
    private static final int REQUEST_PICK_IMAGE = 1001;
    /**
     * The longer side of the returned picture, enough for reading a VIN plate.
     */
    private static final int MAX_IMAGE_SIDE = 1600;

    /**
     * These views are filled by ButterKnife.bind in onCreate. Each control exists twice, once in
     * the landscape frame and once in the portrait frame, and the listeners below are set on both
     * copies so the two frames behave the same.
     */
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

    /**
     * This field is set up before onCreate runs, so the torch callback can fire before the views
     * are bound; updateTorchIcon returns early in that case.
     */
    private final BackCamera camera = new BackCamera(this, new Runnable() {
        @Override
        public void run() {
            updateTorchIcon();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_vin);
        ButterKnife.bind(this);
        // The flow is: inflate, bind, go full screen, and only then run initUI, because initUI
        // uses the bound views.
        fullScreen(this);
        initUI();
    }

    private void initUI() {
        // Only the surface is attached here; the camera itself is opened in onResume, so a screen
        // that is paused and resumed gets the camera back without attaching again.
        camera.attach(mSurfaceView);
        // This starts in the landscape frame whatever the previous state was.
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
                // The button flips the current state, so the same listener serves both frames: a
                // tap from the landscape frame shows portrait, and a tap from the portrait frame
                // shows landscape.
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
                // The new torch state is the opposite of what BackCamera reports now, not of the
                // icon shown, so the icon and the real torch cannot get out of step through this
                // button.
                camera.setTorch(!camera.isTorchOn());
                break;
        }
    }

    /**
     * The landscape frame is the default; the portrait frame is for VIN codes printed vertically.
     */
    private void showPortraitFrame(boolean portrait) {
        // The two visibilities are always set together, so exactly one frame is shown at a time.
        flPortrait.setVisibility(portrait ? View.VISIBLE : View.GONE);
        flLandscape.setVisibility(portrait ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause so another app can open it; onResume opens it
        // again.
        camera.release();
    }

    private void updateTorchIcon() {
        if (ivShanguangdeng == null) {
            return;
        }
        // One icon is chosen and then applied to both frames, so the two torch buttons stay the
        // same whichever frame is visible.
        int icon = camera.isTorchOn() ? R.mipmap.icon_shanguangdeng_no : R.mipmap.icon_shanguangdeng;
        ivShanguangdeng.setImageResource(icon);
        ivShanguangdengPortrait.setImageResource(icon);
    }

    private void takePicture() {
        camera.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera cam) {
                // Decoding, rotating and compressing a full-size photo is heavy work, so it runs
                // off the UI thread. The result is posted back to the UI thread because
                // finishWithImage touches the dialog and finishes the activity.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The rotation is read from BackCamera when the photo arrives, so the
                        // capture is turned upright for the orientation it was taken in.
                        final String base64 = encodeJpeg(data, camera.getRotation());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishWithImage(base64);
                            }
                        });
                    }
                }).start();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, is ignored, and the camera screen stays
        // open.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            final Uri uri = data.getData();
            // A progress dialog covers the file read; finishWithImage closes it on both the
            // success path and the failure path.
            dialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A rotation of 0 is passed because a gallery file gets no camera rotation.
                    final String base64 = encodeJpeg(BackCamera.readAll(CameraVinActivity.this, uri), 0);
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
        // A null result means the bytes could not be decoded. An error is shown and the screen
        // stays open, so the user can try again.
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

    /**
     * Decodes the picture, turns it upright, scales the longer side down to MAX_IMAGE_SIDE and
     * returns it as base64 JPEG (no line breaks). Null when the bytes are not an image.
     */
    private static String encodeJpeg(byte[] data, int rotation) {
        Bitmap bitmap = BackCamera.decodeUpright(data, rotation, MAX_IMAGE_SIDE);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality 85 keeps the text sent back small. The bitmap is recycled right after
        // compressing to free its pixel memory on the worker thread.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        bitmap.recycle();
        // With NO_WRAP the base64 comes as one line, with no line breaks inside it.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
