/*
 * Binds the single WebView field of the verification-code dialog's ViewHolder to its view in an
 * inflated layout, and clears it again in unbind.
 */
package com.solsaro.autopartswharf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class LoginCheckVerificationCodeDialog$ViewHolder_ViewBinding implements Unbinder {
  private LoginCheckVerificationCodeDialog.ViewHolder target;

  @UiThread
  public LoginCheckVerificationCodeDialog$ViewHolder_ViewBinding(
      LoginCheckVerificationCodeDialog.ViewHolder target, View source) {
    this.target = target;

    target.viewWeb = Utils.findRequiredViewAsType(source, R.id.view_web, "field 'viewWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCheckVerificationCodeDialog.ViewHolder target = this.target;
    // The first unbind leaves the reference null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewWeb = null;
  }
}
