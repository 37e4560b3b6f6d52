/*
 * Hosts a DSBridge web view that loads a server page and acts as the native side for it. JsEchoApi
 * receives the page's calls. Those that need a later answer store their CompletionHandler in
 * handlerThis and start a permission request, camera, scanner, location fix, image compression or
 * voice recording; the answer then comes back from onRequestPermissionsResult, onActivityResult,
 * the location listener, the compressor or the voice upload. In the other direction the activity
 * calls named JavaScript handlers such as refreshUserData, refreshPageData and
 * refreshFromLastPageData when the page loads, on resume and when child screens return. Child
 * pages are started with request code 10000 and pass results and a delta count back up the stack.
 */
package com.solsaro.autopartswharf.ui.main;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.ui.capture.CaptureActivity;
import com.solsaro.autopartswharf.ui.capture.CaptureSingleActivity;
import com.solsaro.autopartswharf.ui.decoding.CameraDecodingActivity;
import com.solsaro.autopartswharf.ui.html.HtmlCurrencyActivity;
import com.solsaro.autopartswharf.ui.html.HtmlShowBigImageByUrlActivity;
import com.solsaro.autopartswharf.ui.login.LoginWechatActivity;
import com.solsaro.autopartswharf.ui.vin.CameraVinActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.CheckVersionVO;
import com.solsaro.autopartswharf.vo.HtmlCurrencySpeechResultVO;
import com.solsaro.autopartswharf.vo.HtmlRightBtnBean;
import com.solsaro.autopartswharf.vo.LoginGetCodeVO;
import com.solsaro.autopartswharf.vo.ScanSingleVO;
import com.solsaro.autopartswharf.vo.StartNewPageEditUserInfoJson;
import com.solsaro.autopartswharf.vo.StartNewPageJson;
import com.solsaro.autopartswharf.vo.StartNewPageShareJson;
import com.solsaro.autopartswharf.widget.BottomDialog;
import com.solsaro.autopartswharf.widget.CheckVersionDialog;
import com.solsaro.autopartswharf.widget.CustomToast;
import com.solsaro.autopartswharf.widget.LoginCheckVerificationCodeDialog;
import com.solsaro.autopartswharf.widget.MainShowGuideDialog;
import com.solsaro.autopartswharf.widget.NormalShowNoneButtonDialog;
import com.solsaro.autopartswharf.widget.ShowBigImageDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tenlanes.thinktankyoung.R;
import com.tenlanes.thinktankyoung.wxapi.WXEntryActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.callback.ApiCallback;
import app.callback.StringCallback;

import app.config.AppConfig;
import app.config.ServerUrls;

import app.log.Logger;

import app.api.JsonRequestBody;
import app.api.ShopApi;

import app.common.AppUtil;
import app.common.AudioRecorder;
import app.common.BitmapDecoder;
import app.common.BoolPrefs;
import app.common.ClipboardUtils;
import app.common.ContentDecoder;
import app.common.EncryptUtil;
import app.common.SpeechPlayer;
import app.common.StatusBarUtil;
import app.common.WeChatShare;

import org.json.JSONException;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * Takes its whole setup from intent extras read in initUI during onCreate; absent string extras
 * stay null and absent flags default to false.
 */
public class MainThintankActivity extends BaseActivity {

    @BindView(R.id.main_webview)
    DWebView mainWebview;

    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    /**
     * Payload handed to the page as params in the first refreshUserData call; it is replaced by a
     * re-encoded image when the images extra is present.
     */
    private String params;
    /**
     * Path relative to ServerUrls.getBaseUrl(); the two are joined by plain concatenation with no
     * separator added.
     */
    private String url;
    private String nextTitle;
    /**
     * JSON array of title-bar buttons; initUI maps its first three entries onto btnText, btnText1
     * and btnText2.
     */
    private String nextPageRightItems;
    private boolean isFullScreen;
    /**
     * Only takes effect when isFullScreen is false, because full screen already hides the title
     * bar.
     */
    private boolean isNotShowTitle;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    /**
     * Created only once location permission is held, either in onClickLocation or after request
     * code 3; initLocation and the listener dereference it, so they must run after that.
     */
    private LocationClient mLocationClient = null;
    // 默认使用高精度
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    /**
     * Path prepared by BitmapDecoder.createImageFilePath; the Open_TakePhoto result compresses
     * whatever file this names, so it must be set before that result arrives.
     */
    private String mCurrentPhotoPath;
    /**
     * Single slot for the pending JavaScript callback. Each asynchronous bridge call overwrites
     * it, so when requests overlap only the later one receives an answer.
     */
    private CompletionHandler handlerThis;

    private AudioRecorder mAudioRecorder;

    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.btnText1)
    TextView btnText1;
    @BindView(R.id.btnText2)
    TextView btnText2;
    @BindView(R.id.tv_btn_count)
    TextView tvBtnCount;
    @BindView(R.id.tv_btn_count_1)
    TextView tvBtnCount1;
    @BindView(R.id.tv_btn_count_2)
    TextView tvBtnCount2;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    private IWXAPI api;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    /**
     * Hides the back button when set; the physical back key is handled separately in onKeyDown.
     */
    private boolean isNotCanback;
    /**
     * True between onResume and onPause; onStartNewPage uses it to choose between launching a
     * child page now and deferring it to the next onResume.
     */
    boolean isResume;
    /**
     * Child page intent parked by onStartNewPage while paused; onResume starts it with
     * Open_Activity_Request_code and clears it, so it launches once. A second call while paused
     * replaces the first.
     */
    private Intent intent;
    private boolean modal;
    /**
     * Explanation dialog shown while a permission prompt is open; onRequestPermissionsResult
     * dismisses it first, whatever the outcome.
     */
    private NormalShowNoneButtonDialog normalShowDialog;
    private boolean isRightButtonCallHtml;
    /**
     * Part details from the latest onScanPartQrCode call, kept so that the launch after permission
     * code 7 can send the same extras.
     */
    private ScanSingleVO scanSingleVO = null;
    private BottomDialog dialogBottom;
    /**
     * Views of the current recording sheet; the countdown writes elapsed seconds into its tvCount.
     */
    ViewHolderSpeedy viewHolderShare;
    /**
     * Lets the countdown reschedule itself; the finish button and stopSpeech clear it, after which
     * the next tick ends the loop.
     */
    boolean isContinueDown = false;

    /**
     * Drives a one-second countdown on message code 1. Each tick with time above zero decrements
     * it, shows elapsed seconds and, while isContinueDown holds, posts the next tick 1000 ms
     * later; otherwise initBtn resets the label and closes the sheet. Starting from 60, the first
     * tick shows 1S at once and the sixtieth shows 60S about 59 s later; the next tick finds zero
     * and closes the sheet, which stops recording.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int temp = 0;
            if (msg.what == 1) {
                if (time > 0) {
                    temp = 1;
                    time--;
                    updataTime(time);
                } else {
                    initBtn();
                }
                // temp records whether this tick still had time left, so a tick that found zero
                // never reschedules, even when isContinueDown is still set.
                if (isContinueDown && temp != 0) {
                    Message messages = handler.obtainMessage(1);
                    handler.sendMessageDelayed(messages, 1000);
                } else {
                    initBtn();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Resets the label to 0S and dismisses the voice sheet if it is showing. Dismissal fires the
     * sheet's dismiss listener, which stops recording and uploads the audio. A second call in the
     * same tick does nothing more, because the sheet is no longer showing.
     */
    private void initBtn() {
        if (null != viewHolderShare) {
            if (null != viewHolderShare.tvCount) {
                viewHolderShare.tvCount.setText("0S");
            }
        }
        if (null != dialogBottom && dialogBottom.isShowing()) {
            dialogBottom.dismiss();
        }
    }

    /**
     * Seconds left in the countdown; countDown sets it and each tick decrements it.
     */
    private int time;

    /**
     * Arms the loop and sends the first tick with no delay, so the first decrement happens
     * straight away rather than after one second.
     */
    private void countDown(int max) {
        isContinueDown = true;
        time = max;
        Message message = handler.obtainMessage(1);
        handler.sendMessage(message);
    }

    /**
     * Shows elapsed rather than remaining seconds, measured against a fixed 60; with 45 seconds
     * left the label reads 15S. It matches elapsed time only when countDown started from 60, as
     * startSpeech does.
     */
    private void updataTime(int nums) {
        if (null != viewHolderShare) {
            if (null != viewHolderShare.tvCount) {
                viewHolderShare.tvCount.setText((60 - nums) + "S");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_thintank);
        // Binding must come before initUI, which reads and configures the bound views straight
        // away.
        ButterKnife.bind(this);
        initUI();

        // Replaces the process-wide StrictMode VM policy with one built from a new builder.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Posts the app's version name, the client type and a fixed package name to the update
     * endpoint. When the reply succeeds and its data has updateFlag set, a CheckVersionDialog
     * shows the new version, notes, download address and force flag. An unsuccessful reply shows
     * its message as a toast, and transport failures are ignored.
     */
    private void checkUpdate() {
        Map<String, String> maps = new HashMap<>();
        maps.put("version", AppUtil.getVersionName(this));
        maps.put("clientType", "android");
        maps.put("packageNo", "com.tenlanes.thinktankyoung");
        requestEnqueue(initApiWharf(ShopApi.class).checkAppUpdate(JsonRequestBody.toJsonBody(maps)), new ApiCallback<CheckVersionVO>() {
            @Override
            public void onResponse(Call<CheckVersionVO> call, Response<CheckVersionVO> response) {
                if (response.body().isSuccess()) {
                    if (response.body().getData() != null) {
                        if (response.body().getData().isUpdateFlag() == true) {
                            new CheckVersionDialog(MainThintankActivity.this, response.body().getData().getNewVersion(), response.body().getData().getUpdateInfo(), response.body().getData().getDownloadUrl(),
                                    response.body().getData().isForceUpdate(), new CheckVersionDialog.DialogCallBack() {
                                @Override
                                public void onitemclick(String content) {

                                }
                            }).show();
                        }
                    }
                } else {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<CheckVersionVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        });
    }

    private long firstTime = 0;

    /**
     * Leaving takes two back presses within 2000 ms. A press more than 2 s after the last recorded
     * one shows a hint and records its time; a press within the window finishes the activity and
     * ends the process with System.exit(0). Presses at 10000 ms and 11500 ms are 1500 ms apart, so
     * the second one exits. Returning true consumes the key, so the page never receives back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - firstTime > 2000) {
                showToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Configures the existing mLocationClient for a fix with address and location description, GPS
     * on, no POI list and no simulated GPS. A scan span of 0 requests no periodic updates, and the
     * listener also stops the client on its first result.
     */
    public void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(tempMode);
        option.setScanSpan(0);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(false);
        option.setOpenGps(true);
        option.setEnableSimulateGps(false);
        option.setLocationNotify(true);
        option.setIgnoreCacheException(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * Reads the whole file into an array sized by file.length() and encodes it with
     * Base64.DEFAULT, which inserts line breaks. Any exception, such as a missing file, yields
     * null, which uploadSpeech checks for.
     */
    public static String File2StrByBase64(File file) {
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            fis.read(bytes);
            fis.close();
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs when this activity is reused for a new intent. Action logoutaccount replaces it with
     * the login screen. Otherwise an index extra other than the default -1 is sent to the page's
     * resetTabBarIndex handler as a string, so index 2 sends "2". getIntent() still returns the
     * first intent, so the extras that initUI read stay unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (TextUtils.equals("logoutaccount", intent.getStringExtra("action"))) {
            startActivity(new Intent(this, LoginWechatActivity.class));
            finish();
        } else {
            final int value = intent.getIntExtra("index", -1);
            if (value != -1) {
                mainWebview.callHandler("resetTabBarIndex", new Object[]{String.valueOf(value)}
                        , new OnReturnValue<String>() {
                            @Override
                            public void onValue(String retValue) {

                            }
                        });
            }
        }
    }

    private void initUI() {
        params = getIntent().getStringExtra("params");
        url = getIntent().getStringExtra("url");
        nextTitle = getIntent().getStringExtra("nextTitle");
        nextPageRightItems = getIntent().getStringExtra("nextPageRightItems");
        isFullScreen = getIntent().getBooleanExtra("isFullScreen", false);
        isNotShowTitle = getIntent().getBooleanExtra("isNotShowTitle", false);
        isRightButtonCallHtml = getIntent().getBooleanExtra("isRightButtonCallHtml", false);
        modal = getIntent().getBooleanExtra("modal", false);
        isNotCanback = getIntent().getBooleanExtra("isNotCanback", false);
        if (isNotCanback) {
            backBtn.setVisibility(View.GONE);
        }
        // When an images extra is present, params becomes the result of decoding it to a bitmap
        // and encoding that bitmap back to Base64.
        String base64Str = getIntent().getStringExtra("images");
        if (!TextUtils.isEmpty(base64Str)) {
            params = BitmapDecoder.fromBase64(BitmapDecoder.decodeBitmap(base64Str));
        }

        titleNameText.setText(nextTitle);

        Logger.debug(params);
        if (!TextUtils.isEmpty(nextPageRightItems)) {
            Logger.debug("nextPageRightItems---" + nextPageRightItems);
            Gson gson = new Gson();
            List<HtmlRightBtnBean> mList = gson.fromJson(nextPageRightItems
                    , new TypeToken<List<HtmlRightBtnBean>>() {
                    }.getType());
            if (mList != null && mList.size() != 0) {
                Logger.debug(gson.toJson(mList));
                // Only lists of one to three items show buttons: a list of two fills btnText and
                // btnText1, while a list of four matches none of the size checks and shows no
                // button at all.
                if (mList.size() == 1 || mList.size() == 2 || mList.size() == 3) {
                    setBtnStyle(mList.get(0), btnText);
                }
                if (mList.size() == 2 || mList.size() == 3) {
                    setBtnStyle(mList.get(1), btnText1);
                }
                if (mList.size() == 3) {
                    setBtnStyle(mList.get(2), btnText2);
                }
            }
        }

        // Full screen hides the title bar and draws edge to edge; the page later learns the height
        // it must keep clear through refreshNavHeight.
        if (isFullScreen) {
            titleLayout.setVisibility(View.GONE);
            fullScreen(this);
        }
        if (isNotShowTitle && !isFullScreen) {
            titleLayout.setVisibility(View.GONE);
        }

        // Web contents debugging is a process-wide setting, so this turns it off for every web
        // view in the app.
        DWebView.setWebContentsDebuggingEnabled(false);
        // A null namespace means the page calls JsEchoApi methods by their bare names.
        mainWebview.addJavascriptObject(new JsEchoApi(), null);
        // Kept final so that the retry click listener below reloads exactly the same address.
        final String urlEnd = ServerUrls.getBaseUrl() + url;
        Logger.debug(urlEnd);
        mainWebview.loadUrl(urlEnd);
        mainWebview.setWebViewClient(new WebViewClient() {
            // Runs for every finished load, but the first block repeats only until refreshUserData
            // replies, because hasOnPageFinished is set in that reply. The block sends params and
            // encrypted user info, closes the inherited dialog on the UI thread and, in
            // full-screen mode, reports the height the page must leave for the status bar and
            // title.
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if (!hasOnPageFinished) {
                        Logger.debug("在页面加载结束时调用" + url);
                        Map<String, String> maps = new HashMap<>();
                        maps.put("params", params);
                        // User info is serialised to JSON and then encrypted before it reaches the
                        // page.
                        maps.put("userInfo", EncryptUtil.encrypt(new Gson().toJson(getUserInfo())));
                        Logger.debug("new Gson().toJson(map)---" + new Gson().toJson(maps));
                        mainWebview.callHandler("refreshUserData", new Object[]{new Gson().toJson(maps)}
                                , new OnReturnValue<Object>() {
                                    @Override
                                    public void onValue(Object retValue) {
                                        Logger.debug("refreshUserData返回结果--" + retValue);
                                        hasOnPageFinished = true;
                                    }
                                });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (null != dialog) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });
                        if (isFullScreen) {
                            int barHeight = StatusBarUtil.getStatusBarHeight(MainThintankActivity.this);
                            float heightTitle = getResources().getDimension(R.dimen.dp_48);
                            Logger.debug("barHeight----" + barHeight);
                            Logger.debug("heightTitle----" + heightTitle);
                            Map<String, Object> mapAll = new HashMap<>();
                            // Converts pixels to dp. With a 72 px status bar, a 144 px title
                            // dimension and a density of 3.0, totalHeight is (72 + 144) / 3 = 72,
                            // sent as {"params":72}.
                            final int totalHeight = (int) ((barHeight + heightTitle) / getResources().getDisplayMetrics().density);
                            mapAll.put("params"
                                    , totalHeight);
                            Logger.debug("mapHeight---" + mapAll.toString());

                            mainWebview.callHandler("refreshNavHeight"
                                    , new Object[]{new Gson().toJson(mapAll)}
                                    , new OnReturnValue<Object>() {
                                        @Override
                                        public void onValue(Object retValue) {
                                            Logger.debug("retValue----" + retValue);
                                        }
                                    });
                        }
                    }
                    // isError is set only by a main-frame error and cleared only by a retry tap,
                    // so a finished load reveals the web view only when no error has occurred
                    // since the last retry.
                    if (!isError) {
                        ivEmpty.setVisibility(View.GONE);
                        mainWebview.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception in this callback is only printed, so the screen keeps whatever
                    // state it had reached.
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from subresources such as images or scripts are ignored; only a failed
                // main document swaps the web view for the empty image and sets isError.
                if (!request.isForMainFrame()) {
                    return;
                }
                ivEmpty.setVisibility(View.VISIBLE);
                mainWebview.setVisibility(View.GONE);
                isError = true;
                Logger.debug("页面加载失败了");
            }
        });
        //无网络显示圆圈加载
        ivEmpty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the empty image retries: it shows the dialog, clears isError so that
                // onPageFinished can reveal the web view, and reloads the same full address.
                dialog.show();
                isError = false;
                mainWebview.loadUrl(urlEnd);
            }
        });
        // Stays up until the first onPageFinished dismisses it.
        dialog.show();

        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each title button sends its position, "1" to "3", to the page's
                // onClickNavRightButton handler.
                onclickBtn("1");
            }
        });
        btnText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickBtn("2");
            }
        });
        btnText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickBtn("3");
            }
        });


        // viewType partSearch or radar shows that screen's guide image once. The flag is stored
        // right after showing, so the dialog's callback plays no part in whether it appears again.
        String viewType = getIntent().getStringExtra("viewType");
        if (TextUtils.equals("partSearch", viewType)) {
            if (!LoginUtil.getPartGuideIsShow()) {
                MainShowGuideDialog upFaultDataDialog = new MainShowGuideDialog(this, R.mipmap.img_main_guide_b, new MainShowGuideDialog.DialogCallBack() {
                    @Override
                    public void onitemclick(boolean isShowNoTips) {

                    }
                });
                upFaultDataDialog.show();
                LoginUtil.setPartGuideIsShow(true);
            }
        } else if (TextUtils.equals("radar", viewType)) {
            if (!LoginUtil.getRadarGuideIsShow()) {
                MainShowGuideDialog upFaultDataDialog = new MainShowGuideDialog(this, R.mipmap.img_main_guide_d, new MainShowGuideDialog.DialogCallBack() {
                    @Override
                    public void onitemclick(boolean isShowNoTips) {

                    }
                });
                upFaultDataDialog.show();
                LoginUtil.setRadarGuideIsShow(true);
            }
        }
        // The update check runs every time the activity is created.
        checkUpdate();
    }

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Set only from the refreshUserData reply; until then, each finished load repeats the
     * first-load block.
     */
    private boolean hasOnPageFinished = false;
    private boolean isError = false;
    /**
     * Makes the button visible and styles it from the bean. Type image decodes the Base64 content
     * into a left drawable and leaves the text as it is. Any other type shows the content as text,
     * with level normal in one colour and every other level, including null, in the other. A
     * decoding failure is printed and the button stays visible without an image.
     */
    private void setBtnStyle(HtmlRightBtnBean htmlRightBtnBean, TextView textView) {
        textView.setVisibility(View.VISIBLE);
        if (TextUtils.equals(htmlRightBtnBean.getType(), "image")) {
            try {
                byte[] results = Base64.decode(htmlRightBtnBean.getContent(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(results, 0, results.length);
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);

                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            textView.setText(htmlRightBtnBean.getContent());
            if (TextUtils.equals(htmlRightBtnBean.getLevel(), "normal")) {
                textView.setTextColor(getResources().getColor(R.color.color_262626));
            } else {
                textView.setTextColor(getResources().getColor(R.color.colorff4546));
            }
        }
    }

    /**
     * Forwards a title-button tap to the page and ignores its return value.
     */
    private void onclickBtn(String str) {
        mainWebview.callHandler("onClickNavRightButton"
                , new Object[]{str}
                , new OnReturnValue<Object>() {
                    @Override
                    public void onValue(Object retValue) {

                    }
                });
    }

    /**
     * Methods the page can call through the bridge. Those taking a CompletionHandler either
     * complete it straight away or store it in handlerThis for a later result. The
     * permission-guarded ones share one pattern: if an earlier denial was recorded in BoolPrefs
     * they only show a toast; otherwise they show an explanation and request the permission under
     * a code that onRequestPermissionsResult maps back to the same action.
     */
    public class JsEchoApi {
        /**
         * Synchronous call that hands the argument straight back to the page.
         */
        @JavascriptInterface
        public Object testSyn(Object msg) throws JSONException {
            Logger.debug("我调用了，是同步调用");
            return msg;
        }

        /*获取当前位置信息 onClickLocation*/
        @JavascriptInterface
        public void onClickLocation(Object msg, final CompletionHandler handler) throws JSONException {

            // Coarse and fine location must both be granted; if either is missing, code 3 requests
            // both, with no explanation dialog. Only the coarse key is checked in BoolPrefs,
            // because a code 3 denial stores that key. Once granted, a new client is created,
            // configured and started, and MyLocationListener answers handlerThis with the address.
            handlerThis = handler;
            if (ContextCompat.checkSelfPermission(MainThintankActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(MainThintankActivity.this
                            , Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (BoolPrefs.getBool(MainThintankActivity.this
                        , Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    showToast("请手动打开定位权限");
                } else {

                    ActivityCompat.requestPermissions(MainThintankActivity.this
                            , new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}
                            , 3);
                }
            } else {
                mLocationClient = new LocationClient(getApplicationContext());
                mLocationClient.registerLocationListener(new MyLocationListener());
                initLocation();
                mLocationClient.start();
                Logger.debug("开始定位");
            }
        }

        /*打开相册，选择图片 onOpenAlbum*/
        @JavascriptInterface
        public void onOpenAlbum(Object msg, final CompletionHandler handler) throws JSONException {

            // Needs write access to external storage; code 1 resumes by opening the album. A
            // picked image returns under Open_Pick_Photo, where it is compressed and sent back
            // through handlerThis.
            handlerThis = handler;
            if (ContextCompat.checkSelfPermission(MainThintankActivity.this
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (BoolPrefs.getBool(MainThintankActivity.this
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast("请手动打开相册权限");
                } else {
                    SpannableStringBuilder sp = new SpannableStringBuilder();
                    sp.append("需要获取文件权限，来从相册选取图片");
                    normalShowDialog = new NormalShowNoneButtonDialog(MainThintankActivity.this, sp);
                    normalShowDialog.show();
                    ActivityCompat.requestPermissions(MainThintankActivity.this
                            , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                BitmapDecoder.openAlbum(MainThintankActivity.this);
            }
        }

        /*打开摄像头 onOpenCamera*/
        @JavascriptInterface
        public void onOpenCamera(Object msg, final CompletionHandler handler) throws JSONException {

            // Needs both camera and storage, which code 2 requests together. The BoolPrefs key
            // checked is the camera one, which a code 2 denial stores. When granted, this only
            // prepares mCurrentPhotoPath; the Open_TakePhoto result later compresses that file and
            // answers handlerThis.
            handlerThis = handler;
            if (ContextCompat.checkSelfPermission(MainThintankActivity.this
                    , Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(MainThintankActivity.this
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (BoolPrefs.getBool(MainThintankActivity.this, Manifest.permission.CAMERA)) {
                    showToast("请手动打开相机、文件夹权限");
                } else {
                    SpannableStringBuilder sp = new SpannableStringBuilder();
                    sp.append("需要获取相机权限，来拍照识别车架号或扫描配件二维码");
                    normalShowDialog = new NormalShowNoneButtonDialog(MainThintankActivity.this, sp);
                    normalShowDialog.show();
                    ActivityCompat.requestPermissions(MainThintankActivity.this
                            , new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                }
            } else {
                mCurrentPhotoPath = BitmapDecoder.createImageFilePath(MainThintankActivity.this);
            }
        }

        /*获取当前图片的base64 getImageBase64ByPath*/
        @JavascriptInterface
        public void getImageBase64ByPath(Object msg, final CompletionHandler handler) throws JSONException {

            Logger.debug("getImageBase64ByPath--" + msg);
            // Answers directly rather than through handlerThis. msg is decoded with
            // BitmapDecoder.decodeBitmap and encoded back to Base64. Any failure, including a msg
            // that is not a string, completes with no value, so the page's callback still fires.
            try {
                Bitmap bitmap = BitmapDecoder.decodeBitmap((String) msg);
                String base64 = BitmapDecoder.fromBase64(bitmap);
                handler.complete(base64);
            } catch (Exception e) {
                e.printStackTrace();
                handler.complete();
            }
        }

        /*打开扫码 onScanPartQrCode*/
        @JavascriptInterface
        public void onScanPartQrCode(Object msg, final CompletionHandler handler) {
            // A string msg is parsed into scanSingleVO, and its alias, number and position are
            // passed to the scanner; any other value clears it. The scanner returns result_string
            // under request 204, and that value goes to handlerThis.
            handlerThis = handler;
            Logger.debug("--------" + (String) msg);
            if (msg != null && msg instanceof String) {
                scanSingleVO = new Gson().fromJson((String) msg, ScanSingleVO.class);
            } else {
                scanSingleVO = null;
            }
            if (ContextCompat.checkSelfPermission(MainThintankActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (BoolPrefs.getBool(MainThintankActivity.this, android.Manifest.permission.CAMERA)) {
                    showToast("请手动开启相机权限");
                } else {
                    SpannableStringBuilder sp = new SpannableStringBuilder();
                    sp.append("需要获取相机权限，来扫描配件二维码");
                    normalShowDialog = new NormalShowNoneButtonDialog(MainThintankActivity.this, sp);
                    normalShowDialog.show();
                    ActivityCompat.requestPermissions(MainThintankActivity.this, new String[]{android.Manifest.permission.CAMERA}, 7);
                }
            } else {
                Intent intent = new Intent(MainThintankActivity.this, CaptureSingleActivity.class);
                if (scanSingleVO != null) {
                    intent.putExtra("partName", scanSingleVO.getPartAliase());
                    intent.putExtra("partNumber", scanSingleVO.getPartNumber());
                    intent.putExtra("partWarehouse", scanSingleVO.getPositionName());
                }
                startActivityForResult(intent, 204);
            }
        }

        /*扫码后播放语音 onPlayVoiceAfterScan*/
        @JavascriptInterface
        public void onPlayVoiceAfterScan(Object msg, final CompletionHandler handler) throws JSONException {
            // Speaks a string argument with a new SpeechPlayer. Other types are ignored, failures
            // are printed, and the handler is never completed.
            try {
                if (msg != null && msg instanceof String) {
                    SpeechPlayer player = new SpeechPlayer(MainThintankActivity.this);
                    player.speakDelayed((String) msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /*打开微信公众号 onClickWeChatFollow*/
        @JavascriptInterface
        public void onClickWeChatFollow(Object msg) {
            // Opens WeChat's launcher activity in a new task, copies msg to the clipboard and
            // confirms with a toast. If no such activity exists, startActivity throws before
            // anything is copied, and the catch shows the not-installed toast instead.
            if (msg != null) {
                try {
                    Intent intent = new Intent();
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText((String) msg);
                    showToast("已复制公众号");
                } catch (Exception e) {
                    showToast("微信未安装");
                }
            }
        }

        /*打开URL onStartNewWebPage*/
        @JavascriptInterface
        public void onStartNewWebPage(Object msg, final CompletionHandler handler) throws JSONException {
            try {
                // A string msg is used as the complete address for HtmlActivity; other types do
                // nothing.
                if (msg != null && msg instanceof String) {
                    Intent intent = new Intent(MainThintankActivity.this, HtmlActivity.class);
                    intent.putExtra("url", (String) msg);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*打开电话 onCallPhone*/
        @JavascriptInterface
        public void onCallPhone(Object msg) throws JSONException {
            // ACTION_DIAL opens the dialler with the number filled in; the user still has to place
            // the call. Null or empty input does nothing.
            if (msg != null) {
                String value = (String) msg;
                if (!TextUtils.isEmpty(value)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
                    startActivity(intent);
                }
            }
        }

        /*写入剪切板 onClickWritePasteboard*/
        @JavascriptInterface
        public void onClickWritePasteboard(Object msg) {
            // Copies msg to the clipboard as plain text; any failure shows the same toast as
            // onClickWeChatFollow.
            if (msg != null) {
                try {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText((String) msg);
                } catch (Exception e) {
                    showToast("微信未安装");
                }
            }
        }

        /**
         * Parses a JSON array of images and opens the viewer with the URLs of entries whose
         * base64OrUrl equals url. The start position is the first entry's index, and the first
         * entry's watermark name is passed when present. For entries [base64, url, url] the viewer
         * gets two URLs, while the position still comes from entry 0.
         */
        @JavascriptInterface
        public void onClickPreviewPhoto(final Object msg) throws JSONException {
            if (msg != null) {
                String jsonStr = (String) msg;
                Logger.debug(jsonStr);
                Gson gson = new Gson();
                List<ShowBigImageDialog.BigImageBean> list = gson.fromJson(jsonStr
                        , new TypeToken<List<ShowBigImageDialog.BigImageBean>>() {
                        }.getType());
                if (list != null && list.size() > 0) {
                    List<String> showList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals("url", list.get(i).getBase64OrUrl())) {
                            showList.add(list.get(i).getUrl());
                        }
                    }
                    Intent intent = new Intent(MainThintankActivity.this
                            , HtmlShowBigImageByUrlActivity.class);
                    intent.putExtra("imgList", (ArrayList<String>) showList);
                    intent.putExtra("position", list.get(0).getIndex());
                    if (!TextUtils.isEmpty(list.get(0).getShopWatermarkName())) {
                        intent.putExtra("image_is_show_shop_name", list.get(0).getShopWatermarkName());
                    }
                    startActivity(intent);
                }
            }
        }

        /**
         * Copies each non-empty field into LoginUtil and leaves empty ones as they were; a wxId
         * also marks the last login as WeChat. A null msg, or JSON that parses to null, is
         * ignored.
         */
        @JavascriptInterface
        public void updateUserInfo(final Object msg) {
            if (msg == null) {
                return;
            }
            String jsonStr = (String) msg;
            Logger.debug(jsonStr);
            Gson gson = new Gson();
            StartNewPageEditUserInfoJson startNewPageJson = gson.fromJson(jsonStr, StartNewPageEditUserInfoJson.class);
            if (startNewPageJson == null) {
                return;
            }
            if (!TextUtils.isEmpty(startNewPageJson.getEpcName())) {
                LoginUtil.setcompanyName(startNewPageJson.getEpcName());
            }
            if (!TextUtils.isEmpty(startNewPageJson.getNickName())) {
                LoginUtil.setNickName(startNewPageJson.getNickName());
            }
            if (!TextUtils.isEmpty(startNewPageJson.getWxImage())) {
                LoginUtil.setwxImage(startNewPageJson.getWxImage());
            }
            if (!TextUtils.isEmpty(startNewPageJson.getWxId())) {
                LoginUtil.setOpenId(startNewPageJson.getWxId());
                LoginUtil.setLastLoginIsWechat(true);
            }
        }

        /**
         * isProtocol false opens HtmlCurrencyActivity with the page's params, address, title,
         * buttons, display flags and view type. When this screen is paused, the intent is parked
         * and onResume starts it, so a call that arrives during pause is kept. isProtocol true
         * opens HtmlActivity on a fixed site path joined with url and does not wait for a result.
         */
        @JavascriptInterface
        public void onStartNewPage(final Object msg) throws JSONException {
            String jsonStr = (String) msg;
            Logger.debug("跳转新界面" + jsonStr);
            Gson gson = new Gson();
            StartNewPageJson startNewPageJson = gson.fromJson(jsonStr, StartNewPageJson.class);
            if (startNewPageJson != null) {
                Logger.debug(new Gson().toJson(startNewPageJson));
                if (!startNewPageJson.isProtocol()) {
                    Intent intent = new Intent(MainThintankActivity.this, HtmlCurrencyActivity.class);
                    intent.putExtra("params", startNewPageJson.getParams());
                    intent.putExtra("url", startNewPageJson.getUrl());
                    intent.putExtra("modal", startNewPageJson.isModal());
                    intent.putExtra("nextTitle", startNewPageJson.getNextPageTitle());
                    intent.putExtra("nextPageRightItems", startNewPageJson.getNextPageRightItems());
                    intent.putExtra("isFullScreen", startNewPageJson.isFullScreen());
                    intent.putExtra("isNotShowTitle", startNewPageJson.isNotShowTitle());
                    intent.putExtra("viewType", startNewPageJson.getViewType());
                    if (isResume) {
                        startActivityForResult(intent, Open_Activity_Request_code);
                    } else {
                        MainThintankActivity.this.intent = intent;
                    }
                } else {
                    Intent intent = new Intent(MainThintankActivity.this, HtmlActivity.class);
                    intent.putExtra("url", "https://www.parts-service.example/mobile_zk_dz/" + startNewPageJson.getUrl());
                    intent.putExtra("title", startNewPageJson.getNextPageTitle());
                    startActivity(intent);
                }
            }
        }

        /**
         * Tells the page to reset, then closes with RESULT_OK (-1) carrying params. A non-zero
         * delta asks for more screens to close: it drops by one at each step and each parent's
         * onActivityResult repeats the step. With delta 2 this screen and its parent close, and
         * the grandparent stops because it receives 0. A parse failure leaves the JSON null, so
         * only this screen closes.
         */
        @JavascriptInterface
        public void onFinishCallBack(final Object msg) throws JSONException {
            final String params = (String) msg;
            Logger.debug("onFinishCallBack--" + params);
            mainWebview.callHandler("resetPageData"
                    , new Object[]{""}, new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {

                        }
                    });
            StartNewPageJson startNewPageJson = null;
            try {
                Gson gson = new Gson();
                startNewPageJson = gson.fromJson((String) msg, StartNewPageJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (startNewPageJson != null && startNewPageJson.getDelta() != 0) {
                //代表要返回上级界面
                Intent intent = new Intent();
                intent.putExtra("params", params);
                intent.putExtra("delta", startNewPageJson.getDelta() - 1);
                MainThintankActivity.this.setResult(-1, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("params", params);
                MainThintankActivity.this.setResult(-1, intent);
                finish();
            }
        }

        /**
         * Resets the page and closes without calling setResult here, so the caller gets
         * RESULT_CANCELED unless a result was set earlier.
         */
        @JavascriptInterface
        public void onFinish(final String params) throws JSONException {
            Logger.debug("关闭页面");
            mainWebview.callHandler("resetPageData"
                    , new Object[]{""}, new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {

                        }
                    });
            MainThintankActivity.this.finish();
        }

        /**
         * Shows the update dialog from JSON supplied by the page without checking updateFlag, so
         * the page decides when the update is offered.
         */
        @JavascriptInterface
        public void onClickUpdateApp(Object msg) {
            Logger.debug("onClickUpdateApp--" + (String) msg);
            if (msg != null && msg instanceof String) {
                CheckVersionVO.DataBean dataBean = new Gson().fromJson((String) msg, CheckVersionVO.DataBean.class);
                if (dataBean != null) {
                    new CheckVersionDialog(MainThintankActivity.this, dataBean.getNewVersion(), dataBean.getUpdateInfo(), dataBean.getDownloadUrl(),
                            dataBean.isForceUpdate(), new CheckVersionDialog.DialogCallBack() {
                        @Override
                        public void onitemclick(String content) {

                        }
                    }).show();
                }
            }
        }

        /*微信绑定 onClickBindWX*/
        @JavascriptInterface
        public void onClickBindWX(Object msg, final CompletionHandler handler) throws JSONException {
            // Starts a WeChat login with AppConfig.wxAppId. A non-empty code is returned as
            // {"code": ...}; an empty one shows a toast and leaves the handler uncompleted.
            WXEntryActivity.requestLogin(MainThintankActivity.this
                    , WXEntryActivity.createApi(MainThintankActivity.this, AppConfig.wxAppId), new StringCallback() {
                        @Override
                        public void onCall(String content) {
                            if (!TextUtils.isEmpty(content)) {
                                Map<String, String> maps = new HashMap<String, String>();
                                maps.put("code", content);
                                handler.complete(new Gson().toJson(maps));
                            } else {
                                showToast("微信绑定失败");
                            }
                        }
                    });
        }

        @JavascriptInterface
        public void onShowToast(Object msg) throws JSONException {
            showToast((String) msg);
        }

        /*全屏遮罩层 onShowDialog*/
        @JavascriptInterface
        public void onShowDialog(Object msg) throws JSONException {
            // Bridge methods run on a background thread of the web view, so showing the dialog is
            // posted to the UI thread; it is shown only when not already visible.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != dialog) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }
                }
            });
        }

        /*全屏遮罩层隐藏 onCloseDialog*/
        @JavascriptInterface
        public void onCloseDialog(Object msg) throws JSONException {
            // Mirrors onShowDialog, dismissing the dialog only when it is showing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != dialog) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            });
        }

        /*提示信息 onShowErrorToast*/
        @JavascriptInterface
        public void onShowErrorToast(Object msg, final CompletionHandler handler) throws JSONException {
            // Shows string messages in the custom toast; the handler is never completed.
            try {
                if (msg != null && msg instanceof String) {
                    CustomToast.showCustomToast(MainThintankActivity.this, (String) msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*重新登录 onStartLogin*/
        @JavascriptInterface
        public void onStartLogin(Object msg) throws JSONException {
            // Resets the page, then passes a string msg, or an empty string for any other type, to
            // LoginUtil.onLoginOut.
            mainWebview.callHandler("resetPageData"
                    , new Object[]{""}, new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {

                        }
                    });
            LoginUtil.onLoginOut(msg instanceof String ? (String) msg : "");
        }

        /*获取剪切板中的VIN onGetClipBoardVin*/
        @JavascriptInterface
        public void onGetClipBoardVin(Object msg, final CompletionHandler handler) throws JSONException {
            // Answers at once with whatever ClipboardUtils.getValidClipboardCode() returns.
            handler.complete(ClipboardUtils.getValidClipboardCode());
        }

        /*重新识别VIN onClickAfreshVinCamera*/
        @JavascriptInterface
        public void onClickAfreshVinCamera(Object msg, final CompletionHandler handler) throws JSONException {
            // Opens the VIN camera under request 205 with no permission check. The result reaches
            // the page through onScanVinResult, not through this handler.
            Intent intent = new Intent(MainThintankActivity.this, CameraVinActivity.class);
            startActivityForResult(intent, 205);
        }

        /**
         * Same result path as onClickAfreshVinCamera, guarded by the camera permission under code
         * 6. The handler is stored, but the 205 branch answers through onScanVinResult.
         */
        @JavascriptInterface
        public void onScanVin(Object msg, final CompletionHandler handler) {
            handlerThis = handler;
            if (ContextCompat.checkSelfPermission(MainThintankActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (BoolPrefs.getBool(MainThintankActivity.this, android.Manifest.permission.CAMERA)) {
                    showToast("请手动开启相机权限");
                } else {
                    SpannableStringBuilder sp = new SpannableStringBuilder();
                    sp.append("需要获取相机权限，来拍照识别车架号");
                    normalShowDialog = new NormalShowNoneButtonDialog(MainThintankActivity.this, sp);
                    normalShowDialog.show();
                    ActivityCompat.requestPermissions(MainThintankActivity.this, new String[]{android.Manifest.permission.CAMERA}, 6);
                }
            } else {
                Intent intent = new Intent(MainThintankActivity.this, CameraVinActivity.class);
                startActivityForResult(intent, 205);
            }
        }

        /*生成登录验证码 showImgVerificationCode*/
        @JavascriptInterface
        public void showImgVerificationCode(Object msg, final CompletionHandler handler) {
            // Shows the verification dialog on the UI thread and completes with "true" only when
            // its callback reports true; any other outcome leaves the page waiting.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new LoginCheckVerificationCodeDialog(MainThintankActivity.this, new LoginCheckVerificationCodeDialog.DialogCallBack() {
                        @Override
                        public void onitemclick(boolean isShowNoTips) {
                            if (isShowNoTips) {
                                handler.complete("true");
                            }
                        }
                    }).show();
                }
            });
        }

        @JavascriptInterface
        public void onClickSharePage(Object msg) throws JSONException {
            if (msg != null) {
                String jsonStr = (String) msg;
                Logger.debug(jsonStr);
                Gson gson = new Gson();
                StartNewPageShareJson startNewPageJson = gson.fromJson(jsonStr, StartNewPageShareJson.class);
                if (startNewPageJson != null) {
                    // shareType weixin gives channel 1 and friend gives 2; any other value,
                    // including null, keeps the default 1. The launcher icon is decoded and used
                    // as the share thumbnail.
                    int shareChannel = 1;
                    if (TextUtils.equals(startNewPageJson.getShareType(), "weixin")) {
                        shareChannel = 1;
                    } else if (TextUtils.equals(startNewPageJson.getShareType(), "friend")) {
                        shareChannel = 2;
                    }
                    WeChatShare.shareWebpage(MainThintankActivity.this
                            , startNewPageJson.getShareUrl()
                            , startNewPageJson.getShareTitle()
                            , startNewPageJson.getShareContent()
                            , BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)
                            , shareChannel);
                }
            }
        }

        /**
         * msg is parsed as StartNewPageJson and kept in startNewPageJsonSingle so that the launch
         * after permission code 8 can reuse it. The scanner starts under
         * Open_Activity_Request_code, so its result is handled like a returning child page: its
         * params go to refreshFromLastPageData and its delta is honoured.
         */
        @JavascriptInterface
        public void onHalfScanPartQrCode(Object msg, final CompletionHandler handler) {
            handlerThis = handler;
            startNewPageJsonSingle = new Gson().fromJson((String) msg, StartNewPageJson.class);
            if (ContextCompat.checkSelfPermission(MainThintankActivity.this
                    , Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (BoolPrefs.getBool(MainThintankActivity.this, Manifest.permission.CAMERA)) {
                    showToast("请手动开启相机权限");
                } else {
                    SpannableStringBuilder sp = new SpannableStringBuilder();
                    sp.append("需要获取相机权限，来扫描配件二维码");
                    normalShowDialog = new NormalShowNoneButtonDialog(MainThintankActivity.this, sp);
                    normalShowDialog.show();
                    ActivityCompat.requestPermissions(MainThintankActivity.this, new String[]{Manifest.permission.CAMERA}, 8);
                }
            } else {
                Intent intent = new Intent(MainThintankActivity.this, CaptureActivity.class);
                if (startNewPageJsonSingle != null) {
                    intent.putExtra("params", startNewPageJsonSingle.getParams());
                }
                startActivityForResult(intent, Open_Activity_Request_code);
            }
        }

    }

    private StartNewPageJson startNewPageJsonSingle = null;

    /**
     * Clearing isResume makes onStartNewPage park child pages until the next onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Routes results by request code. Every branch requires RESULT_OK, and all but Open_TakePhoto
     * check data for null, because the camera result refers to its file through mCurrentPhotoPath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("requestCode--" + requestCode + "--resultCode--" + resultCode);
        // Result of a child page. Its params go to the page, and a non-zero delta closes this
        // screen as well with delta reduced by one. Only delta is passed upward, so the next
        // parent receives null params.
        if (resultCode == RESULT_OK && requestCode == Open_Activity_Request_code && data != null) {
            final String params = data.getStringExtra("params");
            Logger.debug("onActivityResult" + params);
            mainWebview.callHandler("refreshFromLastPageData", new Object[]{params}
                    , new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {
                            Logger.debug("refreshFromLastPageData返回结果--" + retValue);
                        }
                    });
            int delta = data.getIntExtra("delta", 0);
            if (delta != 0) {
                //代表要返回上级界面
                Intent intent = new Intent();
                intent.putExtra("delta", delta - 1);
                MainThintankActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        } else if (resultCode == RESULT_OK && requestCode == Open_Pick_Photo && data != null) {
            // Resolves the picked URI to a file path and sends it to lubanYasuo.
            Uri uri = data.getData();
            String url = BitmapDecoder.getPathFromUri(this, uri);
            lubanYasuo(url);
        } else if (resultCode == RESULT_OK && requestCode == Open_TakePhoto) {
            // The photo was written to mCurrentPhotoPath, so no intent data is needed.
            lubanYasuo(mCurrentPhotoPath);
        } else if (resultCode == RESULT_OK && requestCode == 5000) {
            if (data != null) {
                String bitmapBase64Str = data.getStringExtra("bitmap");
                if (!TextUtils.isEmpty(bitmapBase64Str)) {
                    Bitmap bitmap = BitmapDecoder.decodeBitmap(bitmapBase64Str);
                    if (bitmap != null) {
                        String base64 = BitmapDecoder.fromBase64(bitmap);
                        Logger.debug("base64-----------" + base64);
                        this.handlerThis.complete(base64);
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 201 && data != null) {
            final String params = data.getStringExtra("params");
            Logger.debug(params);
            mainWebview.callHandler("refreshFromLastPageData", new Object[]{params}
                    , new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {

                        }
                    });
        } else if (resultCode == RESULT_OK && requestCode == 202 && data != null) {
            // enquiryId defaults to 0 when absent and reaches the page as JSON, for example
            // {"enquiryId":0}.
            long enquiryId = data.getLongExtra("enquiryId", 0L);
            Map<String, Object> maps = new HashMap<>();
            maps.put("enquiryId", enquiryId);
            mainWebview.callHandler("refreshFromLastPageData", new Object[]{new Gson().toJson(maps)}
                    , new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {
                            Logger.debug("refreshFromLastPageData----" + retValue);
                        }
                    });
        } else if (resultCode == RESULT_OK && requestCode == 203 && data != null) {
            // Part name, number and price are bundled into one JSON object for handlerThis.
            String partName = data.getStringExtra("partName");
            String partNumber = data.getStringExtra("partNumber");
            String ssssPrice = data.getStringExtra("ssssPrice");
            Map<String, Object> maps = new HashMap<>();
            maps.put("partName", partName);
            maps.put("partNumber", partNumber);
            maps.put("ssssPrice", ssssPrice);
            handlerThis.complete(new Gson().toJson(maps));
        } else if (resultCode == RESULT_OK && requestCode == 204 && data != null) {
            // A non-empty scan string completes handlerThis; an empty result sends no answer.
            String partNumber = data.getStringExtra("result_string");
            if (!TextUtils.isEmpty(partNumber)) {
                if (null != handlerThis) {
                    handlerThis.complete(partNumber);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 205 && data != null) {
            // type 0 forwards the images extra to onScanVinResult and type 1 sends "1"; other
            // values are ignored. type defaults to 0, so a result without it takes the images
            // path.
            int type = data.getIntExtra("type", 0);
            if (type == 0) {
                String images = data.getStringExtra("images");
                mainWebview.callHandler("onScanVinResult", new Object[]{images}
                        , new OnReturnValue<String>() {
                            @Override
                            public void onValue(String retValue) {
                                Logger.debug("refreshPageData返回结果--" + retValue);
                            }
                        });
            } else if (type == 1) {
                mainWebview.callHandler("onScanVinResult", new Object[]{"1"}
                        , new OnReturnValue<String>() {
                            @Override
                            public void onValue(String retValue) {
                                Logger.debug("refreshPageData返回结果--" + retValue);
                            }
                        });
            }

        }
    }

    /**
     * Compresses one image in the background with Luban. Files under 100 KB are not compressed,
     * and paths that fail the filter, being empty or ending in .gif in any letter case, are
     * excluded. On success a non-empty file goes to handlerThis as JSON with type, filePath and
     * imageBase64. An empty file or an error only shows a toast, so the page gets no answer. The
     * dialog is shown from start to finish.
     */
    private void lubanYasuo(String url) {
        Logger.debug(url);
        Luban.with(MainThintankActivity.this)
                .load(url)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        if (TextUtils.isEmpty(path)) {
                            return false;
                        }
                        return !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dialog.dismiss();
                        Logger.debug("lubanLog--" + file.getAbsolutePath());
                        // Integer division by 1024 rounds down, so 153700 bytes are logged as
                        // 150KB.
                        Logger.debug("lubanLognew/图片的大小为：" + file.length() / 1024 + "KB");
                        if (file.length() == 0) {
                            showToast("获取图片失败");
                        } else {
                            if (handlerThis != null) {
                                Map<String, Object> maps = new HashMap<>();
                                maps.put("type", "android");
                                maps.put("filePath", file.getAbsolutePath());
                                maps.put("imageBase64", BitmapDecoder.fileToBase64(file));
                                handlerThis.complete(new Gson().toJson(maps));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        showToast("图片获取失败");
                    }
                }).launch();
    }

    /**
     * 实现定位回调
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Stops the client on the first non-null fix, so each start gives one answer. It then
         * sends province, city, district and street plus street number to handlerThis as JSON. A
         * null location is ignored and the client keeps running.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            Logger.debug("定位结束");
            if (null != location) {
                mLocationClient.stop();
                Logger.debug(new Gson().toJson(location));
                Map<String, String> maps = new HashMap<>();
                maps.put("provinceName", location.getProvince());
                maps.put("cityName", location.getCity());
                maps.put("districtName", location.getDistrict());
                maps.put("address", location.getStreet() + location.getStreetNumber());
                Logger.debug(maps.toString());
                if (handlerThis != null) {
                    handlerThis.complete(new Gson().toJson(maps));
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
        }

    }

    /**
     * Dismisses any explanation dialog, then resumes the action tied to the request code. On
     * denial the permission's name is stored as true in BoolPrefs, so the next bridge call for it
     * only shows a toast instead of asking again. Codes 2, 3 and 5 succeed only when exactly two
     * results are both granted; the other codes look at the first result only.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != normalShowDialog) {
            if (normalShowDialog.isShowing()) {
                normalShowDialog.dismiss();
            }
        }
        switch (requestCode) {
            case 1:
                if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    BoolPrefs.putBool(MainThintankActivity.this
                            , android.Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                    showToast("权限被禁用");
                } else {
                    BitmapDecoder.openAlbum(MainThintankActivity.this);
                }
                break;
            case 2:
                if (grantResults == null || grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    BoolPrefs.putBool(MainThintankActivity.this
                            , android.Manifest.permission.CAMERA, true);
                    showToast("权限被禁用");
                } else {
                    mCurrentPhotoPath = BitmapDecoder.createImageFilePath(MainThintankActivity.this);
                }
                break;
            case 3:
                if (grantResults == null || grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    BoolPrefs.putBool(MainThintankActivity.this
                            , Manifest.permission.ACCESS_COARSE_LOCATION, true);
                    showToast("权限被禁用");
                } else {
                    mLocationClient = new LocationClient(getApplicationContext());
                    mLocationClient.registerLocationListener(new MyLocationListener());
                    initLocation();
                    mLocationClient.start();
                    Logger.debug("开始定位");
                }
                break;
            // Granted audio recording starts voice capture through startSpeech.
            case 4:
                if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    BoolPrefs.putBool(MainThintankActivity.this
                            , android.Manifest.permission.RECORD_AUDIO, true);
                    showToast("权限被禁用");
                } else {
                    startSpeech();
                }
                break;
            // Both grants open CameraDecodingActivity, whose bitmap returns under request 5000; a
            // denial stores the camera key.
            case 5:
                if (grantResults == null || grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    BoolPrefs.putBool(MainThintankActivity.this
                            , android.Manifest.permission.CAMERA, true);
                    showToast("权限被禁用");
                } else {
                    startActivityForResult(new Intent(MainThintankActivity.this, CameraDecodingActivity.class), 5000);
                }
                break;
            case 6:
                if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("权限被禁用");
                    BoolPrefs.putBool(MainThintankActivity.this
                            , android.Manifest.permission.CAMERA, true);
                } else {
                    Intent intent = new Intent(MainThintankActivity.this, CameraVinActivity.class);
                    startActivityForResult(intent, 205);
                }
                break;
            case 7:
                if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("权限被禁用");
                    BoolPrefs.putBool(MainThintankActivity.this
                            , android.Manifest.permission.CAMERA, true);
                } else {
                    Intent intent = new Intent(MainThintankActivity.this, CaptureSingleActivity.class);
                    if (scanSingleVO != null) {
                        intent.putExtra("partName", scanSingleVO.getPartAliase());
                        intent.putExtra("partNumber", scanSingleVO.getPartNumber());
                        intent.putExtra("partWarehouse", scanSingleVO.getPositionName());
                    }
                    startActivityForResult(intent, 204);
                }
                break;
            case 8:
                if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("权限被禁用");
                    BoolPrefs.putBool(MainThintankActivity.this
                            , Manifest.permission.CAMERA, true);
                } else {
                    Intent intent = new Intent(MainThintankActivity.this, CaptureActivity.class);
                    if (startNewPageJsonSingle != null) {
                        intent.putExtra("params", startNewPageJsonSingle.getParams());
                    }
                    startActivityForResult(intent, Open_Activity_Request_code);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code shared by child pages and the full scanner; its results go through
     * refreshFromLastPageData and delta handling.
     */
    static private final int Open_Activity_Request_code = 10000;
    static private final int Open_Pick_Photo = 1001;
    static private final int Open_TakePhoto = 1000;

    /**
     * Each resume sends the page empty params and freshly encrypted user info through
     * refreshPageData, so profile changes made elsewhere are picked up. Any parked child page is
     * then started and cleared so it launches only once, and isResume is set last.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mainWebview) {
            Map<String, String> maps = new HashMap<>();
            maps.put("params", "");
            maps.put("userInfo", EncryptUtil.encrypt(new Gson().toJson(LoginUtil.getUserInfo())));
            mainWebview.callHandler("refreshPageData", new Object[]{new Gson().toJson(maps)}
                    , new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {
                            Logger.debug("refreshPageData返回结果--" + retValue);
                        }
                    });
        }
        if (null != intent) {
            startActivityForResult(intent, Open_Activity_Request_code);
            intent = null;
        }
        isResume = true;
    }


    /**
     * 使用极速语音
     */
    public void startSpeech() {
        // The sheet must exist before the countdown writes to its label, and the recorder is
        // created once and then reused. Stopping and upload happen when the sheet is dismissed,
        // either by the finish button or when the 60-second countdown ends.
        showSpeedyVoiceDialog();

        countDown(60);
        if (mAudioRecorder == null) {
            mAudioRecorder = AudioRecorder.getInstance(this);
        }
        mAudioRecorder.startRecording();
    }

    /**
     * Holds the recording sheet's views, which ButterKnife fills through the generated ViewBinding
     * when the holder is constructed.
     */
    static class ViewHolderSpeedy {
        @BindView(R.id.iv_gif_show)
        ImageView ivGifShow;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_finish)
        TextView tvFinish;
        @BindView(R.id.ll_finish_layout)
        LinearLayout llFinishLayout;

        ViewHolderSpeedy(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inflates a new sheet view on each call, points viewHolderShare at it and loads the animated
     * image with a loop count of 1000. The finish area dismisses the sheet and halts the
     * countdown. If a sheet is already showing, the method returns before creating another. A new
     * sheet cannot be closed by touching outside it, and its dismiss listener calls stopSpeech, so
     * every dismissal ends in an upload.
     */
    private void showSpeedyVoiceDialog() {
        //使用自定义布局来显示
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_speech_voice_dialog, null);
        viewHolderShare = new ViewHolderSpeedy(view);
        Glide.with(this).load(R.drawable.speed_voice).asGif().listener(new RequestListener<Integer, GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable resource, Integer model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    resource.setLoopCount(1000);
                }
                // Returning false from both callbacks lets Glide still place the drawable into the
                // image view.
                return false;
            }

            @Override
            public boolean onException(Exception e, Integer model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(viewHolderShare.ivGifShow);

        viewHolderShare.llFinishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBottom.dismiss();
                isContinueDown = false;
            }
        });
        if (dialogBottom != null && dialogBottom.isShowing()) {
            return;
        }
        dialogBottom = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        dialogBottom.setContentView(view);
        dialogBottom.show();
        dialogBottom.setCanceledOnTouchOutside(false);
        dialogBottom.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                stopSpeech();

            }
        });

    }

    /**
     * Requires startSpeech to have run first, since it uses mAudioRecorder directly. It halts the
     * countdown, ends recording and uploads the file the recorder reports.
     */
    public void stopSpeech() {
        isContinueDown = false;
        Logger.debug("语音识别结束");
        //停止录音
        mAudioRecorder.stopRecording();
        //上传语音
        uploadSpeech(new File(mAudioRecorder.getFilePath()));

    }

    /**
     * Sends the recording as voice_base64. The page is answered only when the HTTP call succeeds,
     * resultCode equals "10001" and resultContent is non-empty. The content is then decoded by
     * ContentDecoder and parsed, and its results are joined with a comma after each one, so
     * ["front", "brake"] becomes "front,brake,". Any other outcome sends nothing, apart from a
     * printed stack trace on failure.
     */
    private void uploadSpeech(File speechFile) {
        String voiceStr = File2StrByBase64(speechFile);
        if (voiceStr == null) {
            showToast("语音获取失败");
            return;
        }

        Map<String, Object> maps = new HashMap<>();
        maps.put("voice_base64", voiceStr);
        requestEnqueue(initApiWharf(ShopApi.class).aiVoiceAnalysis(JsonRequestBody.toJsonBody(maps))
                , new ApiCallback<LoginGetCodeVO>() {
                    @Override
                    public void onResponse(Call<LoginGetCodeVO> call, Response<LoginGetCodeVO> response) {
                        if (response.isSuccessful()) {
                            if (TextUtils.equals("10001", response.body().getResultCode())) {
                                if (!TextUtils.isEmpty(response.body().getResultContent())) {
                                    String content = ContentDecoder.decode(response.body().getResultContent());
                                    HtmlCurrencySpeechResultVO htmlCurrencySpeechResultVO = new Gson().fromJson(content, HtmlCurrencySpeechResultVO.class);
                                    if (htmlCurrencySpeechResultVO.getResult() != null && htmlCurrencySpeechResultVO.getResult().size() > 0) {
                                        String result = "";
                                        for (int i = 0; i < htmlCurrencySpeechResultVO.getResult().size(); i++) {
                                            Logger.debug("百度返回----" + htmlCurrencySpeechResultVO.getResult().get(i));
                                            result += htmlCurrencySpeechResultVO.getResult().get(i) + ",";
                                        }
                                        handlerThis.complete(result);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginGetCodeVO> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onFinal() {

                    }
                });
    }

    /**
     * True when some installed activity resolves a VIEW intent for the hard-coded scheme URI; no
     * activity is started.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = it.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Creates the IWXAPI on first use with AppConfig.wxAppId and reuses it afterwards; the
     * installed check itself is left to that API.
     */
    public boolean isWxAppInstalled() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
        }
        return api.isWXAppInstalled();
    }

}
