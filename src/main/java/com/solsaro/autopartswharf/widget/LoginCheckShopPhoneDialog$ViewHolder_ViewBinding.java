/*
 * Connects the eight view fields of the shop-phone dialog's ViewHolder to views inside an inflated
 * layout, and later detaches them. The constructor looks up and casts each view by resource id.
 * unbind drops the holder reference, nulls the same eight fields, and may run only once.
 */
package com.solsaro.autopartswharf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class LoginCheckShopPhoneDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null value afterwards marks the
   * binding as cleared.
   */
  private LoginCheckShopPhoneDialog.ViewHolder target;

  @UiThread
  public LoginCheckShopPhoneDialog$ViewHolder_ViewBinding(LoginCheckShopPhoneDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent under source or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.tvBindShop = Utils.findRequiredViewAsType(source, R.id.tv_bind_shop, "field 'tvBindShop'", TextView.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.ivClosePhoneCode = Utils.findRequiredViewAsType(source, R.id.iv_close_phone_code, "field 'ivClosePhoneCode'", ImageView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvConfire = Utils.findRequiredViewAsType(source, R.id.tv_confire, "field 'tvConfire'", TextView.class);
    target.tvIntoNewShop = Utils.findRequiredViewAsType(source, R.id.tv_into_new_shop, "field 'tvIntoNewShop'", TextView.class);
    target.tvIntoOtherShop = Utils.findRequiredViewAsType(source, R.id.tv_into_other_shop, "field 'tvIntoOtherShop'", TextView.class);
    target.tvAdminPhone = Utils.findRequiredViewAsType(source, R.id.tv_admin_phone, "field 'tvAdminPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCheckShopPhoneDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any repeat call fails at the check above.
    this.target = null;

    target.tvBindShop = null;
    target.etPhoneCode = null;
    target.ivClosePhoneCode = null;
    target.tvGetCode = null;
    target.tvConfire = null;
    target.tvIntoNewShop = null;
    target.tvIntoOtherShop = null;
    target.tvAdminPhone = null;
  }
}
