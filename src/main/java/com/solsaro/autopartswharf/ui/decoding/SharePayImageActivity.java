/*
 * Builds a shareable payment page from JSON passed in the launching intent, captures the whole
 * page as one bitmap, hands it to WeChat image sharing and closes. initUI() fills in the prices, a
 * payment QR code, the part list and the user's name and avatar, while initData() asks the server
 * for a share link and turns it into a second QR code. Two flags record that the avatar load has
 * ended and that the share info has arrived. shareWinxin() is called after each of these and acts
 * only once both flags are set, whichever finishes first.
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.ShareWinxinVO;
import com.solsaro.autopartswharf.vo.StartNewPageSharePayJson;
import com.solsaro.autopartswharf.widget.NoSRecycleView;
import com.google.gson.Gson;
import com.tenlanes.thinktankyoung.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestListener;

import app.api.JsonRequestBody;
import app.api.ShopApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.bumptech.glide.request.target.Target;

import app.callback.ApiCallback;

import app.log.Logger;

import app.common.DecimalFormats;
import app.common.ImageLoader2;
import app.common.QrCodeGenerator;
import app.common.WeChatShare;

public class SharePayImageActivity extends BaseActivity {

    @BindView(R.id.share_tv_pay_price)
    TextView shareTvPayPrice;
    @BindView(R.id.share_tv_hui_price)
    TextView shareTvHuiPrice;
    @BindView(R.id.recyclerView)
    NoSRecycleView recyclerView;
    @BindView(R.id.iv_qc_img)
    ImageView ivQcImg;
    @BindView(R.id.iv_download_qc)
    ImageView ivDownloadQc;
    @BindView(R.id.sv_share_layout)
    ScrollView svShareLayout;
    @BindView(R.id.iv_user_img)
    CircleImageView ivUserImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    /**
     * Draws the scroll view's full content, not just the visible part, by sizing the bitmap to the
     * summed heights of its children; for example, children 1200 and 300 pixels tall give a bitmap
     * 1500 high. Each child is painted white first, since RGB_565 keeps no alpha and see-through
     * areas would otherwise show the bitmap's blank fill. A zero width or summed height makes
     * createBitmap throw IllegalArgumentException, so this must run after layout.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }

        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h
                , Bitmap.Config.RGB_565);

        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Set once the avatar request has finished, whether it succeeded or failed.
     */
    private boolean isLoadImg;
    /**
     * Set only after a successful share-info response has been handled. If the request fails or is
     * unsuccessful, this stays false and the page is never shared or closed automatically.
     */
    private boolean isLoadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_pay_image);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initData() {
        ShopApi shopApi = initApiWharf(ShopApi.class);
        requestEnqueue(shopApi.getWxShareInfo(JsonRequestBody
                        .toJsonBody("")),
                new ApiCallback<ShareWinxinVO>() {
                    @Override
                    public void onFinal() {
                    }

                    @Override
                    public void onResponse(Call<ShareWinxinVO> call,
                                           Response<ShareWinxinVO> response) {
                        // All four checks must hold: a body, the success flag, status 200 and
                        // non-null data. A body that fails any of them only shows its message, and
                        // a null body shows nothing.
                        if (response.body() != null && response.body().isSuccess()
                                && response.body().getStatus() == 200
                                && response.body().getData() != null) {
                            // With an empty share URL no second QR code is drawn, but the flag
                            // below is still set, so the page is shared without it.
                            if (!TextUtils.isEmpty(response.body().getData().getShareUrl())) {
                                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                // A 300 by 300 pixel QR code of the share URL, with the launcher
                                // icon passed as its logo.
                                Bitmap qrcode = QrCodeGenerator.encodeQrCode(
                                        response.body().getData().getShareUrl(),
                                        300, 300, "UTF-8", "H", "1", Color.BLACK, Color.WHITE,
                                        logo, 0.2f);
                                ivDownloadQc.setImageBitmap(qrcode);
                            }
                            // Posting to the view's queue runs the flag change and the check on
                            // the main thread after the current work. Both flags are therefore
                            // only touched on one thread, and the new QR bitmap is already set
                            // before any capture.
                            ivDownloadQc.post(new Runnable() {
                                @Override
                                public void run() {
                                    isLoadUrl = true;
                                    shareWinxin();
                                }
                            });
                        } else if (response.body() != null) {
                            showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ShareWinxinVO> call, Throwable t) {
                    }
                }, true);

    }

    private void initUI() {
        String params = getIntent().getStringExtra("params");
        // Gson returns null for a null string, so a missing params extra makes the next line
        // throw. The launching code must supply it.
        StartNewPageSharePayJson startNewPageSharePayJson = new Gson().fromJson(params, StartNewPageSharePayJson.class);
        shareTvPayPrice.setText(DecimalFormats.decimalFormat.format(startNewPageSharePayJson.getActualPayAmount()));
        shareTvHuiPrice.setText(DecimalFormats.decimalFormat.format(startNewPageSharePayJson.getOnlinePayDiscount()));
        // The payment QR code is 400 by 400 pixels and has no logo, unlike the share-link code.
        Bitmap qrcode = QrCodeGenerator.encodeQrCode(startNewPageSharePayJson.getCode_url(),
                400, 400, "UTF-8", "H", "1", Color.BLACK, Color.WHITE,
                null, 0.2f);
        ivQcImg.setImageBitmap(qrcode);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SharePayImageAdapter sharePayImageAdapter = new SharePayImageAdapter(this, startNewPageSharePayJson.getPartList());
        recyclerView.setAdapter(sharePayImageAdapter);

        tvUserName.setText(LoginUtil.getNickName());
        ImageLoader2.loadNotice(this, LoginUtil.getWxImage(), ivUserImg);
        Glide.with(this).load(LoginUtil.getWxImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade(500)
                .placeholder(R.mipmap.xx_pic_tongzhi)
                .centerCrop()
                .error(R.mipmap.xx_pic_tongzhi)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e,
                                               String model,
                                               Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        // A failed avatar load also counts as finished, so a missing picture does
                        // not block sharing. Returning false lets Glide still show the error
                        // image.
                        ivDownloadQc.post(new Runnable() {
                            @Override
                            public void run() {
                                isLoadImg = true;
                                shareWinxin();
                            }
                        });
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource,
                                                   String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache,
                                                   boolean isFirstResource) {
                        // Posts the same way as the failure path. Returning false leaves Glide to
                        // put the loaded image into ivUserImg as usual.
                        ivDownloadQc.post(new Runnable() {
                            @Override
                            public void run() {
                                isLoadImg = true;
                                shareWinxin();
                            }
                        });
                        return false;
                    }
                })
                .into(ivUserImg);
    }


    // Shares the rendered page once both the avatar and the share QR code are ready.
    private void shareWinxin() {
        // Each of the two posted steps calls here. Only the later one sees both flags true, so it
        // alone captures svShareLayout in full and finishes the activity.
        if (isLoadImg && isLoadUrl) {
            WeChatShare.shareImage(this, getBitmapByView(svShareLayout), true);
            finish();
        }

    }

    /**
     * Captures the scroll view through its drawing cache at its current on-screen size, unlike
     * getBitmapByView, which covers the full content height.
     */
    public Bitmap getViewBp() {
        svShareLayout.setDrawingCacheEnabled(true);
        svShareLayout.buildDrawingCache();
        // Measures and lays out again with EXACTLY specs at the present width and height, so the
        // measured size equals the current size before the cache is copied.
        int measureWidth = View.MeasureSpec.makeMeasureSpec(svShareLayout.getWidth(), View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(svShareLayout.getHeight(), View.MeasureSpec.EXACTLY);
        svShareLayout.measure(measureWidth, measuredHeight);
        svShareLayout.layout((int) svShareLayout.getX(),
                (int) svShareLayout.getY(),
                (int) svShareLayout.getX() + svShareLayout.getMeasuredWidth(),
                (int) svShareLayout.getY() + svShareLayout.getMeasuredHeight());
        Logger.d("v.getMeasuredWidth()--" + svShareLayout.getMeasuredWidth() + "v.getMeasuredHeight()---" + svShareLayout.getMeasuredHeight());
        // If the cache could not be built, the caller gets null instead of a bitmap.
        if (svShareLayout.getDrawingCache() != null) {
            Logger.d("v.getDrawingCache()--" + svShareLayout.getDrawingCache().getWidth() + "v.getDrawingCache()---" + svShareLayout.getDrawingCache().getHeight());
            Bitmap bitmap = Bitmap.createBitmap(svShareLayout.getDrawingCache(), 0, 0, svShareLayout.getMeasuredWidth(), svShareLayout.getMeasuredHeight());
            svShareLayout.setDrawingCacheEnabled(false);
            svShareLayout.destroyDrawingCache();
            return bitmap;
        } else {
            return null;
        }

    }
}
