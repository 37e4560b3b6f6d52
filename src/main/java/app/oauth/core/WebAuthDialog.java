/*
 * Shows a web page in a dialog under a title bar, building the views lazily on the first show and
 * reusing them afterwards. show reads the shared AuthConfig from AuthController to style the
 * system bars, choose a custom or built-in title bar, and set WebView storage. It loads url once,
 * when the WebView is created. goBack steps back through the page history before closing, and
 * dismiss stops any load in progress while keeping the WebView for the next show.
 */
package app.oauth.core;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class WebAuthDialog extends Dialog {
    /**
     * Null until the first show; a non-null value means the window and title bar are already set
     * up.
     */
    public LinearLayout contentLayout;
    public String title;
    public String url;
    public WebView webView;


    @Override
    public void show() {
        int apiVersion = Build.VERSION.SDK_INT;
        if (contentLayout == null) {
            // Window features must be requested before content is set, which is why this call sits
            // in the first-build branch ahead of setContentView.
            requestWindowFeature(1);
            getWindow().setFeatureDrawableAlpha(0, 0);
            AuthConfig config = AuthController.getInstance(getContext()).getConfig();


            // A color of 0 leaves the status and navigation bars unstyled; any other value is
            // applied to both bars.
            if (config.statusBarColor != 0) {
                getWindow().addFlags(Integer.MIN_VALUE);
                getWindow().clearFlags(67108864);
                getWindow().setStatusBarColor(config.statusBarColor);
                getWindow().setNavigationBarColor(config.statusBarColor);
            }
            // On API 23 and up, the decor view's visibility flags are set for a light or dark
            // status bar; older versions are left as they are.
            if (apiVersion >= Build.VERSION_CODES.M) {
                if (config.isLightStatusBar()) {
                    getWindow().getDecorView().setSystemUiVisibility(8192);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
            try {
                contentLayout = new LinearLayout(getContext());
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                contentLayout.setLayoutParams(params);
                AuthConfig titleConfig = AuthController.getInstance(getContext()).getConfig();
                int titleResId = titleConfig.titleLayoutId;
                // A null or empty title falls back to the label at termIndex in
                // ServiceTerms.termLabels, so termIndex must be a valid index when no title is
                // given.
                final String tempTitle = TextUtils.isEmpty(title) ? ServiceTerms.termLabels[titleConfig.termIndex] : title;
                ViewGroup titleContainer;
                // A titleLayoutId of -1 selects the built-in title bar with its own back handler;
                // any other value is inflated as a custom layout.
                if (titleResId != -1) {
                    View layoutView = getLayoutInflater().inflate(titleResId, contentLayout, false);
                    titleContainer = TitleBarFactory.createTitleBar(getContext(), layoutView, 1118481, 0, tempTitle, null);
                    String backId = titleConfig.backButtonId;
                    if (!TextUtils.isEmpty(backId)) {
                        Context context = getContext();
                        int resId = context.getResources().getIdentifier(backId, "id", context.getPackageName());
                        // getIdentifier returns 0 for an unknown id name. The exception then jumps
                        // to the catch below, before addView runs, so the dialog shows no title
                        // bar.
                        if (resId == 0) {
                            throw new Resources.NotFoundException(backId);
                        }
                        View backView = titleContainer.findViewById(resId);
                        // If the back id exists but is not in the inflated bar, the bar gets no
                        // back action.
                        if (backView != null) {
                            backView.setOnClickListener(new CustomBackClickListener(this));
                        }
                    }
                } else {
                    titleContainer = TitleBarFactory.createTitleBar(getContext(), null, 1118481, 2236962, tempTitle, new BackClickListener(this));
                }
                contentLayout.addView(titleContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setContentView(this.contentLayout);
        }
        // Built once; on later shows the existing WebView keeps its page and url is not reloaded.
        if (webView == null) {
            AuthConfig openEvent = AuthController.getInstance(getContext()).getConfig();

            webView = new WebView(getContext());
            final WebSettings webSettings = webView.getSettings();
            // File and content URLs are blocked and passwords are not saved, while JavaScript is
            // always on and DOM storage follows the config.
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowContentAccess(false);
            webSettings.setSavePassword(false);
            webSettings.setDomStorageEnabled(openEvent.domStorageEnabled);
            webSettings.setJavaScriptEnabled(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            contentLayout.addView(webView, layoutParams);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
        super.show();
    }


    /**
     * Only stores title and url; no views are created until show.
     */
    public WebAuthDialog(Context context, int theme, String title, String url) {
        super(context, theme);
        try {
            this.title = title;
            this.url = url;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires show to have run first, since webView is null until then.
     */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The WebView is kept after dismiss, so stopping the load here ends network work while the
        // dialog is hidden.
        super.dismiss();
        if (webView != null) {
            webView.stopLoading();
        }
    }
}
