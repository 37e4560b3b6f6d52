package com.tenlanes.thinktankyoung.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.callback.StringCallback;
import app.config.AppConfig;
import app.log.Logger;

/**
 * 微信回调页面: WeChat delivers its answers (授权登录, 分享, 小程序) to this activity, which must
 * sit at {applicationId}.wxapi.WXEntryActivity. The auth code is handed to the callback given to
 * requestLogin; an empty string means the login failed or was cancelled.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The callback of the pending login. Only one login runs at a time; a new request replaces it.
     */
    private static StringCallback loginCallback;

    private IWXAPI api;

    /**
     * Creates the WeChat API for the app id and registers the app with WeChat.
     */
    public static IWXAPI createApi(Context context, String appId) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        wxApi.registerApp(appId);
        return wxApi;
    }

    /**
     * Asks WeChat for an auth code (scope snsapi_userinfo). The code arrives in onResp and is
     * passed to the callback on the main thread.
     */
    public static void requestLogin(final Activity activity, IWXAPI wxApi, StringCallback callback) {
        loginCallback = callback;
        if (!wxApi.isWXAppInstalled()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }
            });
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login_" + System.currentTimeMillis();
        boolean sent = wxApi.sendReq(req);
        Logger.d("微信授权请求 sendReq=" + sent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.appId, true);
        try {
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.d("微信回调 type=" + baseResp.getType() + " errCode=" + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = "";
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
                code = ((SendAuth.Resp) baseResp).code;
                if (code == null) {
                    code = "";
                }
            }
            StringCallback callback = loginCallback;
            loginCallback = null;
            if (callback != null) {
                callback.onCall(code);
            }
        }
        // 分享、小程序的回调无需处理
        finish();
    }
}
