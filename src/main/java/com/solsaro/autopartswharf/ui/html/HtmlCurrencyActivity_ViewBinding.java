/*
 * Connects an HtmlCurrencyActivity to its title bar controls, web view, empty image and button
 * count labels, and releases them again. The one-argument constructor searches the activity
 * window's decor view, so setContentView must already have run; the two-argument form searches any
 * given root. Each lookup fails with an exception naming the field if the view is absent or of
 * another type. unbind nulls the stored activity and every bound field, and works only once.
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

public class HtmlCurrencyActivity_ViewBinding implements Unbinder {
  private HtmlCurrencyActivity target;

  @UiThread
  public HtmlCurrencyActivity_ViewBinding(HtmlCurrencyActivity target) {
    // The decor view is the window's top view, so every view of the content layout, title bar
    // included, can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlCurrencyActivity_ViewBinding(HtmlCurrencyActivity target, View source) {
    this.target = target;

    // statusBarView is taken as a plain View with no type check, unlike the fields below.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    // mainWebview must be a dsbridge DWebView, or the lookup fails.
    target.mainWebview = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'mainWebview'", DWebView.class);
    target.btnText1 = Utils.findRequiredViewAsType(source, R.id.btnText1, "field 'btnText1'", TextView.class);
    target.btnText2 = Utils.findRequiredViewAsType(source, R.id.btnText2, "field 'btnText2'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvBtnCount = Utils.findRequiredViewAsType(source, R.id.tv_btn_count, "field 'tvBtnCount'", TextView.class);
    target.tvBtnCount1 = Utils.findRequiredViewAsType(source, R.id.tv_btn_count_1, "field 'tvBtnCount1'", TextView.class);
    target.tvBtnCount2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_count_2, "field 'tvBtnCount2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlCurrencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any further unbind call hit the null check above.
    this.target = null;

    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.shdzAdd = null;
    target.llRightBtn = null;
    target.titleNameText = null;
    target.titleNameVtText = null;
    target.titleLayout = null;
    target.mainWebview = null;
    target.btnText1 = null;
    target.btnText2 = null;
    target.ivEmpty = null;
    target.tvBtnCount = null;
    target.tvBtnCount1 = null;
    target.tvBtnCount2 = null;
  }
}
