/*
 * Finds each view of the quote detail screen by its resource id and assigns it to the matching
 * field of HtmlQuoteDetailActivity, then clears those fields again in unbind. The one-argument
 * constructor searches the activity's window decor view; the two-argument one searches any given
 * root view. Binding happens once, in the constructor, and unbind may run at most once, because it
 * nulls the stored target and a second call finds it null.
 */
package com.solsaro.autopartswharf.ui.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

import wendu.dsbridge.DWebView;

public class HtmlQuoteDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    private HtmlQuoteDetailActivity target;

    @UiThread
    public HtmlQuoteDetailActivity_ViewBinding(HtmlQuoteDetailActivity target) {
        // The decor view is the root of the whole window, so every id in the inflated layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HtmlQuoteDetailActivity_ViewBinding(HtmlQuoteDetailActivity target, View source) {
        this.target = target;

        // Each lookup is "required": ButterKnife throws if the id is absent, and the AsType
        // variant also throws if the view is not of the given class, naming the field from the
        // description string in the message.
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.viewCustom = Utils.findRequiredView(source, R.id.view_custom, "field 'viewCustom'");
        target.viewOrder = Utils.findRequiredView(source, R.id.view_order, "field 'viewOrder'");
        target.llCustomOrder = Utils.findRequiredViewAsType(source, R.id.ll_custom_order, "field 'llCustomOrder'", LinearLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
        target.mainWebview = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'mainWebview'", DWebView.class);
        target.mainWebviewOrder = Utils.findRequiredViewAsType(source, R.id.main_webview_order, "field 'mainWebviewOrder'", DWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HtmlQuoteDetailActivity target = this.target;
        // The target is copied to a local first so the field can be nulled before the views are
        // cleared, making any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views after unbinding.
        target.statusBarView = null;
        target.backBtn = null;
        target.btnText = null;
        target.llRightBtn = null;
        target.viewCustom = null;
        target.viewOrder = null;
        target.llCustomOrder = null;
        target.titleLayout = null;
        target.mainWebview = null;
        target.mainWebviewOrder = null;
    }
}
