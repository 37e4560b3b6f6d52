/*
 * Runs a login screen that has no layout of its own: as soon as it is created it opens the
 * RichAuth one-tap authorization page, drawn with a custom view, and sends every successful path
 * to MainNewActivity through startToMain. In the one-tap path, the SDK token is sent to a remote
 * verification service, which returns the mobile number; codeLogin then uses that number against
 * the app backend. In the WeChat path, an auth code from WXEntryActivity goes to wxAuth, then to a
 * "wx" login, and may detour through LoginBindPhoneActivity. Separately, onResume parses the
 * clipboard into share fields.
 */
package com.solsaro.autopartswharf.ui.login;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Response;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.LoginCodeNewVO;
import com.solsaro.autopartswharf.vo.LoginCodeVO;
import com.solsaro.autopartswharf.vo.LoginShareCodeVO;
import com.solsaro.autopartswharf.vo.TententPhoneCheckVO;
import com.solsaro.autopartswharf.vo.WechatInfoByCodeVO;
import com.google.gson.Gson;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.RichLogUtil;
import com.rich.oauth.util.SHA256Util;
import com.tenlanes.thinktankyoung.R;
import com.tenlanes.thinktankyoung.wxapi.WXEntryActivity;

import app.api.JsonRequestBody;
import app.api.ShopApi;
import app.common.ContentDecoder;
import app.common.SystemPropertyUtils;
import app.config.AppConfig;
import app.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.jalvovia.ApiClient;

import org.json.JSONObject;

import app.callback.StringCallback;
import app.callback.ApiCallback;

public class LoginEmpyActivity extends BaseActivity {
    /**
     * Base address handed to ApiClient.init in getPhoneNumberFromTencent; only the
     * phone-verification request is built from that client, while every other request here goes
     * through initApiWharf.
     */
    private final String NET_TENCENT_URL = "https://yun.tim.qq.com/";
    /**
     * Read by bindWechat as the fallback when the bind call fails; while it is null, a failed bind
     * only shows the server message.
     */
    private LoginCodeVO.DataBean codeLoginDataBean;
    /**
     * Together with openId and nickName, overwritten whenever onResume parses a share payload from
     * the clipboard.
     */
    private String shareCode;
    /**
     * Set to 2 when the WeChat icon on the auth page is tapped.
     */
    int loginWechatType;
    /**
     * Field filled from the clipboard; the openId parameter of wechatLogin(String, String) shadows
     * it inside that method.
     */
    private String openId;
    private String nickName;


    /**
     * First WeChat step: sends the auth code with the package name to wxAuth, then hands the
     * returned openid and the whole data bean, serialized by Gson as wxInfo, to the two-argument
     * overload. A network failure does nothing, so the auth page stays open.
     */
    private void wechatLogin(String code) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("packageNo", "com.tenlanes.thinktankyoung");
        paramsMap.put("code", code);
        requestEnqueue(initApiWharf(ShopApi.class).wxAuth(JsonRequestBody.toJsonBody(paramsMap)), new ApiCallback<WechatInfoByCodeVO>() {
            @Override
            public void onResponse(Call<WechatInfoByCodeVO> call, Response<WechatInfoByCodeVO> response) {
                if (response.body().isSuccess() && response.body().getData() != null) {
                    // A successful response without an openid still counts as a failed WeChat
                    // login.
                    if (!TextUtils.isEmpty(response.body().getData().getOpenid())) {
                        wechatLogin(response.body().getData().getOpenid(), new Gson().toJson(response.body().getData()));
                    } else {
                        showToast("微信登录失败");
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

    /**
     * Second WeChat step: logs in with loginType "wx". Status "noMobile" means the account has no
     * phone yet, so the same openId and wxInfo go to LoginBindPhoneActivity under request code
     * 100, and onActivityResult finishes the login. Any other status stores the login data and
     * opens the main screen.
     */
    private void wechatLogin(String openId, String wxInfo) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("loginType", "wx");
        paramsMap.put("wxOpenId", openId);
        paramsMap.put("wxInfo", wxInfo);
        requestEnqueue(initApiWharf(ShopApi.class).login(JsonRequestBody.toJsonBody(paramsMap)), new ApiCallback<LoginCodeNewVO>() {
            @Override
            public void onResponse(Call<LoginCodeNewVO> call, Response<LoginCodeNewVO> response) {
                if (response.body().isSuccess() && response.body().getData() != null) {
                    if (TextUtils.equals("noMobile", response.body().getData().getStatusX())) {
                        Intent intent = new Intent(LoginEmpyActivity.this, LoginBindPhoneActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("wxInfo", wxInfo);
                        // Login info is not stored on this branch; completion depends on the bind
                        // screen returning RESULT_OK.
                        startActivityForResult(intent, 100);
                    } else {
                        LoginUtil.setUserLoginInfo(response.body().getData());
                        startToMain(true);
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
        // Only a successful return from the phone-binding screen continues; a cancelled binding
        // leaves this activity where it was.
        if (requestCode == 100 && resultCode == RESULT_OK){
            startToMain(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The auth page is launched straight away, before any resume work runs.
        checkLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the decor view, so the clipboard read runs after onResume returns rather than
        // inside it.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any decode or Gson parse error is caught and printed, leaving the three
                    // share fields unchanged; a parsed object replaces all three, and keys missing
                    // from the JSON become null.
                    String decode = ContentDecoder.decode(getClipboardStr());
                    LoginShareCodeVO sharecode = new Gson().fromJson(decode, LoginShareCodeVO.class);
                    if (sharecode != null) {
                        shareCode = sharecode.getShareCode();
                        openId = sharecode.getOpenId();
                        nickName = sharecode.getNickname();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Simple indirection to login(); it adds no check of its own.
     */
    private void checkLogin() {
        login();
    }

    /**
     * Only isBandShop is used, and it is inverted: a user with a bound shop gets
     * startToMain(false), so the main screen is not asked to prompt for shop binding.
     */
    private void gotoMain(boolean isBandShop, LoginCodeVO.DataBean dataBean, final String phone) {
        startToMain(!isBandShop);
    }

    /**
     * Binds a mobile number to a WeChat code, sending type 1, platform "1" and an OS label such as
     * "ANDROID 13" or "Harmony " plus the HarmonyOS version. On success, isBandShop from the reply
     * decides the main-screen flag.
     */
    private void bindWechat(String code, final String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("type", 1);
        map.put("platform", "1");
        if (SystemPropertyUtils.isHarmonyOs()) {
            map.put("osInfo", "Harmony " + SystemPropertyUtils.getHarmonyVersion());
        } else {
            map.put("osInfo", "ANDROID " + Build.VERSION.RELEASE);
        }
        requestEnqueue(initApiWharf(ShopApi.class).bindMobileOrWx(JsonRequestBody.toJsonBody(map)), new ApiCallback<LoginCodeVO>() {
            @Override
            public void onResponse(Call<LoginCodeVO> call, Response<LoginCodeVO> response) {
                if (response.body().isSuccess() && response.body().getData() != null) {
                    gotoMain(response.body().getData().isBandShop(), response.body().getData(), mobile);
                } else {
                    // The server message is shown even when the fallback below then moves on to
                    // the main screen.
                    showToast(response.body().getMsg());
                    // fall back to the data of the earlier code login
                    if (codeLoginDataBean != null) {
                        gotoMain(codeLoginDataBean.isBandShop(), codeLoginDataBean, mobile);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginCodeVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {
            }
        });
    }

    /**
     * Common exit for every successful login. Auto-close is disabled in login(), so the auth page
     * must be closed here before MainNewActivity starts; finish() removes this screen from the
     * back stack.
     */
    private void startToMain(boolean needBind) {
        RichAuth.getInstance().closeOauthPage();
        Intent intent1 = new Intent(LoginEmpyActivity.this, MainNewActivity.class);
        intent1.putExtra("isNeedBindShop", needBind);
        startActivity(intent1);
        finish();


    }

    /**
     * Logs in with a mobile number that has already been verified by getPhoneNumberFromTencent,
     * not with an SMS code. Success always opens the main screen with the shop-binding flag set to
     * true.
     */
    private void codeLogin(String phone) {
        Map<String, Object> mapJson = new HashMap<>();
        mapJson.put("mobile", phone);
        mapJson.put("loginType", "mobile");
        mapJson.put("packageNo", "com.tenlanes.thinktankyoung");
        requestEnqueue(initApiWharf(ShopApi.class).login(JsonRequestBody.toJsonBody(mapJson)), new ApiCallback<LoginCodeNewVO>() {
            @Override
            public void onResponse(Call<LoginCodeNewVO> call, Response<LoginCodeNewVO> response) {
                if (response.body().isSuccess() && response.body().getData() != null) {
                    LoginUtil.setUserLoginInfo(response.body().getData());
                    startToMain(true);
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
     * 获取剪贴板内容
     */

    public String getClipboardStr() {
        // Returns an empty string when the clipboard service is missing, holds no clip, or holds
        // no items; only the first item is read.
        String pastemessage = "";
        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clip != null && clip.hasPrimaryClip()) {
            if (clip.getPrimaryClip().getItemCount() > 0) {
                pastemessage = String.valueOf(clip.getPrimaryClip().getItemAt(0).getText());
                if (!TextUtils.isEmpty(pastemessage)) {
                    // Every space is removed, not just leading and trailing ones, so "ab cd"
                    // becomes "abcd" before decoding.
                    pastemessage = pastemessage.replace(" ", "");
                }
            }
        }
        return pastemessage;
    }







    /**
     * Builds the custom overlay for the auth page from the given layout. The temporary
     * RelativeLayout serves only as the inflate parent, so the inflated view gets layout params;
     * that parent is not returned. It wires the WeChat, close and other-way buttons and fills in
     * the carrier label.
     */
    private View getContentView(Context context, int layout) {
        RelativeLayout authCustomView = new RelativeLayout(context);
        authCustomView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout loginBg = (RelativeLayout) LayoutInflater.from(context).inflate(layout, authCustomView, false);
        ImageView mIvLoginWeixin = loginBg.findViewById(R.id.iv_login_weixin);
        ImageView close = loginBg.findViewById(com.rich.oauth.R.id.cmcc_ouath_navi_return);
        TextView tv = loginBg.findViewById(com.rich.oauth.R.id.cmcc_ouath_state_text);
        mIvLoginWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The WeChat result arrives asynchronously through the callback; an empty result
                // is ignored, with no message shown.
                WXEntryActivity.requestLogin(LoginEmpyActivity.this, WXEntryActivity.createApi(LoginEmpyActivity.this, AppConfig.appId), new StringCallback() {
                    @Override
                    public void onCall(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            wechatLogin(result);
                        }
                    }
                });
                // Assigned right after requestLogin returns, which may be before the callback
                // fires.
                loginWechatType = 2;

            }
        });
        // Closes only the SDK page; this activity is not finished here.
        close.setOnClickListener(v -> {
            RichLogUtil.e("退出页面");
            RichAuth.getInstance().closeOauthPage();
        });

        String operatorType =RichAuth.getInstance().getOperatorType(this);
        // Operator codes "1", "2" and "3" each pick a carrier label; any other value leaves the
        // text from the layout.
        switch (operatorType) {
            case "1":
                tv.setText("中国移动提供认证服务");
                break;
            case "2":
                tv.setText("中国联通提供认证服务");
                break;
            case "3":
                tv.setText("中国电信提供认证服务");
                break;
        }

        // Unlike onOtherLoginWayResult, this path passes isShowOneKey true to LoginAutoActivity.
        loginBg.findViewById(com.rich.oauth.R.id.cmcc_ouath_other_way).setOnClickListener(view -> {
                RichAuth.getInstance().closeOauthPage();
                Intent intent = new Intent(LoginEmpyActivity.this, LoginAutoActivity.class);
                intent.putExtra("isShowOneKey", true);
                startActivity(intent);
                finish();

        });
        return loginBg;
    }

    /**
     * Exchanges the one-tap token and carrier for the user's mobile number. The signature is a
     * SHA-256 hash over the app key, a random string and a Unix time in seconds, and that same
     * random string is also passed to validateRapidAuth.
     */
    private void getPhoneNumberFromTencent(String token, String carrier) {
        Random random = new Random();
        // Each nextInt(89999) + 10000 gives 10000 to 99998, so two of them always concatenate to
        // ten digits, for example 12345 and 67890 giving "1234567890".
        int i = random.nextInt(89999) + 10000;
        int ie = random.nextInt(89999) + 10000;
        String rand = String.valueOf(i) + String.valueOf(ie);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sig = SHA256Util.getSHA256StrJava("appkey=YOUR_APP_KEY&random=" + rand + "&time=" + time);
        Map<String, Object> map = new HashMap<>();
        map.put("sig", sig);
        map.put("carrier", carrier);
        map.put("token", token);
        map.put("time", time);
        // The client is re-initialized on every call, just before the request is created from it.
        ApiClient.getInstance().init(NET_TENCENT_URL, 1);
        requestEnqueue(ApiClient.getInstance().create(ShopApi.class).validateRapidAuth("YOUR_APP_ID", rand, JsonRequestBody.toJsonBody(map)), new ApiCallback<TententPhoneCheckVO>() {
            @Override
            public void onResponse(Call<TententPhoneCheckVO> call, Response<TententPhoneCheckVO> response) {
                // A number is accepted only if the HTTP call succeeded, result is 0, errmsg is
                // exactly "OK" and the mobile is non-empty; otherwise the auth page closes and
                // this activity stays.
                if (response.isSuccessful() && response.body().getResult() == 0 && TextUtils.equals("OK", response.body().getErrmsg()) && !TextUtils.isEmpty(response.body().getMobile())) {
                    String mobile = response.body().getMobile();
                    codeLogin(mobile);
                } else {
                    RichAuth.getInstance().closeOauthPage();
                }
            }

            @Override
            public void onFailure(Call<TententPhoneCheckVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {
            }
        });
    }


    /**
     * 拉起授权页
     */
    private void login() {
        UIConfigBuild.Builder  builder = new UIConfigBuild.Builder();
        builder.setAuthContentView(getContentView(this, R.layout.layout_onkey_login));

        //顶部标题栏
        builder.setStatusBar(0, false);
        builder.setFitsSystemWindows(false);

        builder.setNumberColor(getResources().getColor(R.color.color_262626));
        // For sp resources getDimension also applies the font scale, so this division returns the
        // sp number only at a font scale of 1.0.
        builder.setNumberSize((int) (getResources().getDimension(R.dimen.sp_15) / getResources().getDisplayMetrics().density), true);
        builder.setNumberOffsetX(0);
        builder.setNumFieldOffsetY((int) (getResources().getDimension(R.dimen.dp_220) / getResources().getDisplayMetrics().density));
        //登录按钮
        builder.setLoginBtnBg(com.rich.oauth.R.drawable.selector_button_cucc);
        builder.setLoginBtnText("本机号码一键登录");
        builder.setLoginBtnTextSize((int) (getResources().getDimension(R.dimen.sp_15) / getResources().getDisplayMetrics().density));
        builder.setLoginBtnTextBold(false);
        builder.setLoginBtnWidth(-1);
        builder.setLoginBtnHight((int) (getResources().getDimension(R.dimen.dp_48) / getResources().getDisplayMetrics().density));
        builder.setLoginBtnTextColor(getResources().getColor(R.color.colorwhite));
        builder.setLoginBtnBg(R.drawable.btn_main_primary);
        Logger.debug("(int)getResources().getDimension(R.dimen.dp_380)" + (int) getResources().getDimension(R.dimen.dp_380));
        builder.setLogBtnOffsetY((int) (getResources().getDimension(R.dimen.dp_345) / getResources().getDisplayMetrics().density));
        builder.setLogBtnMarginLeft((int) (getResources().getDimension(R.dimen.dp_30) / getResources().getDisplayMetrics().density));
        builder.setLogBtnMarginRight((int) (getResources().getDimension(R.dimen.dp_30) / getResources().getDisplayMetrics().density));

        //隐私协议
        builder.setProtocolSelected(false);
        builder.setCheckTipText("请勾选同意服务条款");
        builder.setProtocol("汽配码头用户协议", "https://www.app.example/mobile//protocol/receiverAgreement.html");
        builder.setSecondProtocol("汽配码头隐私政策", "https://www.app.example/mobile//protocol/receiverPrivacy.html");
        builder.setPrivacyContentText("我已阅读并同意$$运营商条款$$及汽配码头用户协议汽配码头隐私政策");

        builder.setPrivacyBookSymbol(true);

        builder.setPrivacyAnimationBoolean(true);
        builder.setPrivacyColor(getResources().getColor(com.rich.oauth.R.color.colorPrimary), this.getResources().getColor(R.color.color_262626));
        builder.setPrivacyOffsetY((int) (getResources().getDimension(R.dimen.dp_472) / getResources().getDisplayMetrics().density));

        builder.setPrivacyMarginLeft((int) (getResources().getDimension(R.dimen.dp_40) / getResources().getDisplayMetrics().density));
        builder.setPrivacyMarginRight((int) (getResources().getDimension(R.dimen.dp_40) / getResources().getDisplayMetrics().density));
        Logger.debug("(int)getResources().getDimension(R.dimen.dp_40)" + (int) getResources().getDimension(R.dimen.dp_40));
        Logger.debug("(int)getResources().getDimension(R.dimen.sp_12)" + (int) getResources().getDimension(R.dimen.sp_12));
        Logger.debug("getResources().getDisplayMetrics().density" + getResources().getDisplayMetrics().density);
        builder.setPrivacyTextSize((int) (getResources().getDimension(R.dimen.sp_12) / getResources().getDisplayMetrics().density));
        builder.setClauseBaseColor(getResources().getColor(R.color.color_262626));
        builder.setClauseColor(getResources().getColor(com.rich.oauth.R.color.colorPrimary));
        builder.setIsGravityCenter(false);
        builder.setCheckBoxLocation(0);

        builder.setCheckBoxImageWidth(12);
        builder.setCheckBoxImageheight(12);

        //隐私协议页面返回
        builder.setPrivacyNavBgColor(Color.BLUE);
        builder.setPrivacyNavTextColor(Color.BLUE);
        builder.setPrivacyNavTextSize(15);
        builder.setPrivacyNavReturnBackClauseLayoutResID(R.layout.layout_title_currency);

        // With auto-close off, the page stays up until closed explicitly: in startToMain, by the
        // close button, on the other-way button, or on failed number verification.
        builder.setAutoClosAuthPage(false);
        builder.setAppLanguageType(0);
        UIConfigBuild build = builder.build();

        // Each callback decides what happens next: a token starts number verification, with
        // operator passed on as the carrier; a token failure is only logged, and the page stays;
        // back finishes this activity; choosing another way opens LoginAutoActivity and finishes.
        RichAuth.getInstance().login(this, new TokenCallback() {
            @Override
            public void onTokenSuccessResult(String accessToken, String operator) {
                RichLogUtil.e("token received");
                Logger.debug("token received");
                getPhoneNumberFromTencent(accessToken, operator);

            }

            @Override
            public void onTokenFailureResult(String msg) {
                RichLogUtil.e("onTokenFailureResult" + msg);
            }

            @Override
            public void onLoginClickComplete(Context context, JSONObject data) {
                RichLogUtil.e("onLoginClickComplete");
            }

            @Override
            public void onLoginClickStart(Context context, JSONObject data) {
                RichLogUtil.e("onLoginClickStart");
            }

            @Override
            public void onCheckboxChecked(Context context, JSONObject data) {
                RichLogUtil.e("设置授权页勾选框和登录按钮的监听事件");

            }

            @Override
            public void onBackPressedListener() {
                RichLogUtil.e("返回按钮点击回调");
                finish();
            }

            @Override
            public void onOtherLoginWayResult() {
                RichLogUtil.e("使用其他方式登录回调");
                Intent intent = new Intent(LoginEmpyActivity.this, LoginAutoActivity.class);
                startActivity(intent);
                finish();
            }
        }, build);

    }

}
