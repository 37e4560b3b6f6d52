/*
 * Shows one image full-size in a dialog, and a tap anywhere on the root layout closes it. init
 * chooses the source. A string is decoded straight into a Bitmap, while a url is loaded by posting
 * message 1 to a main-looper Handler, which calls ImageLoader2.loadRounded after init has
 * returned. That Handler reads the imageUrl and viewHolder fields set during init. If decoding
 * fails and there is no url, mDecodeFailed is set and show() then does nothing. The window asks
 * for a light status bar with a transparent background.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tenlanes.thinktankyoung.R;

import app.common.BitmapDecoder;
import app.common.ImageLoader2;

public class ShowBigImageDialog extends Dialog {

    /**
     * A plain holder of four fields with getters and setters. It is a non-static inner class, so
     * each instance needs an enclosing dialog.
     */
    public class BigImageBean {
        private String shopWatermarkName;
        private String base64OrUrl;
        private String url;
        private int index;

        public String getShopWatermarkName() {
            return shopWatermarkName;
        }

        public void setShopWatermarkName(String shopWatermarkName) {
            this.shopWatermarkName = shopWatermarkName;
        }

        public String getBase64OrUrl() {
            return base64OrUrl;
        }

        public void setBase64OrUrl(String base64OrUrl) {
            this.base64OrUrl = base64OrUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    private Context mContext;
    private ViewHolder viewHolder;
    private String imageUrl;
    /**
     * Set only when str fails to decode and url is empty. show() then returns early.
     */
    private boolean mDecodeFailed;
    /**
     * Runs on the main thread. Message 1 starts the url load, and any other what value is ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // imageUrl and viewHolder are read when the message runs, and both are
                    // assigned in init before any message is sent.
                    ImageLoader2.loadRounded(mContext, imageUrl, viewHolder.ivBigImage);
                    break;
            }
        }
    };

    /**
     * str is handed to BitmapDecoder.decode, and url to ImageLoader2.
     */
    public ShowBigImageDialog(Context context, String str, String url) {
        super(context, R.style.VinResultDialogStyle);
        init(context, str, url);
    }

    private void init(Context context, String str, String url) {
        mContext = context;
        imageUrl = url;
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_show_big_image_dialog, null);
        viewHolder = new ViewHolder(view);
        viewHolder.llRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A non-empty str wins over url. If str does not decode, url is tried as a fallback.
        // If both are empty, nothing is loaded.
        if (!TextUtils.isEmpty(str)) {
            Bitmap bitmap = BitmapDecoder.decode(str);
            if (bitmap != null) {
                viewHolder.ivBigImage.setImageBitmap(bitmap);
            } else if (!TextUtils.isEmpty(url)) {
                // Sends the same message 1 as the branch further down, so both url paths load the
                // same way.
                mHandler.sendEmptyMessage(1);
            } else {
                // Runs during construction, so a decode failure with no url also keeps the
                // dialog from being shown later.
                mDecodeFailed = true;
                dismiss();
            }
        } else if (!TextUtils.isEmpty(url)) {
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
        // Replaces the system UI flags with only the light status bar flag, which asks for dark
        // status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setStatusColors();
        setContentView(view);
    }

    /**
     * Exceptions from the window calls are printed, and the dialog keeps working without the
     * transparent bar.
     */
    private void setStatusColors() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Example: str is set but cannot be decoded and url is empty, so init sets the flag and
        // every later show() call is a no-op.
        if (mDecodeFailed) {
            return;
        }
        super.show();
    }

    /**
     * Holds the bound image and root views. ButterKnife.bind assigns both through the matching
     * binding class.
     */
    static class ViewHolder {
        @BindView(R.id.iv_big_image)
        ImageView ivBigImage;
        @BindView(R.id.ll_root_view)
        LinearLayout llRootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
