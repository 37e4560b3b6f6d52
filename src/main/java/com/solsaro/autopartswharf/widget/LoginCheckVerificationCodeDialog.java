/*
 * Shows a dialog whose whole content is a WebView loading a local HTML page for entering a
 * verification code. init configures the WebView, registers a JavaScript bridge, and passes the
 * screen width in dp to the page as a query parameter before setting the content view. After that,
 * the page drives the dialog through the bridge. Its confirm action reports true to the caller's
 * DialogCallBack and dismisses, while its close action only dismisses.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tenlanes.thinktankyoung.R;

/**
 * 修改、确认手机号输入验证码弹窗
 */
public class LoginCheckVerificationCodeDialog extends Dialog {
    private Context mContext;
    private ViewHolder viewHolder;
    /**
     * Read by the bridge when the page confirms; it is set in init before the page is loaded.
     */
    private DialogCallBack dialogCallBack;


    public LoginCheckVerificationCodeDialog(Context context, DialogCallBack dialogCallBack) {
        super(context, R.style.BlackLoadingDialogStyle);
        init(context, dialogCallBack);
    }

    private void init(Context context, DialogCallBack dialogCallBack) {
        this.mContext = context;
        this.dialogCallBack = dialogCallBack;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_login_check_verification_code_dialog, null);
        viewHolder = new ViewHolder(view);

        viewHolder.viewWeb.getSettings().setUseWideViewPort(true);
        viewHolder.viewWeb.getSettings().setLoadWithOverviewMode(true);
        viewHolder.viewWeb.getSettings().setJavaScriptEnabled(true);
        viewHolder.viewWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        viewHolder.viewWeb.requestFocus();
        // Exposes MyJavaScriptInterface to page scripts under the name JavaScriptInterface; only
        // its methods marked @JavascriptInterface can be called from the page.
        viewHolder.viewWeb.addJavascriptInterface(new MyJavaScriptInterface(context), "JavaScriptInterface");
        viewHolder.viewWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });


        // 页面宽度以 dp 传给 html
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The pixel width is divided by density and truncated to get dp. For example, 1080 pixels
        // at density 2.75 gives 392.7, so the URL carries width=392.
        int width = wm.getDefaultDisplay().getWidth();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int realWidth = (int) (width / dm.density);
        String url = "file:///android_asset/template/verificationCode.html?width=" + realWidth;
        viewHolder.viewWeb.loadUrl(url);
        // An alpha of 1 out of 255 leaves the WebView background almost fully transparent.
        viewHolder.viewWeb.setBackgroundColor(Color.argb(1, 255, 255, 255));

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setStatusColors();
        setContentView(view);
    }

    static class ViewHolder {
        @BindView(R.id.view_web)
        WebView viewWeb;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * JS调Android方法
     * 被JS调用的方法必须加入@JavascriptInterface注解
     */
    private class MyJavaScriptInterface {
        private Context mContext;

        public MyJavaScriptInterface(Context context) {
            this.mContext = context;
        }

        /**
         * 确定按钮点击事件
         */
        @JavascriptInterface
        public void actionClick() {
            // The callback only ever receives true; closing through closeClick sends no callback
            // at all.
            dialogCallBack.onitemclick(true);
            dismiss();
        }

        @JavascriptInterface
        public void closeClick() {
            dismiss();
        }
    }


    public interface DialogCallBack {
        void onitemclick(boolean data);
    }

    private void setStatusColors() {
        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void show() {
        super.show();

    }

}
