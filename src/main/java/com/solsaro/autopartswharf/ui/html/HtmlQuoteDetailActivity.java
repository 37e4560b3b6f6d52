/*
 * Shows a quote detail through two dsbridge web views: one loads the quote page, the other the
 * order page, and a pair of tab views switches which is visible. When each page first finishes
 * loading, the activity sends it the intent's params and the encrypted user info through
 * refreshUserData. Pages call back through JsEchoApi to open further pages, open chats, show
 * toasts, toggle the loading dialog, go to login or close. Pages opened with request code 10000
 * return params that onActivityResult forwards to both views, and a delta count closes a chain of
 * activities one at a time.
 */
package com.solsaro.autopartswharf.ui.html;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatGroupActivity;
import com.solsaro.autopartswharf.ui.login.LoginAutoActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.StartNewPageJson;
import com.google.gson.Gson;
import com.tenlanes.thinktankyoung.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

import app.config.ServerUrls;
import app.log.Logger;
import app.common.EncryptUtil;

/**
 * 询价详情
 */
public class HtmlQuoteDetailActivity extends BaseActivity {
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.main_webview)
    DWebView mainWebview;
    @BindView(R.id.main_webview_order)
    DWebView mainWebviewOrder;
    /**
     * Read from the launching intent; onFinishCallBack uses it to choose between a delta countdown
     * result and returning the raw message.
     */
    private boolean modal;
    private String params;
    /**
     * Set only when the page answers refreshUserData, so an onPageFinished that comes before that
     * answer sends the user data again; hasOnPageFinishedOrder does the same for the order view.
     */
    private boolean hasOnPageFinished;
    private boolean hasOnPageFinishedOrder;
    @BindView(R.id.ll_custom_order)
    LinearLayout llCustomOrder;
    @BindView(R.id.view_custom)
    View viewCustom;
    @BindView(R.id.view_order)
    View viewOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_quote_detail);
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }

    private void initUI() {
        params = getIntent().getStringExtra("params");
        modal = getIntent().getBooleanExtra("modal", false);
        // This is a static WebView setting, so it turns off remote debugging for every web view in
        // the process, not only these two.
        DWebView.setWebContentsDebuggingEnabled(false);
        mainWebview.addJavascriptObject(new JsEchoApi(),null);
        mainWebview.loadUrl(ServerUrls.getBaseUrl()+"cart/quoteorderindex/:quote");
        mainWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if(!hasOnPageFinished){
                    //在页面加载结束时调用
                    Logger.debug("在页面加载结束时调用");
                    Map<String,Object> map = new HashMap<>();
                    map.put("params",params);
                    // User info is turned into JSON with Gson and passed through EncryptUtil
                    // before it enters the map, so the page gets it encrypted; the whole map then
                    // goes as one JSON string argument.
                    map.put("userInfo",EncryptUtil.encrypt(new Gson().toJson(getUserInfo())));
                    Logger.debug("new Gson().toJson(map)---" + new Gson().toJson(map));
                    mainWebview.callHandler("refreshUserData", new Object[]{new Gson().toJson(map)}, new OnReturnValue<Object>() {
                        @Override
                        public void onValue(Object value) {
                            Logger.debug("refreshUserData返回结果--" + value);
                            hasOnPageFinished = true;
                        }
                    });
                    // Dismisses the loading dialog as soon as the quote page finishes, without
                    // waiting for the order page or for the handler's answer.
                    dialog.dismiss();
                }
            }
        });
        // Showing the dialog after loadUrl still comes before either onPageFinished, because those
        // callbacks reach the UI thread only after onCreate returns.
        dialog.show();

        mainWebviewOrder.addJavascriptObject(new JsEchoApi(),null);
        mainWebviewOrder.loadUrl(ServerUrls.getBaseUrl()+"cart/quoteorderindex/:order");
        mainWebviewOrder.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if(!hasOnPageFinishedOrder){
                    //在页面加载结束时调用
                    Logger.debug("在页面加载结束时调用");
                    Map<String,Object> map = new HashMap<>();
                    map.put("params",params);
                    map.put("userInfo",EncryptUtil.encrypt(new Gson().toJson(getUserInfo())));
                    Logger.debug("new Gson().toJson(map)---" + new Gson().toJson(map));
                    mainWebviewOrder.callHandler("refreshUserData", new Object[]{new Gson().toJson(map)}, new OnReturnValue<Object>() {
                        @Override
                        public void onValue(Object value) {
                            Logger.debug("refreshUserData返回结果--" + value);
                            hasOnPageFinishedOrder = true;
                        }
                    });
                    // Unlike the quote view, this dismissal checks that the dialog exists and is
                    // still showing, so it does nothing if the quote page already closed it.
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });

                }
            }
        });

        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type "1" goes to onClickNavRightButton on the quote view only, whichever tab
                // is visible.
                onclickBtn("1");
            }
        });

        // llCustomOrder's selected state records the visible tab: unselected means the quote view
        // is shown, selected means the order view. Each tap acts only when it changes the tab,
        // swapping the background image and the two views' visibility.
        viewCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(llCustomOrder.isSelected()){
                    llCustomOrder.setSelected(false);
                    llCustomOrder.setBackgroundResource(R.mipmap.tab_kehubaojia);
                    mainWebview.setVisibility(View.VISIBLE);
                    mainWebviewOrder.setVisibility(View.GONE);
                }
            }
        });
        viewOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!llCustomOrder.isSelected()){
                    llCustomOrder.setSelected(true);
                    llCustomOrder.setBackgroundResource(R.mipmap.tab_caigouxiadan);
                    mainWebview.setVisibility(View.GONE);
                    mainWebviewOrder.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code onStartNewPage uses, so only results from pages this activity
        // opened are handled.
        if(resultCode==RESULT_OK&&requestCode==10000){
            if(data!=null){
                final String callParams = data.getStringExtra("params");
                mainWebview.callHandler("refreshFromLastPageData", new Object[]{callParams}, new OnReturnValue<String>() {
                    @Override
                    public void onValue(String value) {
                        Logger.debug("refreshFromLastPageData返回结果--" + value);
                    }
                });

                mainWebviewOrder.callHandler("refreshFromLastPageData", new Object[]{callParams}, new OnReturnValue<String>() {
                    @Override
                    public void onValue(String value) {
                        Logger.debug("refreshFromLastPageData返回结果--" + value);
                    }
                });

                // delta counts how many activities should still close. A nonzero value finishes
                // this one and hands delta-1 back to the caller. If each caller applies the same
                // rule, delta 2 closes this activity and the previous one, which receives 1 and
                // passes on 0. A missing extra gives 0 and keeps this screen open.
                int delta = data.getIntExtra("delta",0);
                if(delta!=0){
                    Intent intent = new Intent();
                    intent.putExtra("delta",(delta-1));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }
    private void onclickBtn(String type) {
        mainWebview.callHandler("onClickNavRightButton", new Object[]{type}, new OnReturnValue<String>() {
            @Override
            public void onValue(String value) {

            }
        });
    }

    /**
     * Methods the web pages call through dsbridge. Android runs JavascriptInterface methods off
     * the UI thread, which is why the dialog methods move their work there with runOnUiThread.
     * Each message arrives as an Object and is cast to String, so any other type throws
     * ClassCastException.
     */
    public class JsEchoApi {
        @JavascriptInterface
        public void onFinishCallBack(Object msg) throws JSONException {
            // resetPageData goes to the quote view even when the activity stays open, which
            // happens in modal mode with delta 0.
            mainWebview.callHandler("resetPageData", new Object[]{""}, new OnReturnValue<String>() {
                @Override
                public void onValue(String value) {

                }
            });
            if(modal){
                Gson gson = new Gson();
                String callParams = (String) msg;
                StartNewPageJson startNewPageJson = gson.fromJson(callParams,StartNewPageJson.class);
                // In modal mode a delta of 0 keeps this activity open. Otherwise the message and
                // delta-1 go back as the result, and the caller's onActivityResult carries on the
                // countdown.
                if(startNewPageJson.getDelta()!=0){
                    Intent intent = new Intent();
                    intent.putExtra("params",callParams);
                    intent.putExtra("delta",(startNewPageJson.getDelta()-1));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }else {
                // Outside modal mode the raw message becomes the params result, and the activity
                // always closes.
                Intent intent = new Intent();
                intent.putExtra("params",(String) msg);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @JavascriptInterface
        public void onShowToast(Object msg) throws JSONException {
            showToast((String) msg);
        }

        @JavascriptInterface
        public void onStartNewPage(Object msg) throws JSONException {
            String callParams = (String) msg;
            Logger.debug(callParams);
            Gson gson = new Gson();
            // Gson returns null for an empty message, which leads to the toast in the else branch
            // instead of a launch; malformed JSON throws instead.
            StartNewPageJson startNewPageJson = gson.fromJson(callParams, StartNewPageJson.class);
            if (startNewPageJson != null) {
                Logger.debug(gson.toJson(startNewPageJson));
                Intent intent = new Intent(HtmlQuoteDetailActivity.this, HtmlCurrencyActivity.class);
                intent.putExtra("params",startNewPageJson.getParams());
                intent.putExtra("url",startNewPageJson.getUrl());
                intent.putExtra("nextTitle",startNewPageJson.getNextPageTitle());
                intent.putExtra("nextPageRightItems",startNewPageJson.getNextPageRightItems());
                intent.putExtra("isFullScreen",startNewPageJson.isFullScreen());
                intent.putExtra("modal",startNewPageJson.isModal());
                intent.putExtra("isNotShowTitle",startNewPageJson.isNotShowTitle());
                // Request code 10000 sends the new page's result back to onActivityResult above.
                startActivityForResult(intent,10000);
            } else {
                showToast("传参格式错误");
            }
        }
        @JavascriptInterface
        public void onChat(Object msg) throws JSONException {
            showToast("聊天");
            Gson gson = new Gson();
            StartNewPageJson startNewPageJson = gson.fromJson((String) msg, StartNewPageJson.class);
            if (startNewPageJson != null && !TextUtils.isEmpty(startNewPageJson.getId())) {
                // Type 0 opens a one-to-one chat and type 1 a group chat, using the id as the IM
                // code; other types, or an empty id, do nothing beyond the toast.
                if (startNewPageJson.getType() == 0) {
                    String imCode = startNewPageJson.getId();
                    MyChatActivity.navToChat(HtmlQuoteDetailActivity.this, imCode);
                } else if (startNewPageJson.getType() == 1) {
                    String imCode = startNewPageJson.getId();
                    MyChatGroupActivity.navToChatGroup(HtmlQuoteDetailActivity.this, imCode);
                }
            }
        }

        @JavascriptInterface
        public void onFinish(String url) throws JSONException {
            Logger.debug("关闭页面");
            mainWebview.callHandler("resetPageData", new Object[]{""}, new OnReturnValue<String>() {
                @Override
                public void onValue(String value) {

                }
            });
            finish();
        }

        @JavascriptInterface
        public void onStartLogin(Object msg) throws JSONException {
            mainWebview.callHandler("resetPageData", new Object[]{""}, new OnReturnValue<String>() {
                @Override
                public void onValue(String value) {

                }
            });
            // Resets the stored user id to 0 before opening login, and finishes so going back does
            // not return to this page.
            LoginUtil.setUserId(0L);
            Intent intent = new Intent(HtmlQuoteDetailActivity.this, LoginAutoActivity.class);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void onShowDialog(Object msg) throws JSONException {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    // Checking for null and for the current state lets repeated calls neither show
                    // the dialog twice nor fail before it exists.
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            });
        }
        @JavascriptInterface
        public void onCloseDialog(Object msg) throws JSONException {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
