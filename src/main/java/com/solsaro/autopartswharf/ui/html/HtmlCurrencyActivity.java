/*
 * Hosts one web page in a DSBridge DWebView and acts as the native side of that page. It reads
 * page settings from the launching Intent and loads the URL only when it keeps the server base
 * URL's scheme and authority. It then pushes user data into the page through JavaScript handlers
 * such as refreshUserData and refreshPageData. The inner JsEchoApi object takes calls from the
 * page and starts cameras, scanners, location, voice recording, payments, sharing and further
 * pages of this same activity. Asynchronous page calls that wait on another screen, a permission
 * or a recording keep their CompletionHandler in handlerThis, and the next matching native result
 * completes it. Child pages started under request code 10000 send data back through the params and
 * delta extras, so a chain of stacked pages can close several levels at once.
 */
package com.solsaro.autopartswharf.ui.html;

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

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.HtmlActivity;
import com.solsaro.autopartswharf.ui.capture.CaptureActivity;
import com.solsaro.autopartswharf.ui.capture.CaptureSingleActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatActivity;
import com.solsaro.autopartswharf.ui.chatim.MyChatGroupActivity;
import com.solsaro.autopartswharf.ui.decoding.CameraDecodingActivity;
import com.solsaro.autopartswharf.ui.decoding.QueryByImageActivity;
import com.solsaro.autopartswharf.ui.decoding.SharePayImageActivity;
import com.solsaro.autopartswharf.ui.main.MainNewActivity;
import com.solsaro.autopartswharf.ui.vin.CameraVinActivity;
import com.solsaro.autopartswharf.ui.vin.VinResultActivity;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.BaseVO;
import com.solsaro.autopartswharf.vo.CheckVersionVO;
import com.solsaro.autopartswharf.vo.FacListVO;
import com.solsaro.autopartswharf.vo.HtmlCurrencySpeechResultVO;
import com.solsaro.autopartswharf.vo.HtmlRightBtnBean;
import com.solsaro.autopartswharf.vo.LoginGetCodeVO;
import com.solsaro.autopartswharf.vo.ScanSingleVO;
import com.solsaro.autopartswharf.vo.StartNewPageDecodingJson;
import com.solsaro.autopartswharf.vo.StartNewPageEditUserInfoJson;
import com.solsaro.autopartswharf.vo.StartNewPageJson;
import com.solsaro.autopartswharf.vo.StartNewPageShareJson;
import com.solsaro.autopartswharf.widget.BottomDialog;
import com.solsaro.autopartswharf.widget.CheckVersionDialog;
import com.solsaro.autopartswharf.widget.CustomToast;
import com.solsaro.autopartswharf.widget.LoginCheckVerificationCodeDialog;
import com.solsaro.autopartswharf.widget.MainShowGuideDialog;
import com.solsaro.autopartswharf.widget.NormalShowDialog;
import com.solsaro.autopartswharf.widget.ShowBigImageDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tenlanes.thinktankyoung.R;
import com.tenlanes.thinktankyoung.wxapi.WXEntryActivity;

import app.api.AccountApi;
import app.api.JsonRequestBody;
import app.api.ShopApi;

import app.common.AppUtil;
import app.common.AudioRecorder;
import app.common.BitmapDecoder;
import app.common.BoolPrefs;
import app.common.ClipboardUtils;
import app.common.CompanyConfig;
import app.common.ContentDecoder;
import app.common.EncryptUtil;
import app.common.FacListLoader;
import app.common.SpeechPlayer;
import app.common.StatusBarUtil;
import app.common.VoicePlayer;
import app.common.WeChatShare;

import app.config.AppConfig;
import app.config.ServerUrls;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.ApiCallback;
import app.callback.DialogClickListener;
import app.callback.StringCallback;

import app.log.Logger;

import net.jalvovia.ApiClient;
import net.jalvovia.ServerClients;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class HtmlCurrencyActivity extends BaseActivity {

    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.main_webview)
    DWebView mainWebview;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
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
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;

    /**
     * Page arguments handed to the page in refreshUserData. initUI may replace them with Base64
     * image text or a rewritten JSON map, and onFinishPage parses them for a delta when the page
     * is modal.
     */
    private String params;
    private String url;
    private String nextTitle;
    /**
     * When true, a back press with no page-side handler returns params and a decremented delta to
     * the caller before finishing; when false the page is told to resetPageData first.
     */
    private boolean modal;
    private boolean isNotCanback;
    private boolean isFullScreen;
    private boolean isNotShowTitle;
    private boolean isRightButtonCallHtml;
    private String nextPageRightItems;
    /**
     * Set only when the page answers refreshUserData. Until that answer, every onPageFinished
     * sends the user data, and in full screen the navigation height, again.
     */
    private boolean hasOnPageFinished = false;
    /**
     * Keeps the empty-state image in place. onPageFinished shows the web view only while this is
     * false, and a retry tap clears it.
     */
    private boolean isError = false;

    /**
     * Seconds left in the recording countdown, lowered once per tick by handler.
     */
    private int time;
    /**
     * True between onResume and onPause. onStartNewPage holds back a child page while it is false.
     */
    boolean isResume;
    /**
     * Child page Intent waiting for the next onResume, which starts it under request code 10000
     * and clears it.
     */
    private Intent intent;
    private IWXAPI api;

    /**
     * Part details from onScanPartQrCode, kept so that permission case 7 can still pass them to
     * the scanner after the user grants the camera.
     */
    private ScanSingleVO scanSingleVO = null;
    /**
     * Completion handler of the most recent page call that waits for a native result. Each such
     * call overwrites it, so only the latest caller receives the next image, scan, location or
     * speech result.
     */
    private CompletionHandler handlerThis;
    /**
     * Path recorded when a photo capture starts. The request code 1000 result compresses the file
     * at this path.
     */
    private String mCurrentPhotoPath;
    /**
     * Arguments from onHalfScanPartQrCode, kept so that permission case 8 can still give the
     * scanner its params.
     */
    private StartNewPageJson startNewPageJsonSingle = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_currency);
        // The layout must be set and bound before initUI, because initUI reads and configures the
        // bound views.
        ButterKnife.bind(this);
        initUI();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    private void initUI() {
        // Every page setting comes from Intent extras, such as those onStartNewPage writes.
        // Missing booleans default to false and missing strings stay null.
        params = getIntent().getStringExtra("params");
        url = getIntent().getStringExtra("url");
        nextTitle = getIntent().getStringExtra("nextTitle");
        nextPageRightItems = getIntent().getStringExtra("nextPageRightItems");
        isFullScreen = getIntent().getBooleanExtra("isFullScreen", false);
        isNotShowTitle = getIntent().getBooleanExtra("isNotShowTitle", false);
        isRightButtonCallHtml = getIntent().getBooleanExtra("isRightButtonCallHtml", false);
        modal = getIntent().getBooleanExtra("modal", false);
        isNotCanback = getIntent().getBooleanExtra("isNotCanback", false);
        // Hiding the button does not block the hardware back key, which still runs onFinishPage.
        if (isNotCanback) {
            backBtn.setVisibility(View.GONE);
        }
        // When an images extra is present, the bitmap loaded from it is turned into Base64 text
        // that replaces params entirely, discarding any params extra.
        String images = getIntent().getStringExtra("images");
        if (!TextUtils.isEmpty(images)) {
            Bitmap local_Bitmap = BitmapDecoder.loadBitmap(images);
            String base64 = BitmapDecoder.toBase64(local_Bitmap);
            params = base64;
        }
        titleNameText.setText(nextTitle);

        // When params is a JSON object with a vinData entry, that value is loaded as a bitmap and
        // swapped for its Base64 text, and the map is written back as JSON. If the bitmap can't be
        // loaded, params stays unchanged. The contains test is only a cheap text check before
        // parsing.
        if (!TextUtils.isEmpty(params) && params.contains("vinData")) {
            Map<String, String> map = new Gson().fromJson(params, new TypeToken<Map<String, String>>() {
            }.getType());
            if (map != null && !TextUtils.isEmpty(map.get("vinData"))) {
                Bitmap local_Bitmap = BitmapDecoder.loadBitmap(map.get("vinData"));
                if (local_Bitmap != null) {
                    String base64 = BitmapDecoder.toBase64(local_Bitmap);
                    map.put("vinData", base64);
                    params = new Gson().toJson(map);

                }

            }
        }
        Logger.d(params);
        // Up to three right-hand buttons come from a JSON list: item one goes to btnText, two to
        // btnText1 and three to btnText2. For example, a list of size 2 fills btnText and btnText1
        // and leaves btnText2 hidden. A list of four or more passes none of the size checks, so no
        // button is shown.
        if (!TextUtils.isEmpty(nextPageRightItems)) {
            Logger.d("nextPageRightItems---" + nextPageRightItems);
            List<HtmlRightBtnBean> list = new Gson().fromJson(nextPageRightItems, new TypeToken<List<HtmlRightBtnBean>>() {
            }.getType());
            if (list != null && list.size() != 0) {
                Logger.d(new Gson().toJson(list));
                if (list.size() == 1 || list.size() == 2 || list.size() == 3) {
                    setBtnStyle(list.get(0), btnText);
                }
                if (list.size() == 2 || list.size() == 3) {
                    setBtnStyle(list.get(1), btnText1);
                }
                if (list.size() == 3) {
                    setBtnStyle(list.get(2), btnText2);
                }

            }
        }


        // Full screen hides the native title bar and goes edge to edge. The page later learns
        // through refreshNavHeight how much space it must leave at the top.
        if (isFullScreen) {
            titleLayout.setVisibility(View.GONE);
            fullScreen(this);
        }
        // isNotShowTitle only counts outside full screen, where it hides the title bar and leaves
        // the status bar alone.
        if (isNotShowTitle && !isFullScreen) {
            titleLayout.setVisibility(View.GONE);
        }

        DWebView.setWebContentsDebuggingEnabled(false);
        // Registers JsEchoApi in the default namespace, so page calls use its method names without
        // a prefix.
        mainWebview.addJavascriptObject(new JsEchoApi(), null);
        // url is a path joined to the server base. If the joined address no longer has the base's
        // scheme and authority, it is never loaded: isError is set and the empty-state image
        // replaces the web view.
        String urlend = ServerUrls.getBaseUrl() + url;
        final boolean isBaseOrigin = isSameOrigin(ServerUrls.getBaseUrl(), urlend);
        Logger.d(urlend);
        if (isBaseOrigin) {
            mainWebview.loadUrl(urlend);
        } else {
            isError = true;
            ivEmpty.setVisibility(View.VISIBLE);
            mainWebview.setVisibility(View.GONE);
        }
        mainWebview.setWebViewClient(new WebViewClient() {
            // Until the page has acknowledged refreshUserData, each finished load sends params and
            // the encrypted user info, dismisses the loading dialog and, in full screen, sends the
            // navigation height. After that, only the visibility of the web view is updated.
            @Override
            public void onPageFinished(WebView webView, String s) {
                try {
                    if (!hasOnPageFinished) {
                        Logger.d("在页面加载结束时调用" + s);
                        Map<String, Object> map = new HashMap<>();
                        map.put("params", params);
                        // User info goes encrypted inside the map, while params goes in as the raw
                        // string.
                        map.put("userInfo", EncryptUtil.encrypt(new Gson().toJson(getUserInfo())));
                        Logger.d("new Gson().toJson(map)---" + new Gson().toJson(map));
                        mainWebview.callHandler("refreshUserData", new Object[]{new Gson().toJson(map)}, new OnReturnValue<Object>() {
                            @Override
                            public void onValue(Object o) {
                                Logger.d("refreshUserData返回结果--" + o);
                                hasOnPageFinished = true;
                            }
                        });
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        // Height in dp that the page must leave for the status bar and the title
                        // bar: both are summed in pixels and divided by density. For example, a 72
                        // px status bar plus a 48 dp title at density 3 (144 px) gives (72 + 144)
                        // / 3 = 72.
                        if (isFullScreen) {
                            int barHeight = StatusBarUtil.getStatusBarHeight(HtmlCurrencyActivity.this);

                            float heightTitle = getResources().getDimension(R.dimen.dp_48);
                            Logger.d("barHeight----" + barHeight);
                            Logger.d("heightTitle----" + heightTitle);

                            Map<String, Object> mapHeight = new HashMap<>();
                            mapHeight.put("params", (int) ((barHeight + heightTitle) / HtmlCurrencyActivity.this.getResources().getDisplayMetrics().density));
                            Logger.d("mapHeight---" + mapHeight.toString());
                            mainWebview.callHandler("refreshNavHeight", new Object[]{new Gson().toJson(mapHeight)}, new OnReturnValue<Object>() {
                                @Override
                                public void onValue(Object o) {
                                    Logger.d("retValue----" + o);
                                }
                            });

                        }
                    }

                    // A finished load does not clear isError. A page whose main frame failed keeps
                    // showing the empty-state image even though onPageFinished still runs.
                    if (!isError) {
                        ivEmpty.setVisibility(View.GONE);
                        mainWebview.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
                super.onReceivedError(webView, webResourceRequest, error);
                // Failures of images, scripts and other subresources are ignored. Only a
                // main-frame failure swaps the web view for the empty-state image.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                ivEmpty.setVisibility(View.VISIBLE);
                mainWebview.setVisibility(View.GONE);
                isError = true;
                Logger.d("页面加载失败了");
            }
        });

        // Tapping the empty-state image retries the load, but never for an address that failed the
        // origin check. isError is cleared first so the next onPageFinished can show the web view
        // again.
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBaseOrigin) {
                    return;
                }
                dialog.show();
                isError = false;
                mainWebview.loadUrl(urlend);
            }
        });
        // The loading dialog is shown only when a load really starts, so a blocked address never
        // leaves it open.
        if (isBaseOrigin) {
            dialog.show();
        }
        // The right buttons only tell the page which slot was tapped, as the strings 1 to 3. The
        // page decides what each one does.
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickBtn("1");
            }
        });
        btnText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickBtn("2");
            }
        });
        btnText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onclickBtn("3");
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishPage();
            }
        });

        // The guide image for the partSearch or radar view is shown only once. The flag is saved
        // right after showing, so the guide won't return even if the dialog is closed at once.
        String viewType = getIntent().getStringExtra("viewType");
        if (TextUtils.equals("partSearch", viewType)) {
            if (!LoginUtil.getPartGuideIsShow()) {
                new MainShowGuideDialog(this, R.mipmap.img_main_guide_b, new MainShowGuideDialog.DialogCallBack() {
                    @Override
                    public void onitemclick(boolean isDismiss) {

                    }
                }).show();
                LoginUtil.setPartGuideIsShow(true);
            }
        } else if (TextUtils.equals("radar", viewType)) {
            if (!LoginUtil.getRadarGuideIsShow()) {
                new MainShowGuideDialog(this, R.mipmap.img_main_guide_d, new MainShowGuideDialog.DialogCallBack() {
                    @Override
                    public void onitemclick(boolean isDismiss) {

                    }
                }).show();
                LoginUtil.setRadarGuideIsShow(true);
            }
        }

    }

    /**
     * Two addresses share an origin when the base has a scheme and both scheme and authority (host
     * with any port or user info) match as exact text. Paths and queries are ignored. A base
     * without a scheme never matches.
     */
    private static boolean isSameOrigin(String base, String target) {
        Uri baseUri = Uri.parse(base);
        Uri targetUri = Uri.parse(target);
        return baseUri.getScheme() != null
                && TextUtils.equals(baseUri.getScheme(), targetUri.getScheme())
                && TextUtils.equals(baseUri.getAuthority(), targetUri.getAuthority());
    }

    /**
     * Compresses the chosen image with Luban and returns it to the page through handlerThis as
     * JSON with type, filePath and imageBase64. Files under about 100 KB are left as they are, and
     * the filter lets empty paths and GIF files through uncompressed, so onSuccess may receive the
     * original file.
     */
    private void lubanYasuo(String fileName) {
        Logger.d(fileName);
        Luban.with(HtmlCurrencyActivity.this)
                .load(fileName)
                .ignoreBy(100)
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) ||
                                path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // The loading dialog stays up for the whole compression and is dismissed
                        // in both onSuccess and onError.
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dialog.dismiss();
                        Logger.d("lubanLog--" + file.getAbsolutePath());

                        Logger.d("lubanLognew/图片的大小为：" + file.length() / 1024 + "KB");
                        // A zero-length result means the image could not be read. In that case the
                        // page gets only a toast, and its call is not completed.
                        if (file.length() == 0) {
                            showToast("获取图片失败");
                            return;
                        }
                        // When no page call is waiting, the compressed file is still produced, but
                        // nothing is sent.
                        if (handlerThis != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("type", "android");
                            map.put("filePath", file.getAbsolutePath());
                            map.put("imageBase64", BitmapDecoder.encodeFileToBase64(file));
                            handlerThis.complete(new Gson().toJson(map));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        e.printStackTrace();
                        dialog.dismiss();
                        showToast("图片获取失败");
                    }
                }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode--" + requestCode + "--resultCode--" + resultCode);
        // Results are told apart by request code: 10000 child pages, 1001 an image Uri to resolve
        // and compress, 1000 the photo at mCurrentPhotoPath, 5000 camera decoding, and 201 to 205
        // the search, decoding and scanning screens. Only RESULT_OK is handled, so a cancelled
        // screen leaves the waiting page call unanswered.
        if (resultCode == RESULT_OK && requestCode == 10000 && data != null) {
            String params = data.getStringExtra("params");
            Logger.d("onActivityResult" + params);
            // The child's params reach the page first. Then, if the child asked to close more
            // levels, this page passes delta minus one upward and finishes. For example, a child
            // returning delta 2 makes this page finish with 1, its parent finish with 0, and the
            // page above that stay open.
            mainWebview.callHandler("refreshFromLastPageData", new Object[]{params}, new OnReturnValue<String>() {
                @Override
                public void onValue(String s) {
                    Logger.d("refreshFromLastPageData返回结果--" + s);
                }
            });
            int delta = data.getIntExtra("delta", 0);
            if (delta != 0) {
                Intent intent = new Intent();
                intent.putExtra("delta", delta - 1);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            // The returned Uri is turned into a file path, because lubanYasuo works on paths.
            Uri uri = data.getData();
            String imagePath = BitmapDecoder.getPathFromUri(this, uri);
            lubanYasuo(imagePath);
        } else if (resultCode == RESULT_OK && requestCode == 1000) {
            // No data is read here: the photo is the file whose path was stored when the capture
            // started.
            lubanYasuo(mCurrentPhotoPath);
        } else if (resultCode == RESULT_OK && requestCode == 5000 && data != null) {
            // The bitmap is loaded and sent to the page as bare Base64 text, not wrapped in JSON
            // like the compressed images.
            String result = data.getStringExtra("bitmap");
            if (!TextUtils.isEmpty(result)) {
                Bitmap local_Bitmap = BitmapDecoder.loadBitmap(result);
                if (local_Bitmap != null) {
                    String base64 = BitmapDecoder.toBase64(local_Bitmap);
                    Logger.d("base64-----------" + base64);
                    handlerThis.complete(base64);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 201 && data != null) {
            // The draw search screen's params go straight to the page as refreshFromLastPageData
            // rather than through handlerThis.
            String params = data.getStringExtra("params");
            Logger.d(params);
            mainWebview.callHandler("refreshFromLastPageData", new Object[]{params}, new OnReturnValue<String>() {
                @Override
                public void onValue(String s) {

                }
            });
        } else if (resultCode == RESULT_OK && requestCode == 202 && data != null) {
            // The enquiryId from the decoding screen is wrapped as JSON for the page. A missing
            // extra becomes 0.
            long enquiryId = data.getLongExtra("enquiryId", 0);
            Map<String, Object> map = new HashMap<>();
            map.put("enquiryId", enquiryId);
            mainWebview.callHandler("refreshFromLastPageData", new Object[]{new Gson().toJson(map)}, new OnReturnValue<String>() {
                @Override
                public void onValue(String s) {
                    Logger.d("refreshFromLastPageData----" + s);
                }
            });
        } else if (resultCode == RESULT_OK && requestCode == 203 && data != null) {
            // Answers the waiting page call with the part name, number and price as one JSON
            // object.
            String partName = data.getStringExtra("partName");
            String partNumber = data.getStringExtra("partNumber");
            String ssssPrice = data.getStringExtra("ssssPrice");
            Map<String, Object> map = new HashMap<>();
            map.put("partName", partName);
            map.put("partNumber", partNumber);
            map.put("ssssPrice", ssssPrice);
            handlerThis.complete(new Gson().toJson(map));
        } else if (resultCode == RESULT_OK && requestCode == 204 && data != null) {
            // Scanner (204) and VIN camera (205) results are passed on unchanged, and only when
            // both the text and a waiting handler exist.
            String result = data.getStringExtra("result_string");
            if (!TextUtils.isEmpty(result) && handlerThis != null) {
                handlerThis.complete(result);
            }
        } else if (resultCode == RESULT_OK && requestCode == 205 && data != null) {
            String result = data.getStringExtra("images");
            Logger.d("images---" + result);
            if (!TextUtils.isEmpty(result) && handlerThis != null) {
                handlerThis.complete(result);
            }
        }
    }

    /**
     * Fills one right-hand button. For the image type, the content is Base64 image data shown as a
     * left drawable; a decode failure leaves the button visible but blank. Any other type shows
     * the content as text, in one colour for the normal level and another for every other level.
     */
    private void setBtnStyle(HtmlRightBtnBean htmlRightBtnBean, TextView btnText) {
        btnText.setVisibility(View.VISIBLE);
        if (TextUtils.equals(htmlRightBtnBean.getType(), "image")) {
            try {
                byte[] b = Base64.decode(htmlRightBtnBean.getContent(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                btnText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            btnText.setText(htmlRightBtnBean.getContent());
            if (TextUtils.equals(htmlRightBtnBean.getLevel(), "normal")) {
                btnText.setTextColor(getResources().getColor(R.color.color_262626));

            } else {
                btnText.setTextColor(getResources().getColor(R.color.colorff4546));
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the system never finishes the activity on its
        // own; onFinishPage decides what happens.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onFinishPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The page is asked first. If it defines onClickLeftBackButton, it handles back itself and
     * this activity stays open. Otherwise a modal page returns params and delta minus one when
     * params parses to a non-zero delta, while a normal page is told to resetPageData. Both cases
     * then finish.
     */
    private void onFinishPage() {
        mainWebview.hasJavascriptMethod("onClickLeftBackButton", new OnReturnValue<Boolean>() {
            @Override
            public void onValue(Boolean o) {
                if (o) {
                    mainWebview.callHandler("onClickLeftBackButton", new Object[]{""}, new OnReturnValue<String>() {
                        @Override
                        public void onValue(String o) {
                            Logger.d("onClickLeftBackButton" + o);
                        }
                    });

                } else {
                    if (modal) {
                        Logger.d("onFinishPage--" + modal);
                        // params is read as StartNewPageJson only to find delta, and the whole
                        // string goes back as the params extra.
                        StartNewPageJson startNewPageJson = new Gson().fromJson(params, StartNewPageJson.class);
                        if (startNewPageJson != null && startNewPageJson.getDelta() != 0) {
                            Intent intent = new Intent();
                            intent.putExtra("params", params);
                            intent.putExtra("delta", startNewPageJson.getDelta() - 1);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    } else {
                        mainWebview.callHandler("resetPageData", new Object[]{""}, new OnReturnValue<String>() {
                            @Override
                            public void onValue(String o) {

                            }
                        });
                        finish();
                    }
                }
            }
        });

    }

    private void onclickBtn(String index) {
        mainWebview.callHandler("onClickNavRightButton", new Object[]{index}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object o) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one right after onCreate, asks the page to refresh
        // with empty params and the current encrypted user info. This lets the page see user info
        // that changed while this activity was in the background.
        if (mainWebview != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("params", "");
            map.put("userInfo", EncryptUtil.encrypt(new Gson().toJson(LoginUtil.getUserInfo())));
            mainWebview.callHandler("refreshPageData", new Object[]{new Gson().toJson(map)}, new OnReturnValue<String>() {
                @Override
                public void onValue(String s) {
                    Logger.d("refreshPageData返回结果--" + s);
                }
            });
        }


        // A child page requested while paused is started now and then cleared, so it starts only
        // once.
        if (intent != null) {
            startActivityForResult(intent, 10000);
            intent = null;
        }
        isResume = true;
    }

    @Override
    protected void onDestroy() {
        // Stops any location client still running when the activity is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Sets up the current mLocationClient for a high-accuracy request with GPS and a location
     * description, but no address or nearby places. It must run after the client is built and
     * before start. The listener stops the client once a location arrives.
     */
    public void initLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(tempMode);

        int span = 0;
        option.setScanSpan(span);

        option.setIsNeedLocationDescribe(true);

        option.setIsNeedAddress(false);

        option.setIsNeedLocationPoiList(false);

        option.setOpenGps(true);

        option.setEnableSimulateGps(false);

        option.setLocationNotify(true);

        option.setIgnoreCacheException(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1://相册
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    BitmapDecoder.openAlbum(this);
                } else {
                    BoolPrefs.putBool(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                    showToast("权限被禁用");
                }
                break;
            case 2://相机
                // Cases 2, 3 and 5 ask for two permissions at once and go on only when exactly two
                // results come back, both granted.
                if (grantResults != null && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    mCurrentPhotoPath = BitmapDecoder.takePhoto(this);
                } else {
                    BoolPrefs.putBool(this, Manifest.permission.CAMERA, true);
                    showToast("权限被禁用");
                }
                break;
            case 3://定位
                if (grantResults != null && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (mLocationClient != null) {
                        mLocationClient.stop();
                    }
                    // Any earlier client is stopped and a fresh one is built with its own
                    // listener, in the same order onClickLocation uses when permission is already
                    // held.
                    mLocationClient = new LocationClient(getApplicationContext());
                    mLocationClient.registerLocationListener(new MyLocationListener());
                    initLocation();
                    mLocationClient.start();
                    Logger.d("开始定位");
                } else {
                    // Only the coarse-location flag is saved, and that is the flag onClickLocation
                    // checks.
                    BoolPrefs.putBool(this, Manifest.permission.ACCESS_COARSE_LOCATION, true);
                    showToast("权限被禁用");
                }
                break;
            case 4://录音
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // This callback already runs on the main thread, so startSpeech is called
                    // directly, while the page call path posts it with runOnUiThread.
                    startSpeech();
                } else {
                    BoolPrefs.putBool(this, Manifest.permission.RECORD_AUDIO, true);
                    showToast("权限被禁用");
                }
                break;
            case 5:
                if (grantResults != null && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, CameraDecodingActivity.class);
                    startActivityForResult(intent, 5000);
                } else {
                    BoolPrefs.putBool(this, Manifest.permission.CAMERA, true);
                    showToast("权限被禁用");
                }
                break;
            case 6://vin扫描
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, CameraVinActivity.class), 205);
                } else {
                    showToast("权限被禁用");
                    BoolPrefs.putBool(this, Manifest.permission.CAMERA, true);
                }
                break;
            case 7://配件扫码
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, CaptureSingleActivity.class);
                    // The part details kept by onScanPartQrCode are forwarded when present.
                    if (scanSingleVO != null) {
                        intent.putExtra("partName", scanSingleVO.getPartAliase());
                        intent.putExtra("partNumber", scanSingleVO.getPartNumber());
                        intent.putExtra("partWarehouse", scanSingleVO.getPositionName());
                    }
                    startActivityForResult(intent, 204);
                } else {
                    showToast("权限被禁用");
                    BoolPrefs.putBool(this, Manifest.permission.CAMERA, true);
                }
                break;
            case 8:
                if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    if (startNewPageJsonSingle != null) {
                        intent.putExtra("params", startNewPageJsonSingle.getParams());
                    }
                    startActivityForResult(intent, 10000);
                } else {
                    showToast("权限被禁用");
                    BoolPrefs.putBool(this, Manifest.permission.CAMERA, true);
                }
                break;

        }
    }

    /**
     * Needs api to exist; onClickBeanPay creates it just before calling this.
     */
    public boolean isWxAppInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * Alipay counts as installed when some activity resolves its URI scheme on this device.
     */
    public static boolean checkAliPayInstalled(Context context) {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    /**
     * The page calls these methods through DSBridge. They run off the main thread, so view work is
     * posted with runOnUiThread. Methods with a CompletionHandler answer asynchronously, and those
     * that must wait for another screen, a permission or a recording store the handler in
     * handlerThis.
     */
    public class JsEchoApi {
        @JavascriptInterface
        public Object testSyn(Object msg) throws JSONException {
            Logger.d("我调用了，是同步调用");
            return msg;
        }


        @JavascriptInterface
        public void onCallPhone(Object msg) throws JSONException {
            if (msg == null) {
                return;
            }
            String phoneNumber = (String) msg;
            if (TextUtils.isEmpty(phoneNumber)) {
                return;
            }
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            startActivity(dialIntent);
        }

        @JavascriptInterface
        public void onClickLocation(Object msg, CompletionHandler handler) throws JSONException {
            handlerThis = handler;
            if (android.support.v4.content.ContextCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || android.support.v4.content.ContextCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                if (BoolPrefs.getBool(HtmlCurrencyActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    showToast("请手动打开定位权限");
                } else {
                    android.support.v4.app.ActivityCompat.requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 3);
                }
            } else {
                if (mLocationClient != null) {
                    mLocationClient.stop();
                }
                mLocationClient = new LocationClient(getApplicationContext());
                mLocationClient.registerLocationListener(new MyLocationListener());
                initLocation();
                mLocationClient.start();
                Logger.d("开始定位");
            }
        }

        @JavascriptInterface
        public void showBtnTipCount(Object msg) {
            if (msg == null) {
                return;
            }
            try {
                Logger.d((String) msg);
                final StartNewPageEditUserInfoJson startNewPageJson = new Gson().fromJson((String) msg, StartNewPageEditUserInfoJson.class);
                if (startNewPageJson != null) {
                    if (startNewPageJson.getIndex() == 1) {
                        if (startNewPageJson.getCount() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvBtnCount.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvBtnCount.setVisibility(View.VISIBLE);
                                    if (startNewPageJson.getCount() > 99) {
                                        tvBtnCount.setText("99+");
                                    } else {
                                        tvBtnCount.setText(String.valueOf(startNewPageJson.getCount()));
                                    }
                                }
                            });
                        }
                    } else if (startNewPageJson.getIndex() == 2) {
                        if (startNewPageJson.getCount() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvBtnCount1.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvBtnCount1.setVisibility(View.VISIBLE);
                                    if (startNewPageJson.getCount() > 99) {
                                        tvBtnCount1.setText("99+");
                                    } else {
                                        tvBtnCount1.setText(String.valueOf(startNewPageJson.getCount()));
                                    }

                                }
                            });
                        }
                    } else if (startNewPageJson.getIndex() == 3) {
                        if (startNewPageJson.getCount() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvBtnCount2.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvBtnCount2.setVisibility(View.VISIBLE);
                                    if (startNewPageJson.getCount() > 99) {
                                        tvBtnCount2.setText("99+");
                                    } else {
                                        tvBtnCount2.setText(String.valueOf(startNewPageJson.getCount()));
                                    }

                                }
                            });

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onShowToast(Object msg) throws JSONException {
            showToast((String) msg);
        }

        @JavascriptInterface
        public void onStartNewPage(Object msg) throws JSONException {
            String args = (String) msg;
            Logger.d("跳转新界面" + args);
            StartNewPageJson startNewPageJson = new Gson().fromJson(args, StartNewPageJson.class);
            if (startNewPageJson != null) {
                Logger.d(new Gson().toJson(startNewPageJson));
                if (startNewPageJson.isProtocol()) {
                    Intent intent = new Intent(HtmlCurrencyActivity.this, HtmlActivity.class);
                    intent.putExtra("url", "https://www.partsdock.example/mobile_zk_dz/" + startNewPageJson.getUrl());
                    intent.putExtra("title", startNewPageJson.getNextPageTitle());
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(HtmlCurrencyActivity.this, HtmlCurrencyActivity.class);
                    intent.putExtra("params", startNewPageJson.getParams());
                    intent.putExtra("url", startNewPageJson.getUrl());
                    intent.putExtra("modal", startNewPageJson.isModal());
                    intent.putExtra("nextTitle", startNewPageJson.getNextPageTitle());
                    intent.putExtra("nextPageRightItems", startNewPageJson.getNextPageRightItems());
                    intent.putExtra("isFullScreen", startNewPageJson.isFullScreen());
                    intent.putExtra("isNotShowTitle", startNewPageJson.isNotShowTitle());
                    intent.putExtra("viewType", startNewPageJson.getViewType());
                    if (isResume) {
                        startActivityForResult(intent, 10000);
                    } else {
                        HtmlCurrencyActivity.this.intent = intent;
                    }
                }
            }
        }

        @JavascriptInterface
        public void onStartLogin(Object msg) throws JSONException {
            String json = "";
            if (msg instanceof String) {
                json = (String) msg;
            }
            mainWebview.callHandler("resetPageData", new Object[]{""}, new OnReturnValue<String>() {
                @Override
                public void onValue(String s) {

                }
            });

            LoginUtil.onLoginOut(json);
        }

        @JavascriptInterface
        public void onFinish(String msg) throws JSONException {
            Logger.d("关闭页面");
            mainWebview.callHandler("resetPageData", new Object[]{""}, new OnReturnValue<String>() {
                @Override
                public void onValue(String s) {

                }
            });

            finish();
        }

        @JavascriptInterface
        public void onAlbumSearchPart(Object msg, CompletionHandler handler) throws JSONException {
            handlerThis = handler;
            if (android.support.v4.content.ContextCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || android.support.v4.content.ContextCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                if (BoolPrefs.getBool(HtmlCurrencyActivity.this, Manifest.permission.CAMERA)) {
                    showToast("请手动打开相机、文件夹权限");
                } else {
                    android.support.v4.app.ActivityCompat.requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                }
            } else {
                Intent intent = new Intent(HtmlCurrencyActivity.this, CameraDecodingActivity.class);
                startActivityForResult(intent, 5000);
            }
        }

        @JavascriptInterface
        public void onDrawSearchPart(Object msg, CompletionHandler handler) throws JSONException {
            if (msg == null) {
                return;
            }
            handlerThis = handler;
            String args = (String) msg;
            Logger.d(args);
            StartNewPageJson startNewPageJson = new Gson().fromJson(args, StartNewPageJson.class);
            if (startNewPageJson == null || TextUtils.isEmpty(startNewPageJson.getParams())) {
                return;
            }
            StartNewPageDecodingJson json = new Gson().fromJson(startNewPageJson.getParams(), StartNewPageDecodingJson.class);
            if (json != null) {
                Intent intent = new Intent(HtmlCurrencyActivity.this, QueryByImageActivity.class);
                intent.putExtra("vin", json.getVin());
                intent.putExtra("enquiryId", json.getEnquiryId());
                if (json.getCarInfo() != null) {
                    intent.putExtra("vehicleName", json.getCarInfo().getVehicleName());
                    intent.putExtra("models", json.getCarInfo().getModels());
                    intent.putExtra("modelYear", json.getCarInfo().getModelYear());
                    intent.putExtra("brandId", json.getCarInfo().getBrandId());
                    intent.putExtra("brandName", json.getCarInfo().getBrandName());
                    intent.putExtra("seriesId", json.getCarInfo().getSeriesId());
                    intent.putExtra("seriesName", json.getCarInfo().getSeriesName());
                    intent.putExtra("manufacturerId", json.getCarInfo().getManufacturerId());
                    intent.putExtra("modelCondition", json.getCarInfo().getModelCondition());
                    intent.putExtra("groupId", json.getCarInfo().getGroupId());
                    intent.putExtra("facType", json.getCarInfo().getFacType());
                }
                startActivityForResult(intent, 201);
            }
        }

        @JavascriptInterface
        public void onVoiceInputSearchPart(Object msg, CompletionHandler handler) throws JSONException {
            handlerThis = handler;
            if (android.support.v4.content.ContextCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                if (BoolPrefs.getBool(HtmlCurrencyActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    showToast("请手动打开录音权限");
                } else {
                    android.support.v4.app.ActivityCompat.requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 4);
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startSpeech();
                    }
                });
            }
        }

        @JavascriptInterface
        public void onScanPartQrCode(Object msg, CompletionHandler handler) {
            handlerThis = handler;
            Logger.d("--------" + (String) msg);
            if (msg != null && msg instanceof String) {
                scanSingleVO = new Gson().fromJson((String) msg, ScanSingleVO.class);
            } else {
                scanSingleVO = null;
            }
            if (android.support.v4.content.ContextCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                if (BoolPrefs.getBool(HtmlCurrencyActivity.this, Manifest.permission.CAMERA)) {
                    showToast("请手动开启相机权限");
                } else {
                    android.support.v4.app.ActivityCompat.requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.CAMERA}, 7);
                }
            } else {
                Intent intent = new Intent(HtmlCurrencyActivity.this, CaptureSingleActivity.class);
                if (scanSingleVO != null) {
                    intent.putExtra("partName", scanSingleVO.getPartAliase());
                    intent.putExtra("partNumber", scanSingleVO.getPartNumber());
                    intent.putExtra("partWarehouse", scanSingleVO.getPositionName());
                }
                startActivityForResult(intent, 204);
            }
        }

        @JavascriptInterface
        public void onOpenCamera(Object msg, CompletionHandler handler) throws JSONException {
            handlerThis = handler;
            if (android.support.v4.content.ContextCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || android.support.v4.content.ContextCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                if (BoolPrefs.getBool(HtmlCurrencyActivity.this, Manifest.permission.CAMERA)) {
                    showToast("请手动打开相机、文件夹权限");
                } else {
                    android.support.v4.app.ActivityCompat.requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                }
            } else {
                mCurrentPhotoPath = BitmapDecoder.takePhoto(HtmlCurrencyActivity.this);
            }

        }

        @JavascriptInterface
        public void onOpenAlbum(Object msg, CompletionHandler handler) throws JSONException {
            handlerThis = handler;
            if (android.support.v4.content.ContextCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                if (BoolPrefs.getBool(HtmlCurrencyActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast("请手动打开相册权限");
                } else {
                    android.support.v4.app.ActivityCompat.requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                //打开相册
                BitmapDecoder.openAlbum(HtmlCurrencyActivity.this);
            }
        }

        @JavascriptInterface
        public void onBackHome(Object msg) throws JSONException {
            try {
                Logger.d("跳转到首页---"+((int) msg));
                Intent intent=new Intent(HtmlCurrencyActivity.this, MainNewActivity.class);
                intent.putExtra("index", (int) msg+1);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }


        }

        @JavascriptInterface
        public void getImageBase64ByPath(Object msg, CompletionHandler handler) throws JSONException {
            Logger.d("getImageBase64ByPath--" + msg);
            try {

                handler.complete(BitmapDecoder.toBase64(BitmapDecoder.loadBitmap((String) msg)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onClickBeanPay(Object msg) throws JSONException {

            if (msg == null) {
                return;
            }
            String json = (String) msg;
            Logger.d(json);

            StartNewPageJson startNewPageJson = new Gson().fromJson(json, StartNewPageJson.class);
            if (startNewPageJson != null) {
                Logger.d(new Gson().toJson(startNewPageJson));
                if (startNewPageJson.getBusinessType() == 0 || startNewPageJson.getBusinessType() == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("order_no", startNewPageJson.getPayNo());
                    map.put("order_amount", startNewPageJson.getActualPrice());
                    if (startNewPageJson.getBusinessType() == 0) {
                        map.put("goods_name", "buyCarBean");
                    } else if (startNewPageJson.getBusinessType() == 1) {
                        map.put("goods_name", "buyPackage");
                    }
                    map.put("goods_num", 1);
                    if (startNewPageJson.getPayType() == 0) {
                        // The WeChat API object is built for each payment and kept in api for
                        // isWxAppInstalled.
                        api = WXAPIFactory.createWXAPI(HtmlCurrencyActivity.this, AppConfig.appId);
                        if (!isWxAppInstalled()) {
                            showToast("请安装微信");
                            return;
                        }
                        // Line breaks are removed from the encrypted key so the whole key stays
                        // inside the single mini program path.
                        String data = EncryptUtil.encrypt(new Gson().toJson(map)).replaceAll("\n", "");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINIPROGRAM_ID";
                        req.path = "pages/pay/index?form=wharf&canBack=1&key=" + data;
                        req.miniprogramType = 0;
                        api.sendReq(req);
                    } else if (startNewPageJson.getPayType() == 1) {
                        try {
                            if (checkAliPayInstalled(HtmlCurrencyActivity.this)) {
                                String appID = "YOUR_ALIPAY_APP_ID";
                                // For Alipay the map goes as plain JSON, not encrypted. The whole
                                // path is URL-encoded so its own & and = characters stay inside
                                // the page parameter.
                                String path = "form=wharf&canBack=1&key=" + new Gson().toJson(map);
                                String url = "alipays://platformapi/startapp?appId=" + appID + "&page=" + "pages/pay/index?" + URLEncoder.encode(path, "UTF-8");
                                Logger.d(url);
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } else {
                                showToast("请安装支付宝");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (startNewPageJson.getBusinessType() == 2) {
                    if (startNewPageJson.getPayType() == 0) {
                        api = WXAPIFactory.createWXAPI(HtmlCurrencyActivity.this, AppConfig.appId);
                        if (!isWxAppInstalled()) {
                            showToast("请安装微信");
                            return;
                        }

                        String data = EncryptUtil.encrypt(startNewPageJson.getParams()).replaceAll("\n", "");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINIPROGRAM_ID";
                        req.path = "pages/pay/index?form=wharfOrder&canBack=1&key=" + data;
                        req.miniprogramType = 0;
                        api.sendReq(req);
                    } else if (startNewPageJson.getPayType() == 1) {
                        try {
                            if (checkAliPayInstalled(HtmlCurrencyActivity.this)) {
                                String appID = "YOUR_ALIPAY_APP_ID";
                                String path = "form=wharfOrder&canBack=1&key=" + startNewPageJson.getParams();
                                String url = "alipays://platformapi/startapp?appId=" + appID + "&page=" + "pages/pay/index?" + URLEncoder.encode(path, "UTF-8");
                                Logger.d(url);
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } else {
                                showToast("请安装支付宝");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        public void onClickUpdateApp(Object msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("version", AppUtil.getVersionName(HtmlCurrencyActivity.this));
                    map.put("clientType", "android");
                    map.put("packageNo", "com.tenlanes.thinktankyoung");
                    Call call = initApiWharf(ShopApi.class).checkAppUpdate(JsonRequestBody.toJsonBody(map));
                    requestEnqueue(call, new ApiCallback<CheckVersionVO>() {
                        @Override
                        public void onResponse(Call<CheckVersionVO> call, Response<CheckVersionVO> response) {
                            if (response.body().isSuccess()) {
                                //判断是否需要更新
                                if (response.body().getData() != null && response.body().getData().isUpdateFlag()) {
                                    new CheckVersionDialog(HtmlCurrencyActivity.this, response.body().getData().getNewVersion(), response.body().getData().getUpdateInfo(), response.body().getData().getDownloadUrl(), response.body().getData().isForceUpdate(), new CheckVersionDialog.DialogCallBack() {
                                        @Override
                                        public void onitemclick(String downLoadPath) {

                                        }
                                    }).show();

                                } else {
                                    showToast("已是最新版本");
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
            });

        }

        @JavascriptInterface
        public void onGetClipBoardVin(Object msg, CompletionHandler handler) throws JSONException {
            // Answers at once through the handler with whatever the clipboard helper returns as a
            // code.
            handler.complete(ClipboardUtils.getValidClipboardCode());
        }

        @JavascriptInterface
        public void onScanVin(Object msg, CompletionHandler handler) {
            handlerThis = handler;
            if (android.support.v4.content.ContextCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                if (BoolPrefs.getBool(HtmlCurrencyActivity.this, Manifest.permission.CAMERA)) {
                    showToast("请手动开启相机权限");
                } else {
                    android.support.v4.app.ActivityCompat.requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.CAMERA}, 6);
                }
            } else {
                Intent intent = new Intent(HtmlCurrencyActivity.this, CameraVinActivity.class);
                startActivityForResult(intent, 205);
            }
        }

        @JavascriptInterface
        public void onClickAfreshVinCamera(Object msg, CompletionHandler handler) throws JSONException {
            handlerThis = handler;
            Intent intent = new Intent(HtmlCurrencyActivity.this, CameraVinActivity.class);
            startActivityForResult(intent, 205);
        }

        @JavascriptInterface
        public void onClickSharePage(Object msg) throws JSONException {
            if (msg == null) {
                return;
            }
            String json = (String) msg;
            Logger.d(json);

            StartNewPageShareJson startNewPageShareJson = new Gson().fromJson(json, StartNewPageShareJson.class);
            if (startNewPageShareJson != null) {
                // 1: weixin (default), 2: friend
                int flag = 1;
                if (TextUtils.equals(startNewPageShareJson.getShareType(), "weixin")) {
                    flag = 1;
                } else if (TextUtils.equals(startNewPageShareJson.getShareType(), "friend")) {
                    flag = 2;
                }
                WeChatShare.shareWebpage(HtmlCurrencyActivity.this, startNewPageShareJson.getShareUrl(), startNewPageShareJson.getShareTitle(), startNewPageShareJson.getShareContent(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), flag);
            }
        }

        @JavascriptInterface
        public void onStartQuoteInfo(Object msg) throws JSONException {
            String json = (String) msg;
            Logger.d("params" + json);

            StartNewPageJson startNewPageJson = new Gson().fromJson(json, StartNewPageJson.class);
            if (startNewPageJson != null) {
                Intent intent = new Intent(HtmlCurrencyActivity.this, HtmlQuoteDetailActivity.class);
                intent.putExtra("params", startNewPageJson.getParams());
                intent.putExtra("modal", startNewPageJson.isModal());
                startActivityForResult(intent, 10000);
            }
        }

        @JavascriptInterface
        public void onChat(Object msg) throws JSONException {
            String json = (String) msg;
            Logger.d(json);

            StartNewPageJson startNewPageJson = new Gson().fromJson(json, StartNewPageJson.class);
            if (startNewPageJson != null && !TextUtils.isEmpty(startNewPageJson.getId())) {
                if (startNewPageJson.getType() == 0) {
                    String userId = startNewPageJson.getId();
                    MyChatActivity.navToChat(HtmlCurrencyActivity.this, userId);

                } else if (startNewPageJson.getType() == 1) {
                    String teamId = startNewPageJson.getId();
                    MyChatGroupActivity.navToChatGroup(HtmlCurrencyActivity.this, teamId);
                }

            }


        }

        @JavascriptInterface
        public void onClickWeChatFollow(Object msg) {
            if (msg == null) {
                return;
            }
            try {
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText((String) msg); //将内容放入剪贴板
                showToast("已复制公众号");
            } catch (Exception e) {
                showToast("微信未安装");
            }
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
        public void onPlayVoice(Object msg) throws JSONException {
            String voiceUrl = (String) msg;
            Logger.d(voiceUrl);
            // msg is passed as it is to the shared voice player.
            VoicePlayer.getInstance().playVoiceFor(voiceUrl);
        }

        @JavascriptInterface
        public void onPlayVoiceAfterScan(Object msg, CompletionHandler handler) throws JSONException {
            try {
                if (msg != null && msg instanceof String) {
                    new SpeechPlayer(HtmlCurrencyActivity.this).speakDelayed((String) msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void onPaymentOnBehalf(Object msg) throws JSONException {
            if (msg == null) {
                return;
            }
            String json = (String) msg;
            Logger.d(json);

            StartNewPageJson startNewPageJson = new Gson().fromJson(json, StartNewPageJson.class);
            Intent intent = new Intent(HtmlCurrencyActivity.this, SharePayImageActivity.class);
            intent.putExtra("params", startNewPageJson.getParams());
            startActivity(intent);

        }

        @JavascriptInterface
        public void onHandworkDecoding(Object msg, CompletionHandler handler) throws JSONException {
            if (msg != null) {
                String json = (String) msg;
                Logger.d(json);

                StartNewPageDecodingJson startNewPageDecodingJson = new Gson().fromJson(json, StartNewPageDecodingJson.class);
                if (startNewPageDecodingJson != null) {
                    handlerThis = handler;
                    Intent intent = new Intent(HtmlCurrencyActivity.this, VinResultActivity.class);
                    intent.putExtra("enquiryId", startNewPageDecodingJson.getEnquiryId());
                    intent.putExtra("enquiryPartId", startNewPageDecodingJson.getEnquiryPartId());
                    intent.putExtra("vin", startNewPageDecodingJson.getVin());
                    intent.putExtra("vinSource", startNewPageDecodingJson.getVinSource());
                    intent.putExtra("type", startNewPageDecodingJson.getType());
                    intent.putExtra("enquiryId", startNewPageDecodingJson.getEnquiryId());
                    if (startNewPageDecodingJson.getCarInfo() != null) {
                        intent.putExtra("vehicleName", startNewPageDecodingJson.getCarInfo().getVehicleName());
                        intent.putExtra("models", startNewPageDecodingJson.getCarInfo().getModels());
                        intent.putExtra("modelYear", startNewPageDecodingJson.getCarInfo().getModelYear());
                        intent.putExtra("brandId", startNewPageDecodingJson.getCarInfo().getBrandId());
                        intent.putExtra("brandName", startNewPageDecodingJson.getCarInfo().getBrandName());
                        intent.putExtra("seriesId", startNewPageDecodingJson.getCarInfo().getSeriesId());
                        intent.putExtra("seriesName", startNewPageDecodingJson.getCarInfo().getSeriesName());
                        intent.putExtra("manufacturerId", startNewPageDecodingJson.getCarInfo().getManufacturerId());
                        intent.putExtra("modelCondition", startNewPageDecodingJson.getCarInfo().getModelCondition());
                        intent.putExtra("groupId", startNewPageDecodingJson.getCarInfo().getGroupId());
                        intent.putExtra("facType", startNewPageDecodingJson.getCarInfo().getFacType());
                    }
                    if (TextUtils.equals("epc", LoginUtil.getSystemType())) {
                        if (startNewPageDecodingJson.getCarInfo() != null && !TextUtils.isEmpty(startNewPageDecodingJson.getCarInfo().getManufacturerId())) {
                            List<FacListVO.ContentBean> list = new ArrayList<>();
                            String facListStr = LoginUtil.getUserFacList();
                            Logger.d("facListStr----" + facListStr);
                            if (!TextUtils.isEmpty(facListStr)) {
                                list = new Gson().fromJson(facListStr, new TypeToken<List<FacListVO.ContentBean>>() {
                                }.getType());
                            }
                            if (list != null && list.size() != 0) {
                                String authCodeNew = "";
                                // Entries match by pinYin. A match with selfBinding 1 wins at
                                // once, while a match with selfBinding 0 is kept and the search
                                // goes on. For example, matches with 0 and then 1 use the second
                                // code, and a single 0 match uses its own code.
                                for (int i = 0; i < list.size(); i++) {
                                    if (TextUtils.equals(startNewPageDecodingJson.getCarInfo().getManufacturerId(), list.get(i).getPinYin())) {
                                        if (list.get(i).getSelfBinding() == 0) {
                                            authCodeNew = list.get(i).getAuthCode();
                                        } else if (list.get(i).getSelfBinding() == 1) {
                                            authCodeNew = list.get(i).getAuthCode();
                                            break;
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(authCodeNew)) {
                                    startActivityForResult(intent, 202);
                                } else {
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("该功能为专业EPC功能, 需购买套餐才可使用");
                                    // Confirming opens this activity on the package purchase page
                                    // as a plain child, not for result.
                                    new NormalShowDialog(HtmlCurrencyActivity.this, spannableStringBuilder, "", "去购买", "取消", false, new DialogClickListener() {
                                        @Override
                                        public void onitemclick(int position, int extra) {
                                            Intent intent = new Intent(HtmlCurrencyActivity.this, HtmlCurrencyActivity.class);
                                            intent.putExtra("url", "user/servicepayindex");
                                            intent.putExtra("nextTitle", "套餐年包购买");
                                            startActivity(intent);
                                        }
                                    }, new DialogClickListener() {
                                        @Override
                                        public void onitemclick(int position, int extra) {

                                        }
                                    }).show();
                                }
                            } else {
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("该功能为专业EPC功能, 需购买套餐才可使用");
                                new NormalShowDialog(HtmlCurrencyActivity.this, spannableStringBuilder, "", "去购买", "取消", false, new DialogClickListener() {
                                    @Override
                                    public void onitemclick(int position, int extra) {
                                        Intent intent = new Intent(HtmlCurrencyActivity.this, HtmlCurrencyActivity.class);
                                        intent.putExtra("url", "user/servicepayindex");
                                        intent.putExtra("nextTitle", "套餐年包购买");
                                        startActivity(intent);
                                    }
                                }, new DialogClickListener() {
                                    @Override
                                    public void onitemclick(int position, int extra) {

                                    }
                                }).show();
                            }
                        }
                    } else {
                        startActivityForResult(intent, 202);
                    }
                }
            }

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
        public void onClickWritePasteboard(Object msg) {
            if (msg == null) {
                return;
            }
            try {
                //复制
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText((String) msg); //将内容放入剪贴板
            } catch (Exception e) {
                showToast("微信未安装");
            }
        }

        @JavascriptInterface
        public void updateUserInfo(Object msg) {
            if (msg == null) {
                return;
            }
            String json = (String) msg;
            Logger.d(json);
            StartNewPageEditUserInfoJson updateUserInfoVO = new Gson().fromJson(json, StartNewPageEditUserInfoJson.class);
            if (updateUserInfoVO != null) {
                if (!TextUtils.isEmpty(updateUserInfoVO.getEpcName())) {
                    LoginUtil.setcompanyName(updateUserInfoVO.getEpcName());
                }
                if (!TextUtils.isEmpty(updateUserInfoVO.getNickName())) {
                    LoginUtil.setNickName(updateUserInfoVO.getNickName());
                }
                if (!TextUtils.isEmpty(updateUserInfoVO.getWxImage())) {
                    LoginUtil.setwxImage(updateUserInfoVO.getWxImage());
                }
                if (!TextUtils.isEmpty(updateUserInfoVO.getWxId())) {
                    LoginUtil.setOpenId(updateUserInfoVO.getWxId());
                    LoginUtil.setLastLoginIsWechat(true);
                }
            }
        }

        @JavascriptInterface
        public void onClickBindWX(Object msg, CompletionHandler handler) throws JSONException {

            IWXAPI api = WXEntryActivity.createApi(HtmlCurrencyActivity.this, AppConfig.appId);
            WXEntryActivity.requestLogin(HtmlCurrencyActivity.this, api, new StringCallback() {
                @Override
                public void onCall(String code) {
                    if (!TextUtils.isEmpty(code)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("code", code);
                        handler.complete(new Gson().toJson(map));
                    } else {
                        showToast("微信绑定失败");
                    }

                }
            });
        }

        @JavascriptInterface
        public void onFinishCallBack(Object msg) throws JSONException {
            final String args = (String) msg;
            Logger.d("onFinishCallBack--" + args);
            mainWebview.callHandler("resetPageData", new Object[]{""}, new OnReturnValue<String>() {
                @Override
                public void onValue(String s) {

                }
            });
            StartNewPageJson startNewPageJson = null;
            try {
                startNewPageJson = new Gson().fromJson((String) msg, StartNewPageJson.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (startNewPageJson != null && startNewPageJson.getDelta() != 0) {
                Intent intent = new Intent();
                intent.putExtra("params", args);
                intent.putExtra("delta", startNewPageJson.getDelta() - 1);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("params", args);
                setResult(RESULT_OK, intent);
                finish();
            }

        }

        @JavascriptInterface
        public void onClickPreviewPhoto(Object msg) throws JSONException {
            if (msg == null) {
                return;
            }
            String json = (String) msg;
            Logger.d(json);
            List<ShowBigImageDialog.BigImageBean> bigImageBeanList = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<ShowBigImageDialog.BigImageBean>>() {
            }.getType());
            if (bigImageBeanList != null && bigImageBeanList.size() > 0) {
                ArrayList<String> imgUrlList = new ArrayList<>();
                for (int i = 0; i < bigImageBeanList.size(); i++) {

                    if (TextUtils.equals("url", bigImageBeanList.get(i).getBase64OrUrl())) {
                        imgUrlList.add(bigImageBeanList.get(i).getUrl());
                    }
                }
                Intent intent = new Intent(HtmlCurrencyActivity.this, HtmlShowBigImageByUrlActivity.class);
                intent.putExtra("imgList", imgUrlList);
                intent.putExtra("position", bigImageBeanList.get(0).getIndex());
                if (!TextUtils.isEmpty(bigImageBeanList.get(0).getShopWatermarkName())) {
                    intent.putExtra("image_is_show_shop_name", bigImageBeanList.get(0).getShopWatermarkName());
                }
                startActivity(intent);

            }
        }


        @JavascriptInterface
        public void onShowErrorToast(Object msg, CompletionHandler handler) throws JSONException {
            try {

                if (msg != null) {
                    if (msg instanceof String) {
                        CustomToast.showCustomToast(HtmlCurrencyActivity.this, (String) msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void checkBuyCarFac(Object msg, CompletionHandler handler) {
            if (TextUtils.equals("epc", LoginUtil.getSystemType())) {
                if (LoginUtil.getUserFacListBean() != null && LoginUtil.getUserFacListBean().size() > 0) {
                    handler.complete("true");
                } else {
                    handler.complete("false");
                }
            } else {
                handler.complete("true");
            }

        }

        @JavascriptInterface
        public void showImgVerificationCode(Object msg, CompletionHandler handler) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new LoginCheckVerificationCodeDialog(HtmlCurrencyActivity.this, new LoginCheckVerificationCodeDialog.DialogCallBack() {
                        @Override
                        public void onitemclick(boolean check) {
                            if (check) {
                                handler.complete("true");
                            }
                        }
                    }).show();
                }
            });
        }

        @JavascriptInterface
        public void onHalfScanPartQrCode(Object msg, CompletionHandler handler) {
            handlerThis = handler;
            Logger.d("args---" + msg);
            startNewPageJsonSingle = new Gson().fromJson((String) msg, StartNewPageJson.class);
            if (android.support.v4.content.ContextCompat.checkSelfPermission(HtmlCurrencyActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                if (BoolPrefs.getBool(HtmlCurrencyActivity.this, Manifest.permission.CAMERA)) {
                    showToast("请手动开启相机权限");
                } else {
                    android.support.v4.app.ActivityCompat.requestPermissions(HtmlCurrencyActivity.this, new String[]{Manifest.permission.CAMERA}, 8);
                }
            } else {
                Intent intent = new Intent(HtmlCurrencyActivity.this, CaptureActivity.class);
                if (startNewPageJsonSingle != null) {
                    intent.putExtra("params", startNewPageJsonSingle.getParams());
                }
                startActivityForResult(intent, 10000);
            }
        }
    }

    /**
     * Takes the fix from the location client, stops further updates and completes handlerThis with
     * province, city, district and address as JSON. A null location sends nothing and leaves the
     * client running.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Logger.d("定位结束");

            if (location != null) {
                mLocationClient.stop();
                Logger.d(new Gson().toJson(location));
                Map<String, String> map = new HashMap<>();
                map.put("provinceName", location.getProvince());
                map.put("cityName", location.getCity());
                map.put("districtName", location.getDistrict());
                // Street and street number are joined with no separator.
                map.put("address", location.getStreet() + location.getStreetNumber());
                Logger.d(map.toString());
                if (handlerThis != null) {
                    handlerThis.complete(new Gson().toJson(map));
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String message, int state) {
            super.onConnectHotSpotMessage(message, state);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }

    }

    /**
     * Cleared by the finish tap or by stopSpeech to end the countdown on its next tick.
     */
    boolean isContinueDown = false;
    // counts the recording time down once per second while isContinueDown is set
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // While time is above zero, each tick lowers it, shows the elapsed time and queues
            // another tick a second later if counting should go on. At zero, or once
            // isContinueDown is cleared, initBtn resets the label and dismisses the recording
            // sheet. The sheet's dismiss listener then stops and uploads the recording.
            if (msg.what == 1) {
                boolean isGo;
                if (time > 0) {
                    isGo = true;
                    --time;
                    updataTime(time);
                } else {
                    isGo = false;
                    initBtn();
                }
                if (isContinueDown && isGo) {
                    Message msgNew = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msgNew, 1000);
                } else {
                    initBtn();
                }

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Starts counting from times seconds, with the first tick at once. With 60, the first tick
     * shows 1S and each later second adds one. The tick that reaches 0 shows 60S, and the next one
     * closes the sheet.
     */
    private void countDown(int times) {

        isContinueDown = true;
        time = times;
        Message msg = handler.obtainMessage(1);
        handler.sendMessage(msg);

    }


    ViewHolderSpeedy viewHolderShare;

    /**
     * Shows elapsed seconds as 60 minus the time left, so 45 left shows 15S. It assumes the
     * 60-second start that startSpeech uses.
     */
    private void updataTime(int time) {
        if (viewHolderShare != null && viewHolderShare.tvCount != null) {
            viewHolderShare.tvCount.setText((60 - time) + "S");
        }
    }

    /**
     * Resets the label and closes the sheet if it is open. The dismiss then runs stopSpeech
     * through the listener.
     */
    private void initBtn() {
        if (viewHolderShare != null && viewHolderShare.tvCount != null) {
            viewHolderShare.tvCount.setText("0S");
        }
        if (dialogBottom != null && dialogBottom.isShowing()) {
            dialogBottom.dismiss();
        }
    }

    /**
     * Builds the recording sheet with an animated GIF and a finish button, and shows it only if no
     * sheet is open. It can't be closed by touching outside. Any dismissal, whether the finish tap
     * or the end of the countdown, calls stopSpeech, which uploads the recording.
     */
    private void showSpeedyVoiceDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_speech_voice_dialog, null);
        viewHolderShare = new ViewHolderSpeedy(view);
        Glide.with(this).load(R.drawable.speed_voice).asGif()
                .listener(new RequestListener<Integer, GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Integer model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            ((GifDrawable) resource).setLoopCount(1000);
                        }
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, Integer model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(viewHolderShare.ivGifShow);
        viewHolderShare.llFinishLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Dismissing here already runs stopSpeech through the dismiss listener.
                dialogBottom.dismiss();
                isContinueDown = false;
            }
        });
        if (dialogBottom != null && dialogBottom.isShowing()) {
            return;
        }
        dialogBottom = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        dialogBottom.setContentView(view);
        dialogBottom.show();
        dialogBottom.setCanceledOnTouchOutside(false);
        dialogBottom.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                stopSpeech();
            }
        });
    }

    private BottomDialog dialogBottom;

    /**
     * Holds the views of the recording sheet, bound with ButterKnife to the inflated layout.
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
     * The sheet and the countdown start before recording begins. The AudioRecorder is fetched once
     * and reused on later calls.
     */
    public void startSpeech() {

        showSpeedyVoiceDialog();
        countDown(60);
        if (mAudioRecorder == null) {
            mAudioRecorder = AudioRecorder.getInstance(HtmlCurrencyActivity.this);
        }
        mAudioRecorder.startRecording();
    }

    /**
     * Stops recording and, when the recorder has a file path, uploads that file for recognition.
     * The recorder must first have been created by startSpeech.
     */
    public void stopSpeech() {
        isContinueDown = false;
        Logger.d("语音识别结束");
        mAudioRecorder.stopRecording();
        if (mAudioRecorder.getFilePath() != null) {
            uploadSpeech(new File(mAudioRecorder.getFilePath()));
        }
    }

    /**
     * Reads the whole file into one array sized by its length and returns it as Base64 with
     * DEFAULT flags, which add line breaks. Any exception gives null.
     */
    public static String File2StrByBase64(File file) {

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] bt = new byte[(int) file.length()];
            fis.read(bt);
            fis.close();
            String encode = Base64.encodeToString(bt, Base64.DEFAULT);
            return encode;
        } catch (Exception e) {
            return null;
        }

    }

    private LocationClient mLocationClient;
    /**
     * Location mode read by initLocation.
     */
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;

    private AudioRecorder mAudioRecorder;

    /**
     * Sends the recording as Base64 for voice analysis. Only a response whose resultCode equals
     * 10001 and whose content is not empty counts. That content is decoded, parsed, and its result
     * list joined with a comma after each item, so A and B become A,B, before it completes
     * handlerThis. Otherwise the page hears nothing.
     */
    private void uploadSpeech(File filePathGet) {
        String filePath = File2StrByBase64(filePathGet);
        // A null string means the file could not be read, so a toast replaces the upload.
        if (filePath == null) {
            showToast("语音获取失败");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("voice_base64", filePath);
        Call call = initApiWharf(ShopApi.class).aiVoiceAnalysis(JsonRequestBody.toJsonBody(map));
        requestEnqueue(call, new ApiCallback<LoginGetCodeVO>() {
            @Override
            public void onResponse(Call<LoginGetCodeVO> call, Response<LoginGetCodeVO> response) {
                if (response.isSuccessful() && TextUtils.equals("10001", response.body().getResultCode())) {
                    if (!TextUtils.isEmpty(response.body().getResultContent())) {
                        String json = ContentDecoder.decode(response.body().getResultContent());
                        HtmlCurrencySpeechResultVO htmlCurrencySpeechResultVO = new Gson().fromJson(json, HtmlCurrencySpeechResultVO.class);
                        if (htmlCurrencySpeechResultVO.getResult() != null && htmlCurrencySpeechResultVO.getResult().size() > 0) {
                            String searchPartNo = "";
                            for (int i = 0; i < htmlCurrencySpeechResultVO.getResult().size(); i++) {
                                Logger.d("百度返回----" + htmlCurrencySpeechResultVO.getResult().get(i));
                                searchPartNo = searchPartNo + htmlCurrencySpeechResultVO.getResult().get(i) + ",";
                            }
                            handlerThis.complete(searchPartNo);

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
     * Returns at once when no server address is configured. Otherwise it builds the login client,
     * asks for the license price and, when the status is 1, reloads the factory list.
     */
    private void updateDataFaclist() {
        String url = CompanyConfig.getServerUri();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ServerClients.createLoginClient();
        Call call = ApiClient.getInstance().create(AccountApi.class).getLicensePrice();
        call.enqueue(new Callback<BaseVO>() {
            @Override
            public void onResponse(Call<BaseVO> call, Response<BaseVO> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("1")) {
                        FacListLoader.loadFacList(HtmlCurrencyActivity.this, new FacListLoader.FacListCallback() {
                            @Override
                            public void onitemclick() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseVO> call, Throwable t) {

            }
        });
    }
}
