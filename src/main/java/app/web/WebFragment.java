/*
 * Base fragment that gives web-page screens a shared loading dialog and an inner bridge class
 * whose annotated methods page script calls. Bridge methods take JSON strings, parse them with
 * Gson into StartNewPageJson or StartNewPageEditUserInfoJson, and turn the fields into Intent
 * extras, chat navigation or LoginUtil updates. The dialog is created in onCreateView and is then
 * used by the bridge, by requestEnqueue through ApiCallHelper, and by endDissmiss, so those depend
 * on the view having been created first. Other helpers build Retrofit APIs, show toasts and wire
 * two car buttons that pass through a login check.
 */
package app.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import retrofit2.Call;

import com.solsaro.autopartswharf.ui.chatim.MyChatActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatGroupActivity;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.html.HtmlQuoteDetailActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarBuyActivity;
import com.solsaro.autopartswharf.ui.mycenter.CarSalesActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.StartNewPageEditUserInfoJson;
import com.solsaro.autopartswharf.vo.StartNewPageJson;
import com.solsaro.autopartswharf.widget.BlackLoadingDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tenlanes.thinktankyoung.R;

import wendu.dsbridge.CompletionHandler;

import org.json.JSONException;

import app.common.ApiCallHelper;
import app.common.ToastUtils;
import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;
import app.callback.ApiCallback;
import app.config.AppConfig;
import app.log.Logger;

public class WebFragment extends Fragment {
    /**
     * Null until onCreateView runs; shown and hidden by bridge calls, passed to ApiCallHelper for
     * request progress, and dismissed by endDissmiss.
     */
    public BlackLoadingDialog dialog;

    public boolean isFrist = true;

    public class JsBridge {
        /**
         * JS调用Android方法，同步调用，原样返回参数
         */
        @JavascriptInterface
        public Object testSyn(Object paramsObj) throws JSONException {
            Logger.d("我调用了，是同步调用");
            return paramsObj;
        }

        /**
         * JS调用Android方法，异步调用
         */
        @JavascriptInterface
        public void testAsyn(Object paramsObj, CompletionHandler handler) {
            Logger.d("我调用了，是异步调用");
        }

        @JavascriptInterface
        public void onStartNewPage(Object paramsObj) throws JSONException {
            // The cast requires the script to pass a string, and Gson returns null for a null or
            // empty string, which the check below turns into a no-op.
            StartNewPageJson params = new Gson().fromJson((String) paramsObj, StartNewPageJson.class);
            if (params != null) {
                Logger.d(new Gson().toJson(params));
                // The parsed fields are forwarded as extras so HtmlCurrencyActivity can build the
                // next page: url, params, modal flag, title, right-side items and the two display
                // flags.
                Intent intent = new Intent(getActivity(), HtmlCurrencyActivity.class);
                intent.putExtra("params", params.getParams());
                intent.putExtra("url", params.getUrl());
                intent.putExtra("modal", params.isModal());
                intent.putExtra("nextTitle", params.getNextPageTitle());
                intent.putExtra("nextPageRightItems", params.getNextPageRightItems());
                intent.putExtra("isFullScreen", params.isFullScreen());
                intent.putExtra("isNotShowTitle", params.isNotShowTitle());
                // Uses request code 10000, the same code as onStartQuoteInfo, so both screens
                // report back under one code.
                startActivityForResult(intent, 10000);
            }
        }


        @JavascriptInterface
        public void onFinish(String paramsObj) throws JSONException {
            Logger.d("关闭页面");
            // Closes the whole hosting activity rather than only this fragment; the argument is
            // not read.
            getActivity().finish();
        }

        @JavascriptInterface
        public void onShowToast(Object paramsObj) throws JSONException {
            String msg = (String) paramsObj;
            Logger.d("onShowToast--" + msg);
            // 忽略令牌校验提示
            if (TextUtils.equals("No token to validate", msg)) {
                return;
            }
            showToast(msg);
        }

        @JavascriptInterface
        public void onShowDialog(Object paramsObj) throws JSONException {
            // Bridge calls arrive off the UI thread, so dialog work is posted to it; the null
            // check covers a call made before onCreateView.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            });

        }

        @JavascriptInterface
        public void onStartLogin(Object paramsObj) throws JSONException {
            // A null or non-string argument is replaced by an empty string before
            // LoginUtil.onLoginOut gets it.
            String bean = paramsObj instanceof String ? (String) paramsObj : "";
            LoginUtil.onLoginOut(bean);
        }

        @JavascriptInterface
        public void onCloseDialog(Object paramsObj) throws JSONException {
            // Same UI-thread hop as onShowDialog; the isShowing check makes repeated close calls
            // harmless.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }

        @JavascriptInterface
        public void onOpenCamera(Object paramsObj) throws JSONException {
        }

        @JavascriptInterface
        public void onOpenAlbum(Object paramsObj) throws JSONException {
        }

        @JavascriptInterface
        public void onClickWeChatService(Object paramsObj) {
            // Any non-null argument triggers the chat; its content is never read.
            if (paramsObj != null) {
                final String appId = AppConfig.appId; // 应用AppId
                // A new IWXAPI is created on each call with the configured app id.
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
                Logger.d("api.getWXAppSupportAPI()--" + api.getWXAppSupportAPI());
                Logger.d(" Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT--671090490");
                // 支持客服会话的最低微信版本
                if (api.getWXAppSupportAPI() >= 671090490) {
                    // The request carries the configured corp id and service URL, and sendReq
                    // hands it to the WeChat app.
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = AppConfig.corpId;  // 企业ID
                    req.url = AppConfig.url;    // 客服URL
                    api.sendReq(req);
                } else {
                    showToast("微信版本过低，请升级微信");
                }
            }
        }

        @JavascriptInterface
        public void onChat(Object paramsObj) throws JSONException {
            // The parsed type picks the screen: 0 opens a one-to-one chat and 1 a group chat,
            // while any other type or an empty id does nothing; for example type 1 with id "42"
            // opens the group chat for "42".
            String strJson = (String) paramsObj;
            Logger.d(strJson);
            StartNewPageJson params = new Gson().fromJson((String) strJson, StartNewPageJson.class);
            if (params != null) {
                if (!TextUtils.isEmpty(params.getId())) {
                    if (params.getType() == 0) {
                        String id = params.getId();
                        MyChatActivity.navToChat(getActivity(), id);
                    } else if (params.getType() == 1) {
                        String id = params.getId();
                        MyChatGroupActivity.navToChatGroup(getActivity(), id);
                    }
                }
            }

        }

        @JavascriptInterface
        public void onStartQuoteInfo(Object paramsObj) throws JSONException {
            String json = (String) paramsObj;
            Logger.d("params" + json);
            StartNewPageJson params = new Gson().fromJson((String) json, StartNewPageJson.class);
            if (params != null) {
                // Unlike onStartNewPage, only params and the modal flag are forwarded; url and
                // titles are not.
                Intent intent = new Intent(getActivity(), HtmlQuoteDetailActivity.class);
                intent.putExtra("params", params.getParams());
                intent.putExtra("modal", params.isModal());
                startActivityForResult(intent, 10000);
            }
        }


        @JavascriptInterface
        public void updateUserInfo(Object paramsObj) {
            if (paramsObj != null) {
                String json = (String) paramsObj;
                Logger.d(json);
                // Company name, nickname and image are each stored only when non-empty, so a
                // partial payload updates just those fields and leaves the others as they were.
                StartNewPageEditUserInfoJson params = new Gson().fromJson((String) json, StartNewPageEditUserInfoJson.class);
                if (params != null) {
                    if (!TextUtils.isEmpty(params.getEpcName())) {
                        LoginUtil.setcompanyName(params.getEpcName());
                    }
                    if (!TextUtils.isEmpty(params.getNickName())) {
                        LoginUtil.setNickName(params.getNickName());
                    }
                    if (!TextUtils.isEmpty(params.getWxImage())) {
                        LoginUtil.setwxImage(params.getWxImage());
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Created before the view is returned, so the dialog exists for subclasses that call super
        // before using the bridge or the request helpers.
        dialog = new BlackLoadingDialog(getActivity());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void startActivity(Class classs) {
        // Starts the given activity class with no extras; the car buttons pass it the class
        // returned by LoginUtil.checkIsLogin.
        startActivity(new Intent(getActivity(), classs));
    }

    public <T> void requestEnqueue(Call<T> call, ApiCallback callback, boolean showProgress) {
        // When the fragment is not attached the request is never enqueued, so neither the call nor
        // its callback runs.
        if (isAdded()) {
            ApiCallHelper.enqueueRequest(call, callback, showProgress, dialog, getActivity(), null, this);
        }
    }

    public <T> T initApiWharf(Class<T> cls) {
        // ServerClients.createErpClient is called on every invocation, before the shared ApiClient
        // instance builds the proxy for cls.
        ServerClients.createErpClient();
        T api = ApiClient.getInstance().create(cls);
        return api;
    }

    public void endDissmiss() {
        // Requires onCreateView to have created the dialog; dismissal happens only if it is
        // showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void endDissmiss(String msg) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The toast appears only for a non-empty message and only while the activity is not
        // destroyed.
        if (!TextUtils.isEmpty(msg)) {
            if (!getActivity().isDestroyed()) {
                ToastUtils.showToast(getActivity(), msg);
            }
        }
    }

    public void showCarBtn(View view) {
        // Both views must exist in the given layout; they are made visible, and each click starts
        // whatever class LoginUtil.checkIsLogin returns for the sale or buy screen.
        ImageView iv_sale_car = view.findViewById(R.id.iv_sale_car);
        ImageView iv_buy_car = view.findViewById(R.id.iv_buy_car);
        iv_sale_car.setVisibility(View.VISIBLE);
        iv_buy_car.setVisibility(View.VISIBLE);
        iv_sale_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginUtil.checkIsLogin(getActivity(), CarSalesActivity.class));
            }
        });

        iv_buy_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginUtil.checkIsLogin(getActivity(), CarBuyActivity.class));
            }
        });
    }

    /**
     * Shared by the bridge methods onShowToast and onClickWeChatService.
     */
    public void showToast(String message) {
        ToastUtils.showToast(getActivity(), message);
    }
}
