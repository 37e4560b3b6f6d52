/*
 * Runs a continuous QR scanner in fl_my_container next to a web page that receives each scan. The
 * lib_zxing CaptureFragment hands each decode to analyzeCallback. The callback re-decodes the text
 * if needed, passes it to the page's afterScanPartQrCode handler, and schedules a preview restart
 * so scanning continues. When the page first finishes loading, it receives params and encrypted
 * user info through refreshUserData, and the loading dialog shown at the end of initUI is
 * dismissed. The page calls back into JsEchoApi to open pages, show toasts or the dialog, play
 * audio, log out, or close this screen with a result.
 */
package com.solsaro.autopartswharf.ui.capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.StartNewPageJson;
import com.solsaro.autopartswharf.widget.CustomToast;
import com.google.gson.Gson;
import com.tenlanes.thinktankyoung.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

import app.common.EncryptUtil;
import app.common.SpeechPlayer;
import app.common.VoicePlayer;
import app.log.Logger;
import app.config.ServerUrls;

/**
 * <p>Description: [ 二维码扫描页面 ]</p>
 */
public class CaptureActivity extends BaseActivity {

    @BindView(R.id.fl_my_container) FrameLayout flMyContainer;
    @BindView(R.id.backBtn) ImageView backBtn;
    @BindView(R.id.lightBtn) ImageView lightBtn;
    @BindView(R.id.ll_content_view) LinearLayout llContentView;
    /**
     * Web view whose script handlers receive scan results; JsEchoApi is exposed to it in initUI.
     */
    @BindView(R.id.main_webview) DWebView mainWebview;
    private CaptureFragment captureFragment;
    /**
     * Raw "params" intent extra, passed unchanged to the page inside the refreshUserData payload.
     */
    private String params;
    /**
     * Guards onPageFinished so the user data is pushed and the dialog dismissed at most once, even
     * if the callback fires again.
     */
    private boolean hasOnPageFinished = false;
    /**
     * Tracks the torch state, since onViewClicked only sets the light through CodeUtils and never
     * reads it back.
     */
    private boolean isLighting = false;
    /**
     * Set to true when the page answers refreshUserData.
     */
    private boolean isNotRefreshScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_v2);
        ButterKnife.bind(this);
        fullScreen(this);
        initUI();
    }

    private void initUI() {
        params = getIntent().getStringExtra("params");
        captureFragment = new CaptureFragment();
        // The camera layout goes into the fragment arguments, which must happen before the commit
        // below because arguments cannot be changed once a fragment is added.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_my_container, captureFragment)
                .commit();
        // Posted so it runs after the first layout pass, when the view has layout params; the cast
        // requires its parent to be a RelativeLayout.
        llContentView.post(new Runnable() {
            @Override
            public void run() {
                int height1 = getResources().getDisplayMetrics().heightPixels;
                // Half the screen height by integer division, e.g. 1920 px gives 960 and 1921 px
                // also gives 960.
                int realHeight = 1 * (height1 / 2);
                Logger.debug("height-----"+realHeight);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llContentView.getLayoutParams();
                layoutParams.height = realHeight;
                llContentView.setLayoutParams(layoutParams);
            }
        });
        // Static call, so it turns off remote web debugging for every WebView in the process, not
        // only this one.
        DWebView.setWebContentsDebuggingEnabled(false);
        // A null namespace exposes JsEchoApi's methods to page script under their bare names.
        mainWebview.addJavascriptObject(new JsEchoApi(), null);
        String url = ServerUrls.getBaseUrl()+ "home/qrcodepartlist";
        Logger.debug(url);
        mainWebview.loadUrl(url);
        mainWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if (!hasOnPageFinished) {
                        hasOnPageFinished = true;
                        Logger.debug("在页面加载结束时调用" + url);
                        // The payload is one JSON string holding "params" and "userInfo"; userInfo
                        // is the Gson JSON of getUserInfo() passed through EncryptUtil.encrypt.
                        Map<String, Object> map = new HashMap<>();
                        map.put("params", params);
                        map.put("userInfo", EncryptUtil.encrypt(new Gson().toJson(getUserInfo())));
                        Logger.debug("new Gson().toJson(map)---" + new Gson().toJson(map));
                        mainWebview.callHandler("refreshUserData"
                                , new Object[]{new Gson().toJson(map)}, new OnReturnValue<Object>() {
                                    @Override
                                    public void onValue(Object retValue) {
                                        Logger.debug("refreshUserData返回结果--" + retValue);
                                        isNotRefreshScan = true;
                                    }
                                });
                        // Closes the loading dialog shown at the end of initUI; runOnUiThread runs
                        // at once when already on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed sub-resources such as images or scripts are ignored; only a failed main
                // document hides the web view.
                if (!request.isForMainFrame()) {
                    return;
                }
                mainWebview.setVisibility(View.GONE);
                Logger.debug("页面加载失败了");
            }
        });
        // Shown last and dismissed in onPageFinished or when the page calls onCloseDialog.
        dialog.show();
    }

    /**
     * Receives decode results from the scanner fragment, which stays open, so both success and
     * failure end by scheduling a restart_preview message to scan again.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, final String result) {
            try {
                String result3 = result;
                // text that fits ISO-8859-1 is re-read from those bytes as GBK
                boolean isISO = checkISO(result3);
                String result5  = "";
                if (isISO){
                    // GBK is ASCII compatible, so an ASCII-only result such as "P-1001" comes out
                    // unchanged; text with characters outside ISO-8859-1 skips this step and is
                    // used as is.
                    result5 = new String(result3.getBytes("ISO-8859-1"), "GBK");//ISO-8859-1
                }else {
                    result5 = result3;
                }
                Logger.debug(result5);
                // The decoded text is the single argument of the page's afterScanPartQrCode
                // handler; its return value is only logged.
                mainWebview.callHandler("afterScanPartQrCode", new Object[]{result5}, new OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                        Logger.debug("retValue-------" + retValue);
                    }
                });
                // restart the camera preview after a scan
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The restart lands about 2000 ms after the scan: 1000 ms from postDelayed
                        // plus 1000 ms from sendMessageDelayed.
                        android.os.Message message = android.os.Message.obtain();
                        message.what = R.id.restart_preview;
                        captureFragment.drawViewfinder();
                        if (captureFragment != null && captureFragment.getHandler() != null) {
                            captureFragment.getHandler().sendMessageDelayed(message,1000);
                        }
                    }
                },1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // Failure retries sooner than success: restart_preview is sent after 500 ms and
            // nothing goes to the page.
            android.os.Message message = android.os.Message.obtain();
            message.what = R.id.restart_preview;
            captureFragment.drawViewfinder();
            captureFragment.getHandler().sendMessageDelayed(message,500);
        }
    };

    /**
     * Both buttons reach this method through the listeners set in CaptureActivity_ViewBinding.
     */
    @OnClick({R.id.backBtn, R.id.lightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.lightBtn:
                // Flips the torch and swaps the button icon to match the new isLighting value.
                if (!isLighting) {
                    CodeUtils.isLightEnable(true);
                    isLighting = true;
                    lightBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shanguangdeng_no));
                } else {
                    CodeUtils.isLightEnable(false);
                    isLighting = false;
                    lightBtn.setImageDrawable(getResources().getDrawable(R.mipmap.icon_shanguangdeng));
                }
                break;
        }
    }

    /**
     * True only when every character of str maps to ISO-8859-1; an empty string also returns true
     * and then decodes to an empty string.
     */
    public static boolean checkISO(String str) {
        Charset charset = Charset.forName("ISO-8859-1");
        CharsetEncoder encoder = charset.newEncoder();
        return encoder.canEncode(str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class JsEchoApi {
        @JavascriptInterface
        public void onStartNewPage(Object msg) throws JSONException {
            // The cast throws ClassCastException if the page passes a non-string, since this
            // method has no catch.
            String broadstr = (String) msg;
            Logger.debug("跳转新界面" + broadstr);
            // Gson returns null for empty input, and then no page is opened.
            StartNewPageJson startNewPageJson = new Gson().fromJson(broadstr, StartNewPageJson.class);
            if (startNewPageJson != null) {
                Logger.debug(new Gson().toJson(startNewPageJson));
                Intent intent = new Intent(CaptureActivity.this, HtmlCurrencyActivity.class);
                intent.putExtra("params", startNewPageJson.getParams());
                intent.putExtra("url", startNewPageJson.getUrl());
                intent.putExtra("modal", startNewPageJson.isModal());
                intent.putExtra("nextTitle", startNewPageJson.getNextPageTitle());
                intent.putExtra("nextPageRightItems",startNewPageJson.getNextPageRightItems());
                intent.putExtra("isFullScreen", startNewPageJson.isFullScreen());
                intent.putExtra("isNotShowTitle", startNewPageJson.isNotShowTitle());
                intent.putExtra("viewType", startNewPageJson.getViewType());
                // Opens HtmlCurrencyActivity with the page's navigation fields as extras and
                // request code 10000.
                startActivityForResult(intent, 10000);
            }
        }

        @JavascriptInterface
        public void onShowErrorToast(Object msg, CompletionHandler handler) throws JSONException {
            try {
                // Non-string messages are ignored without any toast.
                if (msg != null && msg instanceof String) {
                    String content = (String) msg;
                    CustomToast.showCustomToast(CaptureActivity.this, content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onHalfAgainScanPartQrCode(Object msg, CompletionHandler handler) throws JSONException {
            try {
                Logger.debug("-----onHalfAgainScanPartQrCode");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onPlayVoice(Object msg) throws JSONException {
            String broadstr = (String) msg;
            Logger.debug(broadstr);
            VoicePlayer.getInstance().playVoiceFor(broadstr);
        }

        @JavascriptInterface
        public void onShowToast(Object msg) throws JSONException {
            showToast((String) msg);
        }

        @JavascriptInterface
        public void onShowDialog(Object msg) throws JSONException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void onCloseDialog(Object msg) throws JSONException {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }

        @JavascriptInterface
        public void onFinish(String msg) throws JSONException {
            Logger.debug("关闭页面");
            // Tells the page to reset its data before closing; the reply is ignored and finish()
            // does not wait for it.
            mainWebview.callHandler("resetPageData"
                    , new Object[]{""}, new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {

                        }
                    });
            finish();
        }

        @JavascriptInterface
        public void onStartLogin(Object msg) throws JSONException {
            mainWebview.callHandler("resetPageData"
                    , new Object[]{""}, new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {

                        }
                    });
            // A non-string message, including null, reaches LoginUtil.onLoginOut as an empty
            // string.
            String broadstr = "";
            if (msg instanceof String) {
                broadstr = (String) msg;
            }
            LoginUtil.onLoginOut(broadstr);
        }

        @JavascriptInterface
        public void onBackHome(Object msg) throws JSONException {
            try {
                // msg must unbox to an Integer; any other type throws ClassCastException, and the
                // catch then simply finishes.
                Logger.debug("跳转到首页---" + (int) msg);
                Intent intent = new Intent(CaptureActivity.this, MainNewActivity.class);
                // The index is shifted by one, e.g. 0 from the page becomes 1.
                intent.putExtra("index", (int) msg + 1);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }

        @JavascriptInterface
        public void onFinishCallBack(Object msg) throws JSONException {
            // Shadows the params field; the raw message string is what goes back to the caller.
            String params = (String) msg;
            Logger.debug("onFinishCallBack--" + params);
            mainWebview.callHandler("resetPageData"
                    , new Object[]{""}, new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {

                        }
                    });
            StartNewPageJson startNewPageJson = null;
            try {
                startNewPageJson = new Gson().fromJson((String) msg, StartNewPageJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A nonzero delta is returned one lower, e.g. 3 becomes 2. When parsing fails or delta
            // is 0, the result has no delta extra. Both branches return RESULT_OK.
            if (startNewPageJson != null && startNewPageJson.getDelta() != 0) {
                Intent intent = new Intent();
                intent.putExtra("params", params);
                intent.putExtra("delta", startNewPageJson.getDelta() - 1);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("params", params);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @JavascriptInterface
        public void onPlayVoiceAfterScan(Object msg, CompletionHandler handler) throws JSONException {
            try {
                if (msg != null && msg instanceof String) {
                    // Only string messages are spoken, each through a new SpeechPlayer.
                    new SpeechPlayer(CaptureActivity.this).speakDelayed((String) msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
