/*
 * Binds fifteen view fields of MainThintankActivity, including a DWebView and three pairs of
 * button text and count labels, and sets all of them to null on unbind. The one-argument
 * constructor searches the activity's window decor view, so it works only after the content view
 * is set. Every lookup is required: a missing id or a mismatched type throws an exception that
 * names the field, rather than leaving the field null.
 */
package com.solsaro.autopartswharf.ui.main;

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

public class MainThintankActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind refuses to run when it is null.
   */
  private MainThintankActivity target;

  @UiThread
  public MainThintankActivity_ViewBinding(MainThintankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainThintankActivity_ViewBinding(MainThintankActivity target, View source) {
    this.target = target;

    // Only statusBarView is looked up without a type, so the activity can declare it as a plain
    // View.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
    // Button texts and count labels come in three pairs, matched by suffix: none, 1 and 2.
    target.tvBtnCount = Utils.findRequiredViewAsType(source, R.id.tv_btn_count, "field 'tvBtnCount'", TextView.class);
    target.btnText1 = Utils.findRequiredViewAsType(source, R.id.btnText1, "field 'btnText1'", TextView.class);
    target.tvBtnCount1 = Utils.findRequiredViewAsType(source, R.id.tv_btn_count_1, "field 'tvBtnCount1'", TextView.class);
    target.btnText2 = Utils.findRequiredViewAsType(source, R.id.btnText2, "field 'btnText2'", TextView.class);
    target.tvBtnCount2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_count_2, "field 'tvBtnCount2'", TextView.class);
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    // The web view is cast to DWebView from the dsbridge library, so the layout must declare that
    // class.
    target.mainWebview = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'mainWebview'", DWebView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainThintankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the null check.
    this.target = null;

    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.tvBtnCount = null;
    target.btnText1 = null;
    target.tvBtnCount1 = null;
    target.btnText2 = null;
    target.tvBtnCount2 = null;
    target.shdzAdd = null;
    target.llRightBtn = null;
    target.titleNameText = null;
    target.titleNameVtText = null;
    target.titleLayout = null;
    target.mainWebview = null;
    target.ivEmpty = null;
  }
}
