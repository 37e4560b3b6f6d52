/*
 * Lets the user crop a picture and hands the crop back to the caller as a file. On create, the
 * image named by the "path" extra is decoded into the CropImageView, or the screen closes with a
 * toast when there is no path or no bitmap. tv_submit then calls submit, which writes the crop to
 * a cache file and finishes with that file's absolute path.
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.widget.imagecrop.CropImageView;
import com.tenlanes.thinktankyoung.R;

import java.io.File;
import java.io.FileOutputStream;

import app.common.BitmapDecoder;
import app.log.Logger;

/**
 * 拍照识别-裁剪: shows the picture at extra "path" in a crop frame; 确定 (tv_submit) saves the
 * framed part as a JPEG file and returns RESULT_OK with its path in "bitmap".
 */
public class CameraDecodingCutActivity extends BaseActivity {

    View statusBarView;
    ImageView backBtn;
    TextView btnText;
    TextView btnText1;
    TextView btnText2;
    ImageView shdzAdd;
    LinearLayout llRightBtn;
    TextView titleNameText;
    TextView titleNameVtText;
    LinearLayout titleLayout;
    TextView tvSubmit;
    LinearLayout llRootView;
    CropImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_decoding_cut);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        titleNameText.setText("裁剪图片");
        initBackBtn();
        String path = getIntent().getStringExtra("path");
        // An empty or null path skips decoding, so both that case and a failed decode take the
        // same toast-and-finish branch below.
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapDecoder.loadBitmap(path);
        if (bitmap == null) {
            showToast("图片读取失败");
            finish();
            // finish() does not stop this method, so the return is what keeps a null bitmap out of
            // the view and the listener unset.
            return;
        }
        imageView.setImageBitmap(bitmap);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        Bitmap cropped = imageView.getCroppedImage();
        if (cropped == null) {
            showToast("图片读取失败");
            return;
        }
        // getExternalCacheDir() is null when shared storage is unavailable, so the app's internal
        // cache is the fallback.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The millisecond timestamp gives a later save its own name, so it does not overwrite an
        // earlier crop's file.
        File file = new File(dir, "decoding_cut_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90; the finally block closes the stream whether or not this throws.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Logger.d("裁剪图片保存失败 " + e);
            showToast("图片保存失败");
            // On failure no result is set and the screen stays open, so the user can press submit
            // again.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
        Intent data = new Intent();
        data.putExtra("bitmap", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
