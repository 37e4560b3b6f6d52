/*
 * Binds the ImageView with id iv_img_show from an inflated view into
 * MainShowGuideDialog.ViewHolder, and unbind later clears that field again.
 */
package com.solsaro.autopartswharf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class MainShowGuideDialog$ViewHolder_ViewBinding implements Unbinder {
  private MainShowGuideDialog.ViewHolder target;

  @UiThread
  public MainShowGuideDialog$ViewHolder_ViewBinding(MainShowGuideDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife throws here if the view is missing or is not an ImageView, so the dialog layout
    // must contain it.
    target.ivImgShow = Utils.findRequiredViewAsType(source, R.id.iv_img_show, "field 'ivImgShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainShowGuideDialog.ViewHolder target = this.target;
    // Unbind works only once, because the next line nulls target and a second call lands on this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImgShow = null;
  }
}
