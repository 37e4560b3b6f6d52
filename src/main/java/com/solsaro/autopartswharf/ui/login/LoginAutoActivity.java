/*
 * Drives the phone-and-verification-code sign-in screen and a WeChat sign-in path, which both end
 * in the same hand-off to the main screen. Tapping get-code first shows a verification dialog;
 * only a positive result posts a message to the handler, which requests an SMS code and starts a
 * countdown on the button. Text watchers keep the login button enabled only while the phone number
 * and code look valid. Login needs either the ticked agreement box or acceptance in an agreement
 * dialog. WeChat sign-in exchanges an auth code for user info, logs in with the openid, and
 * detours through phone binding when the server reports no mobile.
 */
package com.solsaro.autopartswharf.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.ui.main.MainThintankActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.LoginCodeNewVO;
import com.solsaro.autopartswharf.vo.LoginGetCodeVO;
import com.solsaro.autopartswharf.vo.WechatInfoByCodeVO;
import com.solsaro.autopartswharf.widget.LoginCheckVerificationCodeDialog;
import com.solsaro.autopartswharf.widget.LoginOnekeyShowAgreementDialog;
import com.google.gson.Gson;
import com.tenlanes.thinktankyoung.R;
import com.tenlanes.thinktankyoung.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import app.api.JsonRequestBody;
import app.api.ShopApi;

import app.common.CodeCountDownTimer;
import app.common.SystemPropertyUtils;

import app.callback.ApiCallback;
import app.callback.StringCallback;

import app.log.Logger;

public class LoginAutoActivity extends BaseActivity {

    int loginWechatType;
    private String openId;
    private String nickName;
    private String shareCode;
    /**
     * Agreement label text. Its embedded newline at index 18 counts toward the fixed span offsets
     * used in setCodeAgreement.
     */
    private String xieyiStrCode = "我已阅读并同意《示例应用用户协议》和\n《示例应用隐私政策》";
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.btnText1)
    TextView btnText1;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.btn_login_by_other)
    Button btnLoginByOther;
    @BindView(R.id.btnText2)
    TextView btnText2;
    @BindView(R.id.iv_login_weixin)
    ImageView ivLoginWeixin;
    @BindView(R.id.tv_goto_onekey_login)
    TextView tvGotoOnekeyLogin;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.iv_close_phone_code)
    ImageView ivClosePhoneCode;
    @BindView(R.id.btn_login_code)
    Button btnLoginCode;
    @BindView(R.id.cb_agreement_code)
    CheckBox cbAgreementCode;
    @BindView(R.id.tv_login_agreement_code)
    TextView tvLoginAgreementCode;
    @BindView(R.id.ll_onekey)
    LinearLayout llOnekey;
    @BindView(R.id.ll_phone_code)
    LinearLayout llPhoneCode;
    @BindView(R.id.tv_btn_count)
    TextView tvBtnCount;
    @BindView(R.id.tv_btn_count_1)
    TextView tvBtnCount1;
    @BindView(R.id.tv_btn_count_2)
    TextView tvBtnCount2;
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;

    /**
     * Created without a looper argument, so it binds to the thread that builds the activity, the
     * main thread. Message what 1 is the only value acted on and triggers the SMS request; any
     * other value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getPhoneCode();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_auto);
        // Binding must run after setContentView and before initUI, because every @BindView field
        // stays null until bound and initUI touches them.
        ButterKnife.bind(this);
        initUI();
        // This registration is paired with the unregister in onDestroy; keep the two matched so
        // the bus drops this activity once it is destroyed.
        app.event.EventBus.getInstance().register(this);
    }

    private void initUI() {
        backBtn.setVisibility(View.GONE);
        titleNameText.setText("手机号登录");
        // Builds the clickable agreement text on the code-login agreement label; it does not
        // depend on the listeners wired below.
        setCodeAgreement();
        // 跳转一键登录
        boolean isShowOneKey = getIntent().getBooleanExtra("isShowOneKey", false);
        // The one-key shortcut shows only when the launching intent sets isShowOneKey to true; a
        // missing extra defaults to false and hides it.
        if (isShowOneKey) {
            tvGotoOnekeyLogin.setVisibility(View.VISIBLE);
        } else {
            tvGotoOnekeyLogin.setVisibility(View.GONE);
        }
        // 手机验证码
        btnLoginByOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from the one-key panel to the phone-code panel by visibility alone;
                // nothing is reset, so any typed values stay.
                llOnekey.setVisibility(View.GONE);
                llPhoneCode.setVisibility(View.VISIBLE);
            }
        });
        // 一键登录
        tvGotoOnekeyLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginAutoActivity.this, LoginEmpyActivity.class);
                startActivity(intent);
                // The new screen is started first, and this one finishes 1000 ms later instead of
                // immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });
        // 获取验证码
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the phone before asking for a code: it must start with "1" and be exactly
                // 11 characters. For example, "13800000000" passes, while a number starting with
                // "2" or one with 10 digits shows the same format toast. A valid number opens the
                // verification dialog rather than going straight to the SMS request.
                if (!etPhone.getText().toString().startsWith("1")) {
                    showToast("手机号码格式不正确");
                } else if (etPhone.length() != 11) {
                    showToast("手机号码格式不正确");
                } else {
                    getPhoneCodeCheck();
                }
            }
        });
        // 登录
        btnLoginCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box ticked, login is sent at once. Otherwise a dialog shows the text
                // from getCodeShowDialogStr, and its confirm callback sends the same codeLogin
                // request without ticking the box.
                if (cbAgreementCode.isChecked()) {
                    // 登录请求
                    codeLogin();
                } else {
                    new LoginOnekeyShowAgreementDialog(LoginAutoActivity.this, getCodeShowDialogStr(), new LoginOnekeyShowAgreementDialog.DialogCallBack() {
                        @Override
                        public void onitemclick() {
                            codeLogin();
                        }
                    }, "同意隐私条款", true).show();
                }
            }
        });
        // 手机号输入监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the login button on every phone edit; the clear icon shows only
                // while the field is non-empty.
                checkCanLogin();
                if (etPhone.length() == 0) {
                    ivClose.setVisibility(View.GONE);
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });
        // 清空手机号
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher above, which hides this icon and disables
                // login.
                etPhone.setText("");
            }
        });
        // 验证码监听
        etPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for the code field: login availability is rechecked, and the clear
                // icon follows whether the field is empty.
                checkCanLogin();
                if (etPhoneCode.length() == 0) {
                    ivClosePhoneCode.setVisibility(View.GONE);
                } else {
                    ivClosePhoneCode.setVisibility(View.VISIBLE);
                }
            }
        });
        // 清空验证码
        ivClosePhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhoneCode.setText("");
            }
        });
        // 微信登录
        ivLoginWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the WeChat authorization code. An empty or null code is
                // dropped silently; otherwise it is exchanged through wechatInfoByCode.
                WXEntryActivity.requestLogin(LoginAutoActivity.this, WXEntryActivity.createApi(LoginAutoActivity.this, app.config.AppConfig.appId), new StringCallback() {
                    @Override
                    public void onCall(String code) {
                        if (!TextUtils.isEmpty(code)) {
                            wechatInfoByCode(code);
                        }
                    }
                });
                loginWechatType = 2;
            }
        });
    }

    /**
     * Sends the mobile-number login using the field values read at call time, with a fixed
     * packageNo string. From the dialog path, these are whatever the fields hold when the user
     * confirms.
     */
    private void codeLogin() {
        Map<String, Object> mapJson = new HashMap<>();
        mapJson.put("mobile", etPhone.getText().toString());
        mapJson.put("loginType", "mobile");
        mapJson.put("packageNo", "com.tenlanes.thinktankyoung");
        mapJson.put("verifyCode", etPhoneCode.getText().toString());
        Call<LoginCodeNewVO> jsonBeanCall = initApiWharf(ShopApi.class)
                .login(JsonRequestBody.toJsonBody(mapJson));
        requestEnqueue(jsonBeanCall, new ApiCallback<LoginCodeNewVO>() {
            @Override
            public void onResponse(Call<LoginCodeNewVO> call, Response<LoginCodeNewVO> response) {
                // Both conditions are needed before gotoMain. A success flag with null data falls
                // through to the toast showing the server's msg.
                if (response.body().isSuccess() && response.body().getData() != null) {
                    gotoMain(response.body().getData());
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginCodeNewVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * Requests an SMS code and is reached only through the handler after the verification dialog
     * passes. The body uses the key "Mobile" with a capital M, unlike "mobile" in the login
     * bodies, plus a fixed description label.
     */
    private void getPhoneCode() {
        Map<String, Object> mapJson = new HashMap<>();
        mapJson.put("Mobile", etPhone.getText().toString());
        mapJson.put("description", "智库登录");
        Call<LoginGetCodeVO> jsonBeanCall = initApiWharf(ShopApi.class)
                .sendMessages(JsonRequestBody.toJsonBody(mapJson));
        requestEnqueue(jsonBeanCall, new ApiCallback<LoginGetCodeVO>() {
            @Override
            public void onResponse(Call<LoginGetCodeVO> call, Response<LoginGetCodeVO> response) {
                // Result code "10001" is the only one treated as sent. Both branches show the
                // server's resultMsg, but only this one starts the countdown.
                if (TextUtils.equals("10001", response.body().getResultCode())) {
                    showToast(response.body().getResultMsg());
                    // The countdown runs 2 * 60 * 1000 = 120000 ms with a 1000 ms tick on
                    // tvGetCode; a new timer object is created for each successful send.
                    CodeCountDownTimer codeCountDownTimer = new CodeCountDownTimer(tvGetCode, 2 * 60 * 1000, 1000, getResources().getColor(com.rich.oauth.R.color.colorPrimary));
                    codeCountDownTimer.start();
                } else {
                    showToast(response.body().getResultMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginGetCodeVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * On a true result the dialog posts message 1 instead of calling getPhoneCode directly, so the
     * request runs afterwards from the handler's queue. A false result does nothing.
     */
    private void getPhoneCodeCheck() {
        LoginCheckVerificationCodeDialog dialog = new LoginCheckVerificationCodeDialog(this, new LoginCheckVerificationCodeDialog.DialogCallBack() {
            @Override
            public void onitemclick(boolean bool) {
                if (bool) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessage(message);
                }
            }
        });
        dialog.show();
    }

    private void checkCanLogin() {
        // Enables login only when the phone starts with "1", is exactly 11 characters, and the
        // code has at least 6 characters. For example, a 5-character code keeps the button
        // disabled even with a valid phone, while codes longer than 6 characters are accepted.
        if (etPhone.getText().toString().startsWith("1") && etPhone.length() == 11 && etPhoneCode.length() >= 6) {
            btnLoginCode.setEnabled(true);
        } else {
            btnLoginCode.setEnabled(false);
        }
    }

    /**
     * Builds the agreement dialog text from xieyiStrCodeShow using fixed offsets. Range 12–22
     * covers the first bracketed title including both brackets, and 23–33 covers the second,
     * ending at the string's length of 33. Editing that string means recomputing the offsets, or
     * the spans land on the wrong characters or setSpan throws when they pass the end.
     */
    private SpannableStringBuilder getCodeShowDialogStr() {
        SpannableStringBuilder builder = new SpannableStringBuilder(xieyiStrCodeShow);
        //设置用户协议点击事件
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginAutoActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https://www.policy-site.example/mobile_zk_dz//protocol/receiverAgreement.html");
                startActivity(intent);
                Logger.debug("-------------------");
                avoidHintColor(widget);
            }
        }, 12, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //开始和结束的字符串位置
        // Each clickable range also gets a NoUnderlineSpan and a primary-color ForegroundColorSpan
        // over exactly the same offsets; keep all three ranges identical.
        builder.setSpan(new LoginAutoActivity.NoUnderlineSpan(), 12, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 12, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        //设置隐私政策点击事件
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginAutoActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https://www.policy-site.example/mobile_zk_dz//protocol/receiverPrivacy.html");
                startActivity(intent);
                Logger.debug("-------------------");
                avoidHintColor(widget);
            }
        }, 23, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //开始和结束的字符串位置
        // The second range's click opens the privacy page and the first range's opens the
        // agreement page; neither passes a title extra in this version.
        builder.setSpan(new LoginAutoActivity.NoUnderlineSpan(), 23, 33, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 23, 33, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * UnderlineSpan subclass whose drawing turns the underline off and sets the paint color to its
     * link color; used to style the link ranges. As a non-static inner class, each instance holds
     * a reference to the activity.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * The offsets in getCodeShowDialogStr depend on this exact text. Although declared after the
     * methods, it is an instance field initializer, so it is set during construction, well before
     * onCreate runs.
     */
    private String xieyiStrCodeShow = "登录需您阅读并同意我们的《示例应用用户协议》和《示例应用隐私政策》";

    /**
     * 电子协议
     */
    private void setCodeAgreement() {

        // Offsets traced through xieyiStrCode: index 7 is the first opening bracket, and 17 is
        // just past its closing bracket at 16. Index 18 is the newline, 19 starts the second
        // title, and 29 equals the string's length. Each span therefore covers one title with its
        // brackets.
        SpannableStringBuilder builder = new SpannableStringBuilder(xieyiStrCode);

        //设置用户协议点击事件
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginAutoActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https://www.policy-site.example/mobile_zk_dz//protocol/receiverAgreement.html");
                intent.putExtra("title", "注册协议");
                startActivity(intent);
                Logger.debug("-------------------");
                avoidHintColor(widget);

            }
        }, 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //开始和结束的字符串位置
        // As in the dialog text, the ClickableSpan, NoUnderlineSpan and color span share one
        // range. Here the links also pass a title extra to HtmlActivity.
        builder.setSpan(new LoginAutoActivity.NoUnderlineSpan(), 7, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 7, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        //设置隐私政策点击事件
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginAutoActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https://www.policy-site.example/mobile_zk_dz//protocol/receiverPrivacy.html");
                intent.putExtra("title", "隐私权限");
                startActivity(intent);
                Logger.debug("-------------------");
                avoidHintColor(widget);
            }
        }, 19, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //开始和结束的字符串位置

        builder.setSpan(new LoginAutoActivity.NoUnderlineSpan(), 19, 29, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 19, 29, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only this label gets LinkMovementMethod below, which is what lets the ClickableSpans
        // receive taps. Without it, the text shows styled but does nothing when tapped.
        tvLoginAgreementCode.setText(builder);

        //开始响应点击事件
        tvLoginAgreementCode.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 避免出现点击文字后有背景色
     *
     * @param widget
     */
    private void avoidHintColor(View widget) {
        // Makes the highlight behind a tapped span transparent. It acts only on a TextView and is
        // applied from the click handler, after the tap.
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Second step of WeChat sign-in: logs in with the openid and the serialized auth data. A
     * "noMobile" status means a phone must be bound, so it starts LoginBindPhoneActivity with
     * request code 100 and passes the same openId and wxInfo. Any other status with data logs in
     * directly through gotoMain.
     */
    private void wechatLogin(String openId, String wxInfo) {
        Map<String, Object> mapJson = new HashMap<>();
        mapJson.put("loginType", "wx");
        mapJson.put("wxOpenId", openId);
        mapJson.put("wxInfo", wxInfo);
        Call<LoginCodeNewVO> jsonBeanCall = initApiWharf(ShopApi.class)
                .login(JsonRequestBody.toJsonBody(mapJson));
        requestEnqueue(jsonBeanCall, new ApiCallback<LoginCodeNewVO>() {
            @Override
            public void onResponse(Call<LoginCodeNewVO> call, Response<LoginCodeNewVO> response) {
                if (response.body().isSuccess() && response.body().getData() != null) {
                    if (TextUtils.equals("noMobile", response.body().getData().getStatusX())) {
                        Intent intent = new Intent(LoginAutoActivity.this, LoginBindPhoneActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("wxInfo", wxInfo);
                        // Request code 100 must match the check in onActivityResult.
                        startActivityForResult(intent, 100);
                    } else {
                        gotoMain(response.body().getData());
                    }
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginCodeNewVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with RESULT_OK moves on to the main screen; any other result leaves the
        // user here. This path calls startToMain directly rather than gotoMain, so no login data
        // is stored here.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            startToMain();
        }
    }

    /**
     * Common exit for successful logins. It passes the fixed extras url, nextTitle and
     * isFullScreen, and finish removes this login screen so back does not return to it.
     */
    private void startToMain() {
        Intent toMainIntent = new Intent(LoginAutoActivity.this, MainThintankActivity.class);
        toMainIntent.putExtra("url", "tabBar");
        toMainIntent.putExtra("nextTitle", "首页");
        toMainIntent.putExtra("isFullScreen", true);
        startActivity(toMainIntent);
        finish();
    }

    /**
     * First step of WeChat sign-in: trades the auth code for user info via wxAuth. An empty openid
     * is treated as failure with a toast. Otherwise the whole data object is serialized with Gson
     * and passed along as wxInfo.
     */
    private void wechatInfoByCode(String code) {
        Map<String, Object> mapJson = new HashMap<>();
        mapJson.put("packageNo", "com.tenlanes.thinktankyoung");
        mapJson.put("code", code);
        Call<WechatInfoByCodeVO> jsonBeanCall = initApiWharf(ShopApi.class)
                .wxAuth(JsonRequestBody.toJsonBody(mapJson));
        requestEnqueue(jsonBeanCall, new ApiCallback<WechatInfoByCodeVO>() {
            @Override
            public void onResponse(Call<WechatInfoByCodeVO> call, Response<WechatInfoByCodeVO> response) {
                if (response.body().isSuccess() && response.body().getData() != null) {
                    if (TextUtils.isEmpty(response.body().getData().getOpenid())) {
                        showToast("微信登录失败");
                    } else {
                        wechatLogin(response.body().getData().getOpenid(), new Gson().toJson(response.body().getData()));
                    }
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<WechatInfoByCodeVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration made in onCreate.
        app.event.EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    private void wechatLogin(String code) {
        Map<String, Object> mapJson = new HashMap<>();
        mapJson.put("mobile", "");
        mapJson.put("code", code);
        mapJson.put("platform", "1");
        mapJson.put("shareCode", shareCode);
        mapJson.put("openId", openId);
        mapJson.put("nickName", nickName);
        if (SystemPropertyUtils.isHarmonyOs()) {
            mapJson.put("osInfo", "Harmony " + SystemPropertyUtils.getHarmonyVersion());
        } else {
            mapJson.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }
        Call<LoginCodeNewVO> jsonBeanCall = initApiWharf(ShopApi.class)
                .login(JsonRequestBody.toJsonBody(mapJson));
        requestEnqueue(jsonBeanCall, new ApiCallback<LoginCodeNewVO>() {
            @Override
            public void onResponse(Call<LoginCodeNewVO> call, Response<LoginCodeNewVO> response) {
                if (response.body().isSuccess() && response.body().getData() != null) {
                    if (!TextUtils.equals("noMobile", response.body().getData().getStatusX())) {
                        gotoMain(response.body().getData());
                    }
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginCodeNewVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    /**
     * Null data is ignored and no navigation happens. Otherwise login info is stored first, so it
     * is in place before the main screen starts.
     */
    private void gotoMain(LoginCodeNewVO.DataBean data) {
        if (data != null) {
            LoginUtil.setUserLoginInfo(data);
            startToMain();
        }
    }
}
