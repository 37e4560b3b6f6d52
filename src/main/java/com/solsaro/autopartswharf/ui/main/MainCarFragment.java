/*
 * Shows the cart as a web page in a DSBridge DWebView and keeps the page in step with the native
 * login state. onCreateView binds the views and runs initUI, which registers the JS bridge, loads
 * the cart URL and installs a client. When the page finishes loading, the dialog is closed and the
 * page receives encrypted user info and the height of the native top bar. A main-frame load error
 * swaps the web view for a tappable empty image that retries the load. After the first finished
 * load, each onResume and each matching activity result pushes fresh data to the page through
 * named JavaScript handlers.
 */
package com.solsaro.autopartswharf.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaro.autopartswharf.util.LoginUtil;
import com.google.gson.Gson;
import com.tenlanes.thinktankyoung.R;

import java.util.HashMap;
import java.util.Map;

import app.common.EncryptUtil;
import app.common.StatusBarUtil;

import app.web.WebFragment;

import app.config.ServerUrls;

import app.log.Logger;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

// fragment的生命周期
// 生命周期回调方法在Fragment被创建、开始、恢复、暂停、停止，以及销毁时被调用。
// 有些回调方法是特殊的，因为系统创建了Fragment时会使用到它们，例如你完成用户界面的布局，在它的回调方法onCreate()和onCreateView()中实现你的Fragment的初始布局。
public class MainCarFragment extends WebFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.main_webview)
    DWebView mainWebview;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private String mParam1;
    private String mParam2;

    /**
     * A main-frame load error sets this and a retry tap clears it; while it is true,
     * onPageFinished leaves the empty image showing.
     */
    private boolean isError = false;
    /**
     * 初始化界面数据
     */
    private void initUI() {
        Logger.d("开始加载界面");
        dialog.show();
        // This switch is static, so it turns off web contents debugging for every WebView in the
        // app process, not only this one.
        DWebView.setWebContentsDebuggingEnabled(false);
        mainWebview.addJavascriptObject(new WebFragment.JsBridge(),null);
        final String url = ServerUrls.getBaseUrl() +"cart";
        Logger.d(url);
        mainWebview.loadUrl(ServerUrls.getBaseUrl() +"cart");
        mainWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                try{
                    // The dialog is dismissed only while the fragment is attached to an activity,
                    // and the runOnUiThread hop keeps the dismissal on the main thread.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                    Logger.d("在页面加载结束时调用");
                    Map<String, Object> map = new HashMap<>();
                    map.put("params", "");
                    // The user info is turned into JSON and then encrypted, so the page gets
                    // {"params":"","userInfo":<encrypted string>} as one JSON string argument.
                    map.put("userInfo", EncryptUtil.encrypt(new Gson().toJson(LoginUtil.getUserInfo())));
                    mainWebview.callHandler("refreshUserData", new Object[]{(new Gson().toJson(map))}, new OnReturnValue<Object>() {
                        @Override
                        public void onValue(Object retValue) {
                            Logger.d("retValue1----" + retValue);
                        }
                    });
                    int barHeight = StatusBarUtil.getStatusBarHeight(getActivity());
                    float heightTitle = getResources().getDimension(R.dimen.dp_48);
                    Logger.d("barHeight----" + barHeight);
                    Logger.d("heightTitle----" + heightTitle);
                    Map<String, Object> map2 = new HashMap<>();
                    // The top bar height is the status bar height plus the 48dp title, converted
                    // to dp for the page. For example, at density 3 a 72 px status bar plus a 144
                    // px title gives 216 px, which is sent as 72.
                    float top = barHeight + heightTitle;
                    //单位是像素
                    float topdp = top/getResources().getDisplayMetrics().density;
                    map2.put("params", (int)topdp);
                    Logger.d("mapHeight---"+map2.toString());
                    mainWebview.callHandler("refreshNavHeight", new Object[]{(new Gson().toJson(map2))}, new OnReturnValue<Integer>() {
                        @Override
                        public void onValue(Integer retValue) {
                            Logger.d("retValue----" + retValue);
                        }
                    });
                    if (!isError){
                        ivEmpty.setVisibility(View.GONE);
                        mainWebview.setVisibility(View.VISIBLE);
                    }
                    // Clearing isFrist here lets onResume start pushing refresh data. If any step
                    // above throws, the catch skips this line and onResume keeps skipping too.
                    isFrist = false;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed images, scripts and other sub-resources are ignored, so only a failed
                // page load switches to the empty view.
                if (!request.isForMainFrame()) {
                    return;
                }
                ivEmpty.setVisibility(View.VISIBLE);
                mainWebview.setVisibility(View.GONE);
                isError = true;
            }
        });
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reuses the same url and clears isError first, so the next onPageFinished
                // can show the web view again.
                dialog.show();
                isError = false;
                mainWebview.loadUrl(url);
            }
        });

    }


    /**
     * The arguments go into a Bundle so that onCreate can read them back, including after the
     * system recreates the fragment.
     */
    public static MainCarFragment newInstance(String param1, String param2) {
        MainCarFragment fragment = new MainCarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 10000 is forwarded. Its params extra goes to
        // refreshFromLastPageData as it is, without wrapping or encryption.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    String params = data.getStringExtra("params");
                    mainWebview.callHandler("refreshFromLastPageData",new Object[]{params},new OnReturnValue<String>(){
                        public void onValue(String retValue){
                            Logger.d("refreshFromLastPageData返回结果--" + retValue);
                        }
                    });
                    break;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's view is not used; this layout replaces it. Binding has to run before
        // initUI, because initUI uses mainWebview and ivEmpty.
        super.onCreateView(inflater,container,savedInstanceState);
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_main_car, container, false);
        ButterKnife.bind(this, root);

        initUI();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is skipped until the first page has finished loading, so the page is not asked to
        // refresh before it exists.
        if (!isFrist){
            Logger.d("刷新数据");
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> map2 = new HashMap<>();
            map2.put("clickTabBool",true);
            // params is nested as a JSON string, so the page gets
            // {"params":"{\"clickTabBool\":true}","userInfo":...} with the inner object escaped
            // inside the outer JSON.
            map.put("params", new Gson().toJson(map2));
            map.put("userInfo", EncryptUtil.encrypt(new Gson().toJson(LoginUtil.getUserInfo())));
            mainWebview.callHandler("refreshPageData",new Object[]{(new Gson().toJson(map))},new OnReturnValue<String>(){
            public void onValue(String retValue){
                Logger.d("refreshPageData返回结果--" + retValue);
            }
        });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This only delegates to the superclass; hiding or showing the fragment triggers no
        // refresh here.
        super.onHiddenChanged(hidden);
    }
}
