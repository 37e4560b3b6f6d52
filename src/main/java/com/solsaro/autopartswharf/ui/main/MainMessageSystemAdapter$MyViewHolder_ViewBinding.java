/*
 * Fills and clears the view fields of MainMessageSystemAdapter.MyViewHolder: the constructor finds
 * the four row views under the given item view and assigns them, and unbind nulls them, throwing
 * if it is called a second time.
 */
package com.solsaro.autopartswharf.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class MainMessageSystemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MainMessageSystemAdapter.MyViewHolder target;

  @UiThread
  public MainMessageSystemAdapter$MyViewHolder_ViewBinding(MainMessageSystemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the inflated row, so a row layout missing one of
    // these views fails when the holder is created, not when data is bound.
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMessageSystemAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLeft = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
