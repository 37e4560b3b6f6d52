/*
 * Shows a login screen whose main path is WeChat sign-in. A tap on the WeChat row goes ahead only
 * once the agreement box is ticked or the agreement dialog is confirmed. It then gets an auth code
 * through WXEntryActivity, trades it with the server's wxAuth call for user info carrying an
 * openid, and sends that openid with the info as JSON to the login call. A login status of
 * "noMobile" hands off to LoginBindPhoneActivity and waits for its result under request code 100;
 * any other success stores the data through LoginUtil and replaces this screen with the main
 * activity. On each resume it also tries to parse the clipboard into share-code fields.
 */
package com.solsaro.autopartswharf.ui.login;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import app.api.JsonRequestBody;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.ui.main.MainThintankActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.LoginCodeNewVO;
import com.solsaro.autopartswharf.vo.LoginShareCodeVO;
import com.solsaro.autopartswharf.vo.WechatInfoByCodeVO;
import com.solsaro.autopartswharf.widget.LoginOnekeyShowAgreementDialog;
import com.google.gson.Gson;
import com.tenlanes.thinktankyoung.R;
import com.tenlanes.thinktankyoung.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import app.api.ShopApi;

import app.callback.ApiCallback;
import app.callback.StringCallback;

import app.common.ContentDecoder;

import app.config.AppConfig;

import app.log.Logger;

public class LoginWechatActivity extends BaseActivity {

    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.ll_login_wechat)
    LinearLayout llLoginWechat;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.ll_onekey)
    LinearLayout llOnekey;
    @BindView(R.id.tv_login_agreement_code)
    TextView tvLoginAgreementCode;

    /**
     * The span offsets in setCodeAgreement count into this string: characters 7 to 16 are the
     * first bracketed title with its brackets, 18 is the newline, and 19 to 28 are the second
     * title. Editing the text means recomputing 7, 17, 19 and 29.
     */
    private String xieyiStrCode = "我已阅读并同意《示例平台用户协议》和\n《示例平台隐私协议》";
    /**
     * Offsets in getCodeShowDialogStr depend on this string: the first bracketed title covers
     * characters 12 to 21 and the second 23 to 32, hence the exclusive-end ranges 12–22 and 23–33.
     */
    private String xieyiStrCodeShow = "登录需您阅读并同意我们的《示例平台用户协议》和《示例平台隐私政策》";

    /**
     * These three fields are filled in onResume only when the clipboard parses into a non-null
     * LoginShareCodeVO; otherwise they keep their previous values.
     */
    private String shareCode;
    private String openId;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_wechat);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede initUI, which uses the bound fields.
        ButterKnife.bind(this);
        initUI();
        fullScreen(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard read is posted to the decor view so it runs after onResume returns. On
        // recent Android releases only the focused app may read the clipboard, and the window may
        // not have focus yet during onResume.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                try {
                    String shareCodeText = getClipboardStr();
                    // Spaces were already stripped by getClipboardStr; the decoded text is
                    // expected to be JSON matching LoginShareCodeVO.
                    String finalStr = ContentDecoder.decode(shareCodeText);
                    LoginShareCodeVO mLoginShareCodeVO = new Gson().fromJson(finalStr, LoginShareCodeVO.class);
                    if (mLoginShareCodeVO != null) {
                        shareCode = mLoginShareCodeVO.getShareCode();
                        openId = mLoginShareCodeVO.getOpenId();
                        nickName = mLoginShareCodeVO.getNickname();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the text of the primary clip's first item with every space removed, or an empty
     * string when there is no clipboard service, no clip or no items.
     */
    public String getClipboardStr() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (cmb != null && cmb.hasPrimaryClip() && cmb.getPrimaryClip().getItemCount() > 0) {
            String addedTextFromClipboard = String.valueOf(cmb.getPrimaryClip().getItemAt(0).getText());
            if (!TextUtils.isEmpty(addedTextFromClipboard)) {
                return addedTextFromClipboard.replace(" ", "");
            }
        }
        return "";
    }

    private void initUI() {
        setCodeAgreement();
        // With the box ticked, a tap starts WeChat auth at once. Otherwise the agreement dialog is
        // shown, and only its confirm callback starts auth.
        llLoginWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbAgreement.isChecked()) {
                    wechatLogin();
                } else {
                    new LoginOnekeyShowAgreementDialog(LoginWechatActivity.this, getCodeShowDialogStr(), new LoginOnekeyShowAgreementDialog.DialogCallBack() {
                        @Override
                        public void onitemclick() {
                            wechatLogin();
                        }
                    }, "同意隐私条款", true).show();
                }
            }
        });
        // Switches to phone login and finishes this screen, so Back does not return here.
        tvLoginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginWechatActivity.this, LoginAutoActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Builds the in-screen agreement text. Each bracketed title gets three spans: a ClickableSpan
     * opening HtmlActivity on its document, a NoUnderlineSpan, and a primary-color span. For
     * example, range 7 to 17 covers the ten characters from the first opening bracket through its
     * closing bracket.
     */
    private void setCodeAgreement() {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(xieyiStrCode);
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginWechatActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https://www.agreements.example/mobile_zk_dz//protocol/receiverAgreement.html");
                intent.putExtra("title", "注册协议");
                startActivity(intent);
                Logger.d("-------------------");
                avoidHintColor(view);
            }
        }, 7, 17, spanBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This covers the same range as the click span. The inclusive/exclusive flags only matter
        // if text is inserted at the range edges, and this builder is not edited afterwards.
        spanBuilder.setSpan(new NoUnderlineSpan(), 7, 17, spanBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 7, 17, spanBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginWechatActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https://www.agreements.example/mobile_zk_dz//protocol/receiverPrivacy.html");
                intent.putExtra("title", "隐私权限");
                startActivity(intent);
                Logger.d("-------------------");
                avoidHintColor(view);
            }
        }, 19, 29, spanBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new NoUnderlineSpan(), 19, 29, spanBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 19, 29, spanBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        this.tvLoginAgreementCode.setText(spanBuilder);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        this.tvLoginAgreementCode.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Makes the TextView's tap highlight transparent so a pressed link is not left shaded. It is
     * called from a link's onClick, so it applies from then on.
     */
    private void avoidHintColor(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * Starts WeChat authorization with the app id from AppConfig. The callback receives the auth
     * code string; a null or empty one ends the flow without any message.
     */
    private void wechatLogin() {
        WXEntryActivity.requestLogin(this, WXEntryActivity.createApi(this, AppConfig.wxAppId), new StringCallback() {
            @Override
            public void onCall(String data) {
                if (!TextUtils.isEmpty(data)) {
                    wechatInfoByCode(data);
                }
            }
        });
    }

    /**
     * Sends the auth code and the fixed package name to wxAuth. Only a successful body with data
     * and a non-empty openid continues to the login call, passing the whole data object
     * re-serialized by Gson as wxInfo. Other results show a toast with either a fixed failure text
     * or the server's message.
     */
    private void wechatInfoByCode(String data) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("packageNo", "com.tenlanes.thinktankyoung");
        paramsMap.put("code", data);
        requestEnqueue(initApiWharf(ShopApi.class).wxAuth(JsonRequestBody.toJsonBody(paramsMap)), new ApiCallback<WechatInfoByCodeVO>() {
            @Override
            public void onResponse(Call<WechatInfoByCodeVO> call, Response<WechatInfoByCodeVO> response) {
                if (response.body().isSuccess() && response.body().getData() != null) {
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
            public void onFailure(Call<WechatInfoByCodeVO> call, Throwable throwable) {
            }

            @Override
            public void onFinal() {
            }
        });
    }

    /**
     * Second step of WeChat login; it overloads the no-argument wechatLogin. On a successful
     * response, status "noMobile" sends the openid and wxInfo on to LoginBindPhoneActivity for a
     * result, and any other status goes through gotoMain.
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
                        Intent intent = new Intent(LoginWechatActivity.this, LoginBindPhoneActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("wxInfo", wxInfo);
                        // Request code 100 is matched in onActivityResult.
                        startActivityForResult(intent, 100);
                    } else {
                        gotoMain(response.body().getData());
                    }
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<LoginCodeNewVO> call, Throwable throwable) {
            }

            @Override
            public void onFinal() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the bind-phone screen moves on; any other result leaves this login
        // screen open. Unlike gotoMain, this path does not call LoginUtil here.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            startToMain();
        }
    }

    /**
     * A null data object does nothing and leaves the user on this screen.
     */
    private void gotoMain(LoginCodeNewVO.DataBean data) {
        if (data != null) {
            LoginUtil.setUserLoginInfo(data);
            startToMain();
        }
    }

    /**
     * Finishing right after the launch keeps the login screen off the back stack. The three extras
     * are fixed values passed to MainThintankActivity.
     */
    private void startToMain() {
        Intent intent = new Intent(this, MainThintankActivity.class);
        intent.putExtra("url", "tabBar");
        intent.putExtra("nextTitle", "首页");
        intent.putExtra("isFullScreen", true);
        startActivity(intent);
        finish();
    }

    /**
     * Replaces UnderlineSpan drawing by setting the link color and turning underlining off. This
     * cancels the underline a ClickableSpan draws by default over the same range.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Builds a fresh dialog version of the agreement text on each call. It uses the same spans as
     * setCodeAgreement, but at offsets 12–22 and 23–33, and its links pass only a url extra to
     * HtmlActivity, with no title.
     */
    private SpannableStringBuilder getCodeShowDialogStr() {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(xieyiStrCodeShow);
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginWechatActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https://www.agreements.example/mobile_zk_dz//protocol/receiverAgreement.html");
                startActivity(intent);
                Logger.d("-------------------");
                avoidHintColor(view);
            }
        }, 12, 22, spanBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new NoUnderlineSpan(), 12, 22, spanBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 12, 22, spanBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginWechatActivity.this, HtmlActivity.class);
                intent.putExtra("url", "https://www.agreements.example/mobile_zk_dz//protocol/receiverPrivacy.html");
                startActivity(intent);
                Logger.d("-------------------");
                avoidHintColor(view);
            }
        }, 23, 33, spanBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new NoUnderlineSpan(), 23, 33, spanBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(com.rich.oauth.R.color.colorPrimary)), 23, 33, spanBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }
}
