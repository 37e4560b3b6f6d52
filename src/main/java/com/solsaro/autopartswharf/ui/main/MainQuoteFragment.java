/*
 * Shows the quote order list as a web page in a DWebView and keeps that page in step with the
 * native side through named JavaScript handlers. initUI registers the bridge object, loads the
 * page under the server base url, and installs a WebViewClient. That client sends the encrypted
 * user info when a page finishes, and on a main-frame error swaps the web view for an empty-state
 * image that reloads on tap. isFrist, cleared after the first finished load, gates the refresh
 * that onResume sends, and onActivityResult forwards params returned from another screen to the
 * page.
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

import app.config.ServerUrls;

import app.web.WebFragment;

import app.log.Logger;

import app.common.EncryptUtil;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class MainQuoteFragment extends WebFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.main_webview)
    DWebView mainWebview;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private String url;
    private boolean isError = false;

    private void initUI(){
        Logger.debug("开始加载界面");
        DWebView.setWebContentsDebuggingEnabled(false);
        // Registers JsBridge under the default (null) namespace so the page's JavaScript can call
        // its methods.
        mainWebview.addJavascriptObject(new JsBridge(),null);
        // Kept in a field so the empty-state retry reloads the same page.
        url = ServerUrls.getBaseUrl()+"cart/quoteorderlist";
        Logger.debug(url);
        dialog.show();
        mainWebview.loadUrl(url);
        mainWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                try{
                    // Clearing isFrist here lets onResume start sending refreshPageData once a
                    // page has finished loading.
                    isFrist = false;
                    Logger.debug("在页面加载结束时调用");
                    Map<String,Object> newMap = new HashMap<>();
                    newMap.put("params","");
                    // userInfo is the Gson JSON of LoginUtil's user info passed through
                    // EncryptUtil.encrypt; params is empty on this call.
                    newMap.put("userInfo",EncryptUtil.encrypt(new Gson().toJson(LoginUtil.getUserInfo())));
                    mainWebview.callHandler("refreshUserData", new Object[]{new Gson().toJson(newMap)}, new OnReturnValue<Object>() {
                        @Override
                        public void onValue(Object o) {

                        }
                    });
                    if (getActivity()!=null) {
                        // Dismissed through runOnUiThread, and skipped when the fragment is no
                        // longer attached to an activity.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                    // isError, set by a main-frame error, keeps the empty image showing even
                    // though onPageFinished still fires.
                    if (!isError) {
                        ivEmpty.setVisibility(View.GONE);
                        mainWebview.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from images, scripts or other sub-resources are ignored; only a failed
                // main page switches to the empty state.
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
                dialog.show();
                // Resets the error flag before reloading so a successful retry shows the web view
                // again.
                isError = false;
                mainWebview.loadUrl(url);
            }
        });
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MainQuoteFragment.
     */
    public static MainQuoteFragment newInstance(String param1, String param2) {
        MainQuoteFragment fragment = new MainQuoteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 10000 is forwarded; the params extra goes unchanged
        // to the page's refreshFromLastPageData handler.
        if (resultCode==Activity.RESULT_OK && requestCode==10000){
            String params = data.getStringExtra("params");
            mainWebview.callHandler("refreshFromLastPageData", new Object[]{params}, new OnReturnValue<String>() {
                @Override
                public void onValue(String s) {
                    Logger.debug("refreshFromLastPageData返回结果--"+s);
                }
            });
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main_quote, container, false);
        ButterKnife.bind(this,view);

        /**
         * 初始化界面
         */
        initUI();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while isFrist is still true, that is, before onPageFinished has run.
        if (!isFrist){
            Logger.debug("刷新数据");
            Map<String,Object> newMap1 = new HashMap<>();
            Map<String,Object> newMap = new HashMap<>();
            newMap1.put("clickTabBool",true);
            // params is itself a JSON string, so the page receives a double-encoded value such as
            // {"params":"{\"clickTabBool\":true}","userInfo":"..."}.
            newMap.put("params",new Gson().toJson(newMap1));
            newMap.put("userInfo",EncryptUtil.encrypt(new Gson().toJson(LoginUtil.getUserInfo())));
            Logger.debug(new Gson().toJson(newMap));
            mainWebview.callHandler("refreshPageData", new Object[]{new Gson().toJson(newMap)}, new OnReturnValue<String>() {
                @Override
                public void onValue(String s) {
                    Logger.debug("refreshPageData返回结果--"+s);
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }
}
