/*
 * Runs the launch screen. On first launch the stored "epcPrivacy" flag is still true (its
 * default), so a non-cancelable agreement dialog appears. Accepting clears the flag and calls
 * start(), and declining finishes the activity; later launches go straight to start(). start()
 * initialises push, then either shows a stored splash image with a countdown and skip button or
 * waits 500 ms. Both routes reach startApp(), which sends a user with a stored id through a token
 * refresh and everyone else to the WeChat login screen, finishing the splash each time.
 */
package com.solsaro.autopartswharf.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.solsaro.autopartswharf.CarApplication;
import com.solsaro.autopartswharf.ui.login.LoginWechatActivity;
import com.solsaro.autopartswharf.ui.main.MainThintankActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.RefreshUserTokenVO;
import com.solsaro.autopartswharf.widget.NormalShowDialog;
import com.tenlanes.thinktankyoung.R;

import app.api.JsonRequestBody;
import app.api.ShopApi;
import app.common.BoolPrefs;
import app.common.SpUtil;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.animation.GlideAnimation;

import app.callback.ApiCallback;
import app.callback.DialogClickListener;

import app.log.Logger;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.layout_all)
    ConstraintLayout layoutAll;
    @BindView(R.id.guide)
    Guideline guide;
    @BindView(R.id.layout_logo)
    ImageView layoutLogo;
    @BindView(R.id.layout_bg)
    ImageView layoutBg;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.ll_count_down_layout)
    LinearLayout llCountDownLayout;

    /**
     * Request code checked in onRequestPermissionsResult; results carrying any other code are
     * passed to the superclass.
     */
    private int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * Agreement text for the dialog. initStartPrivacy attaches link spans at fixed character
     * offsets into this string, so rewording it means recomputing those offsets.
     */
    private String xieyiStr = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。\n你可阅读《注册协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
    /**
     * Set only by the skip button, so a later tap on that button does not call startApp a second
     * time.
     */
    private boolean isStartMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Lets the layout extend under the status bar and asks for dark status bar icons so they
        // stay visible on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initStart();
    }

    private void initStart() {
        // Defaults to true, so a fresh install sees the dialog; it becomes false only when the
        // user accepts.
        if ((boolean) SpUtil.get(this, "epcPrivacy", true)) {
            initStartPrivacy();
        } else {
            start();
        }
    }

    /**
     * Takes the paint's link colour but turns underlining off, so each link range is coloured
     * without an underline.
     */
    class NoUnderlineSpan extends UnderlineSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    private void initStartPrivacy() {
        // Each of the two ranges gets three spans: a ClickableSpan that opens HtmlActivity with a
        // url and title extra, the no-underline span and a primary-colour foreground.
        SpannableStringBuilder s = new SpannableStringBuilder(xieyiStr);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https://www.app-host.example/mobile_zk_dz//protocol/receiverAgreement.html");
                intent.putExtra("title", "注册协议");
                startActivity(intent);
            }
        }, 83, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Span ranges are half-open, so 83 to 89 covers six characters, indices 83 through 88.
        s.setSpan(new NoUnderlineSpan(), 83, 89, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 83, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SplashActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https://www.app-host.example/mobile_zk_dz//protocol/receiverPrivacy.html");
                intent.putExtra("title", "隐私权限");
                startActivity(intent);
            }
        }, 90, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new NoUnderlineSpan(), 90, 96, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 90, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Accept saves the flag before calling start(). Decline saves nothing, so the dialog
        // appears again on the next launch.
        NormalShowDialog normalShowDialog = new NormalShowDialog(this, s,
                "服务协议和隐私政策", "同意", "暂不使用", false, new DialogClickListener() {
            @Override
            public void onitemclick(int position, int flag) {
                SpUtil.put(SplashActivity.this, "epcPrivacy", false);
                start();
            }
        }, new DialogClickListener() {
            @Override
            public void onitemclick(int position, int flag) {
                finish();
            }
        });
        // Without this, back or an outside touch could close the dialog and leave the splash with
        // no pending navigation.
        normalShowDialog.setCancelable(false);
        normalShowDialog.show();
    }

    /**
     * Posts the stored mobile number, user id and OS name as a JSON body. Each outcome ends by
     * starting another screen and finishing this one.
     */
    private void refreshUserToken() {
        Map<String, Object> param = new HashMap<>();
        param.put("mobile", LoginUtil.getUserMobile());
        param.put("userId", LoginUtil.getUserId(this));
        param.put("osInfo", "android");
        requestEnqueue(initApiWharf(ShopApi.class).refreshUserToken(JsonRequestBody.toJsonBody(param)), new ApiCallback<RefreshUserTokenVO>() {
            @Override
            public void onFinal() {

            }

            @Override
            public void onResponse(Call<RefreshUserTokenVO> call, Response<RefreshUserTokenVO> response) {
                // A successful reply with a non-empty token replaces the stored token. A
                // successful reply with no token still opens the main screen and keeps the old
                // token. A missing body or a failure flag sends the user to login instead.
                if (response.body() != null && response.body().isSuccess()) {
                    if (response.body().getData() != null && !TextUtils.isEmpty(response.body().getData().getToken())) {
                        LoginUtil.setToken(response.body().getData().getToken());
                    }
                    // Extras tell the main screen to open its tab bar page as a full-screen page
                    // titled "首页".
                    Intent intent = new Intent(SplashActivity.this, MainThintankActivity.class);
                    intent.putExtra("url", "tabBar");
                    intent.putExtra("nextTitle", "首页");
                    intent.putExtra("isFullScreen", true);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, LoginWechatActivity.class);
                    startActivity(intent);
                    finish();
                }
                Logger.d("刷新token界面返回成功" + response.code());
            }

            @Override
            public void onFailure(Call<RefreshUserTokenVO> call, Throwable t) {
                Logger.d("刷新token界面返回失败");
                t.printStackTrace();
                Intent intent = new Intent(SplashActivity.this, LoginWechatActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void start() {
        // Push is initialised only here, so it runs only after the agreement has been accepted.
        CarApplication.getInstance().initPush();

        String imageUrl = LoginUtil.getSplashImage();
        // The custom splash is used only when an image URL is stored; the bitmap is requested at
        // its original size.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this)
                    .load(imageUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // The image becomes the window background, and the default views are
                            // hidden so that it shows through.
                            getWindow().setBackgroundDrawable(new BitmapDrawable(null, resource));
                            layoutAll.setVisibility(View.GONE);
                            layoutBg.setVisibility(View.GONE);
                            layoutLogo.setVisibility(View.GONE);
                            // The duration is in seconds, and 0 means unset, which falls back to
                            // 3. For example, 3 gives a 3000 ms timer ticking every 1000 ms.
                            int duration = LoginUtil.getSplashImageDuration();
                            if (duration == 0) {
                                duration = 3;
                            }
                            llCountDownLayout.setVisibility(View.VISIBLE);
                            tvCountDown.setText(String.valueOf(duration));

                            // This timer only updates the label; navigation comes from the
                            // separate Handler below.
                            new CountDownTimer(duration * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Integer division truncates, so 2999 ms left displays as 2.
                                    int remainTime = (int) (millisUntilFinished / 1000);
                                    tvCountDown.setText(String.valueOf(remainTime));
                                }

                                @Override
                                public void onFinish() {
                                    cancel();
                                }
                            }.start();

                            // Runs once the full duration has passed, unless the skip button has
                            // already set isStartMain.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isStartMain)
                                        startApp();
                                }
                            }, duration * 1000);

                            llCountDownLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The flag is set after startApp, so only the first tap
                                    // navigates.
                                    if (!isStartMain)
                                        startApp();
                                    isStartMain = true;
                                }
                            });
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // If the image fails to load, the countdown is skipped and the app
                            // proceeds at once.
                            startApp();
                        }
                    });
        } else {
            // With no stored image, only a short 500 ms pause precedes navigation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startApp();
                }
            }, 500);
        }
    }

    private void startApp() {
        // A user id of 0 counts as not logged in, which skips the token refresh.
        if (LoginUtil.getUserId(this) != 0) {
            refreshUserToken();
        } else {
            Intent intent = new Intent(this, LoginWechatActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both outcomes continue with startApp. A denial also stores a preference keyed by the
        // storage permission name and shows a toast.
        if (requestCode == MY_PERMISSIONS_REQUEST_READ_CONTACTS) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startApp();
            } else {
                BoolPrefs.putBool(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                showToast("获取权限失败");
                startApp();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the splash shows, so the user cannot leave it that way;
        // other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 攔截返回事件，不執行back鍵。
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
