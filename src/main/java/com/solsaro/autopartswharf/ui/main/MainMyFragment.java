/*
 * Hosts a DWebView page at the server's user path and keeps it supplied with the logged-in user's
 * data over DSBridge. onCreateView binds the views and calls initUI, which registers a JsBridge
 * object, loads the page and installs a WebViewClient. When a page finishes loading, the client
 * sends encrypted user info to the page's refreshUserData handler and dismisses the dialog.
 * isError is shared by the client and the retry tap and decides whether the webview or the empty
 * image is visible.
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
import app.log.Logger;
import app.config.ServerUrls;
import app.web.WebFragment;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MainMyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MainMyFragment extends WebFragment{

    /**
     * Cleared by initUI, so onResume talks to the page only after mainWebview has been bound and
     * loaded.
     */
    boolean isFrist = true;
    /**
     * Set by a main-frame load error and cleared by the retry tap, so that onPageFinished does not
     * re-show the webview over the empty image after a failed load.
     */
    private boolean isError = false;

    @BindView(R.id.main_webview)
    DWebView mainWebview;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public MainMyFragment() {
    }

    private void initUI() {
        this.isFrist = false;
        Logger.debug("开始加载界面");

        this.dialog.show();
        DWebView.setWebContentsDebuggingEnabled(false);
        mainWebview.addJavascriptObject(new JsBridge(), null);
        // The retry listener captures this same url.
        String url = ServerUrls.getBaseUrl() + "user";
        Logger.debug(url);
        mainWebview.loadUrl(url);

        mainWebview.setWebViewClient(new WebViewClient()  {

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    Logger.debug("在页面加载结束时调用");
                    // The page receives one JSON string whose params entry is empty and whose
                    // userInfo entry is the user info serialized by Gson and then passed through
                    // EncryptUtil.encrypt.
                    Map<String, String> map = new HashMap<>();
                    map.put("params", "");
                    map.put("userInfo", EncryptUtil.encrypt(new Gson().toJson(LoginUtil.getUserInfo())));
                    mainWebview.callHandler("refreshUserData", new
                            Object[]{new Gson().toJson(map)}, new OnReturnValue<Object>() {
                        @Override
                        public void onValue(Object retValue) {
                        }
                    });

                    // Dismissal is posted to the UI thread and skipped when the fragment is no
                    // longer attached to an activity.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(dialog!=null){
                                    dialog.dismiss();
                                }
                            }
                        });
                    }

                    if(!isError){
                        ivEmpty.setVisibility(View.GONE);
                        mainWebview.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for subresources are ignored; only a failed main page swaps in the empty
                // image.
                if (!request.isForMainFrame()) {
                    return;
                }
                ivEmpty.setVisibility(View.VISIBLE);
                mainWebview.setVisibility(View.GONE);
                isError = true;
                Logger.debug("页面报错"+error.getDescription());
            }
        });

        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry resets isError first, so the next onPageFinished can show the webview
                // again if the reload succeeds.
                dialog.show();
                isError = false;
                mainWebview.loadUrl(url);
            }
        });
    }

    /**
     * Stores both strings in the argument bundle, and onCreate reads them back into mParam1 and
     * mParam2.
     */
    public static MainMyFragment newInstance(String param1, String param2) {
        MainMyFragment fragment = new MainMyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 10000 is handled; its params extra goes unchanged to
        // the page, and the page's reply is logged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    String params = data.getStringExtra("params");
                    mainWebview.callHandler("refreshFromLastPageData", new
                            Object[]{params}, new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {
                            Logger.debug("refreshFromLastPageData返回结果--" + retValue);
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
        // The view returned by WebFragment is not used; the fields come from fragment_main_my, and
        // initUI needs them bound first.
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_my, container, false);
        ButterKnife.bind(this, view);

        initUI();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume after initUI sends refreshPageData the same payload that onPageFinished
        // builds.
        if (!isFrist) {
            Logger.debug("refreshPageData");
            Map<String, String> map = new HashMap<>();
            map.put("params", "");
            map.put("userInfo", EncryptUtil.encrypt(new Gson().toJson(LoginUtil.getUserInfo())));
            mainWebview.callHandler("refreshPageData", new
                    Object[]{new Gson().toJson(map)}, new OnReturnValue<String>() {
                @Override
                public void onValue(String retValue) {
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
