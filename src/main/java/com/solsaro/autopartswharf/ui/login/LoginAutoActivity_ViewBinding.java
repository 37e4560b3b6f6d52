/*
 * Connects a login screen's view fields to the widgets in its layout, and later releases them. A
 * constructor looks up each widget by resource id under a root view and stores it directly into
 * the matching field of the LoginAutoActivity instance, so those fields must be reachable from
 * this package. unbind reverses this by nulling the same 31 fields and dropping its reference to
 * the activity. Binding must come first. unbind may run only once, because a second call throws.
 */
package com.solsaro.autopartswharf.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class LoginAutoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and nulled in unbind, which
   * uses that null to detect a repeated call.
   */
  private LoginAutoActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the window can be found. The
   * activity's content view must already be set, or the required lookups fail.
   */
  @UiThread
  public LoginAutoActivity_ViewBinding(LoginAutoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches source for each id and assigns the result to the target's field. A missing id, or a
   * view of a different class, makes the lookup throw with the field name in the message, so a
   * layout mismatch fails at bind time rather than later.
   */
  @UiThread
  public LoginAutoActivity_ViewBinding(LoginAutoActivity target, View source) {
    this.target = target;

    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnLoginByOther = Utils.findRequiredViewAsType(source, R.id.btn_login_by_other, "field 'btnLoginByOther'", Button.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    target.tvLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    target.ivLoginWeixin = Utils.findRequiredViewAsType(source, R.id.iv_login_weixin, "field 'ivLoginWeixin'", ImageView.class);
    target.llOnekey = Utils.findRequiredViewAsType(source, R.id.ll_onekey, "field 'llOnekey'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.ivClosePhoneCode = Utils.findRequiredViewAsType(source, R.id.iv_close_phone_code, "field 'ivClosePhoneCode'", ImageView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvGotoOnekeyLogin = Utils.findRequiredViewAsType(source, R.id.tv_goto_onekey_login, "field 'tvGotoOnekeyLogin'", TextView.class);
    target.btnLoginCode = Utils.findRequiredViewAsType(source, R.id.btn_login_code, "field 'btnLoginCode'", Button.class);
    target.cbAgreementCode = Utils.findRequiredViewAsType(source, R.id.cb_agreement_code, "field 'cbAgreementCode'", CheckBox.class);
    target.tvLoginAgreementCode = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement_code, "field 'tvLoginAgreementCode'", TextView.class);
    target.llPhoneCode = Utils.findRequiredViewAsType(source, R.id.ll_phone_code, "field 'llPhoneCode'", LinearLayout.class);
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    // statusBarView is looked up without a type check, so the layout may use any View class for
    // it.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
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
  }

  /**
   * Clears the binding in place. Afterwards the activity's view fields are null and must not be
   * used until a new binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginAutoActivity target = this.target;
    // A cleared binding has no target, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are reset, so this binding no longer keeps the activity reachable.
    this.target = null;

    // Each field assigned in the constructor is reset in the same order, releasing the references
    // to the window's views.
    target.tvPhoneNum = null;
    target.btnLogin = null;
    target.btnLoginByOther = null;
    target.cbAgreement = null;
    target.tvLoginAgreement = null;
    target.ivLoginWeixin = null;
    target.llOnekey = null;
    target.etPhone = null;
    target.ivClose = null;
    target.etPhoneCode = null;
    target.ivClosePhoneCode = null;
    target.tvGetCode = null;
    target.tvGotoOnekeyLogin = null;
    target.btnLoginCode = null;
    target.cbAgreementCode = null;
    target.tvLoginAgreementCode = null;
    target.llPhoneCode = null;
    target.ivLoginLogo = null;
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
  }
}
