/*
 * Shows a web page in a WebView, taking the URL and optional header title from the starting
 * intent's "url" and "title" extras. onCreate inflates activity_html, binds the views with
 * ButterKnife, wires the back button, then configures and loads the view. When no title is passed,
 * the page's own title fills the header. Links followed in the page load in the same WebView.
 */
package com.solsaro.autopartswharf.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tenlanes.thinktankyoung.R;

public class HtmlActivity extends BaseActivity {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.btnText)
    TextView btnText;
    @BindView(R.id.shdz_add)
    ImageView shdzAdd;
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.titleNameText)
    TextView titleNameText;
    @BindView(R.id.titleNameVtText)
    TextView titleNameVtText;
    @BindView(R.id.titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Read from the intent, and null if the "url" extra is absent.
     */
    private String url;

    private void initUI() {
        String title = getIntent().getStringExtra("title");
        titleNameText.setText(title);
        this.url = getIntent().getStringExtra("url");
        WebSettings webSettings = webView.getSettings();


        //设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //适应内容大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);//开启JS支持
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);//关键点
        webSettings.setDomStorageEnabled(true);//设置适应Html5 //重点是这个设置
        // Lets an https page load http subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The Chrome client is installed only when no title was given, so a supplied title is
        // never overwritten by the page's.
        if (TextUtils.isEmpty(title)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (title != null) {
                        titleNameText.setText(title);
                    }
                }
            });
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        // Binding must follow setContentView and come before initUI, which reads the bound fields.
        ButterKnife.bind(this);
        initBackBtn();
        initUI();
    }
}
