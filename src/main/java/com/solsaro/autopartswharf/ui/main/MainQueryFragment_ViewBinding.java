/*
 * Implements ButterKnife's Unbinder for MainQueryFragment: the constructor looks up each view by
 * id in the inflated layout and stores it in the matching fragment field, and unbind later clears
 * those fields. Construction must happen before any fragment code reads a bound field, and unbind
 * may run only once per binding.
 */
package com.solsaro.autopartswharf.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class MainQueryFragment_ViewBinding implements Unbinder {
  private MainQueryFragment target;

  @UiThread
  public MainQueryFragment_ViewBinding(MainQueryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted field name is used in that error message, so the layout and the field types must
    // stay in step.
    target.llInputSvn = Utils.findRequiredViewAsType(source, R.id.ll_input_svn, "field 'llInputSvn'", LinearLayout.class);
    target.ivSearchSpec = Utils.findRequiredViewAsType(source, R.id.iv_search_spec, "field 'ivSearchSpec'", ImageView.class);
    target.ivSearchPart = Utils.findRequiredViewAsType(source, R.id.iv_search_part, "field 'ivSearchPart'", ImageView.class);
    target.btnHtmlAddress = Utils.findRequiredViewAsType(source, R.id.btn_html_address, "field 'btnHtmlAddress'", Button.class);
    target.ivSearchImg = Utils.findRequiredViewAsType(source, R.id.iv_search_img, "field 'ivSearchImg'", ImageView.class);
    target.ivCloseTip = Utils.findRequiredViewAsType(source, R.id.iv_close_tip, "field 'ivCloseTip'", ImageView.class);
    target.tvShowBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_show_bean_num, "field 'tvShowBeanNum'", TextView.class);
    target.tvReceiveBean = Utils.findRequiredViewAsType(source, R.id.tv_receive_bean, "field 'tvReceiveBean'", TextView.class);
    target.llTipBean = Utils.findRequiredViewAsType(source, R.id.ll_tip_bean, "field 'llTipBean'", LinearLayout.class);
    target.llSearchOe = Utils.findRequiredViewAsType(source, R.id.ll_search_oe, "field 'llSearchOe'", LinearLayout.class);
    target.llSearchAuth = Utils.findRequiredViewAsType(source, R.id.ll_search_auth, "field 'llSearchAuth'", LinearLayout.class);
    target.llEpcSearch = Utils.findRequiredViewAsType(source, R.id.ll_epc_search, "field 'llEpcSearch'", LinearLayout.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call finds null and throws
    // instead of clearing twice.
    MainQueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views from this layout.
    target.llInputSvn = null;
    target.ivSearchSpec = null;
    target.ivSearchPart = null;
    target.btnHtmlAddress = null;
    target.ivSearchImg = null;
    target.ivCloseTip = null;
    target.tvShowBeanNum = null;
    target.tvReceiveBean = null;
    target.llTipBean = null;
    target.llSearchOe = null;
    target.llSearchAuth = null;
    target.llEpcSearch = null;
    target.ivCompanyLogo = null;
  }
}
