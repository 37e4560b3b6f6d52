/*
 * Shows a local image file as a full-screen preview and lets the user confirm sending it. onCreate
 * reads the file path from the launching intent, binds the views and send button, then calls
 * showImage. showImage reads only the image bounds first, picks a power-of-two sample size and a
 * scale so the image fits the display, applies the EXIF rotation and shows the result. Pressing
 * send returns the same path and the checkbox state to the caller with RESULT_OK, while a missing,
 * empty or undecodable file closes the preview before any result is set.
 */
package com.solsaro.autopartswharf.ui.chatim.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsaro.autopartswharf.ui.chatim.viewfeatures.TemplateTitle;
import com.rich.oauth.R;

import java.io.File;
import java.io.IOException;

public class ImagePreviewActivity extends AppCompatActivity {
    /**
     * File location from the intent's "path" extra; both showImage and the send handler read it.
     */
    private String path;
    private TextView tv_send;
    /**
     * Its checked state is handed back to the caller as the "isOri" extra.
     */
    private CheckBox isOri;

    /**
     * Uses integer division, so fractions are dropped: 1536 bytes gives "1K" and 3,000,000 bytes
     * gives "2M".
     */
    private String getFileSize(long fileS) {
        StringBuilder sb = new StringBuilder();
        if (fileS < 1024) {
            sb.append(fileS).append("B");
        } else if (fileS < 1048576) {
            sb.append(fileS / 1024).append("K");
        } else {
            sb.append(fileS / (1024 * 1024)).append("M");
        }
        return sb.toString();
    }

    private void showImage() {
        // An empty path returns without closing the activity, so the preview stays blank.
        if (path.equals("")) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            finish();
            return;
        }
        // This first decode only fills outWidth and outHeight and allocates no pixels.
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, option);
        // An empty file, or one that yields no width or height, is treated as unreadable and
        // closes the preview.
        if (file.length()==0||option.outWidth<=0||option.outHeight<=0){
            finish();
            return;
        }
        int bitmapSize = 0;
        if (file.length()==0){
            bitmapSize = (option.outHeight
                    * option.outWidth) / 3;
        }
        int bWidth;
        int bHeight;
        int scale;

        // The longer image side is fitted to the matching display side and the other follows the
        // aspect ratio, so a 4000x3000 image on a 1080-wide display targets 1080x810.
        if (option.outWidth > option.outHeight) {
            bWidth = getWindowManager().getDefaultDisplay().getWidth();
            bHeight = bWidth * option.outHeight / option.outWidth;
        } else {
            bHeight = getWindowManager().getDefaultDisplay().getHeight();
            bWidth = bHeight * option.outWidth / option.outHeight;
        }

        // Halve the sample size until the image fits the target size
        if (option.outHeight > bHeight || option.outWidth > bWidth) {
            int halfWidth = option.outWidth / 2;
            int halfHeight = option.outHeight / 2;

            scale = 1;

            // Both halved sides must still exceed the target for the sample size to double: for
            // 4000x3000 into 1080x810, 2000x1500 passes at scale 1 and 750 fails against 810 at
            // scale 2, so scale ends at 2.
            while ((halfHeight / scale) > bHeight
                    && (halfWidth / scale) > bWidth) {
                scale *= 2;
            }
        } else {
            scale = 1;
        }
        try {

            option.inSampleSize = scale;
            option.inJustDecodeBounds = false;
            // These factors stretch the sampled size to the target; with scale 2 above, 1080/2000
            // and 810/1500 both give 0.54.
            float wScale = (float) bWidth
                    / (option.outWidth / option.inSampleSize);
            float hScale = (float) bHeight
                    / (option.outHeight / option.inSampleSize);

            Matrix matrix = new Matrix();
            matrix.postScale(wScale, hScale);

            // The second decode reads pixels, downsampled by inSampleSize.
            Bitmap bitmap = BitmapFactory.decodeFile(path, option);
            ExifInterface e = new ExifInterface(path);
            int angle = e.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the 90, 180 and 270 degree EXIF orientations are applied; any other value leaves
            // the pixels as stored.
            switch (angle) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
            }
            // Scaling and rotation are applied in one filtered copy, so a 90 or 270 degree turn
            // swaps the shown width and height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            ImageView imageView = (ImageView) findViewById(R.id.image);
            imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            // The IOException comes from opening the file for its EXIF data, and the toast tells
            // the user the image failed to load.
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tenlanes.thinktankyoung.R.layout.activity_image_preview);
        path = getIntent().getStringExtra("path");
        isOri = (CheckBox) findViewById(com.tenlanes.thinktankyoung.R.id.isOri);
        tv_send = (TextView) findViewById(com.tenlanes.thinktankyoung.R.id.tv_send);
        TemplateTitle imagePreviewTitle = (TemplateTitle) findViewById(com.tenlanes.thinktankyoung.R.id.imagePreviewTitle);
        // Send hands back the unchanged path plus whether the checkbox was ticked, then closes the
        // preview.
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("path", path);
                data.putExtra("isOri", isOri.isChecked());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        // Runs after the views are bound, because it looks up the image view and may call finish.
        showImage();
    }

}
