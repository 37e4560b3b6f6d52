/*
 * Binds the title, content, cancel and confirm TextViews of the agreement dialog's ViewHolder to
 * views found by id in an inflated layout. unbind nulls them again and may be called only once.
 */
package com.solsaro.autopartswharf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class LoginOnekeyShowAgreementDialog$ViewHolder_ViewBinding implements Unbinder {
  private LoginOnekeyShowAgreementDialog.ViewHolder target;

  @UiThread
  public LoginOnekeyShowAgreementDialog$ViewHolder_ViewBinding(LoginOnekeyShowAgreementDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each call throws if the id is missing under source or the view is not a TextView, and the
    // quoted field name appears in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfire = Utils.findRequiredViewAsType(source, R.id.tv_confire, "field 'tvConfire'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOnekeyShowAgreementDialog.ViewHolder target = this.target;
    // Guards against a second unbind, since the first one nulls the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvConfire = null;
  }
}
