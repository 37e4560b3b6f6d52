/*
 * Binds the large ImageView and the root LinearLayout of ShowBigImageDialog.ViewHolder from an
 * inflated view, and clears both on unbind.
 */
package com.solsaro.autopartswharf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class ShowBigImageDialog$ViewHolder_ViewBinding implements Unbinder {
  private ShowBigImageDialog.ViewHolder target;

  @UiThread
  public ShowBigImageDialog$ViewHolder_ViewBinding(ShowBigImageDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view has another type.
    target.ivBigImage = Utils.findRequiredViewAsType(source, R.id.iv_big_image, "field 'ivBigImage'", ImageView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowBigImageDialog.ViewHolder target = this.target;
    // Unbind may run once only, and a repeat call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigImage = null;
    target.llRootView = null;
  }
}
