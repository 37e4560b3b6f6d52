/*
 * Wires the three views of one MainCarBeanShowAdapter row into its view holder, and clears them
 * again on unbind. The constructor looks up each view by id in the row view. unbind drops the
 * holder reference first, so a second unbind throws.
 */
package com.solsaro.autopartswharf.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class MainCarBeanShowAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MainCarBeanShowAdapter.MyViewHolder target;

  @UiThread
  public MainCarBeanShowAdapter$MyViewHolder_ViewBinding(MainCarBeanShowAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", ImageView.class);
    target.tvShowContent = Utils.findRequiredViewAsType(source, R.id.tv_show_content, "field 'tvShowContent'", TextView.class);
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCarBeanShowAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftImg = null;
    target.tvShowContent = null;
    target.tvRightBtn = null;
  }
}
