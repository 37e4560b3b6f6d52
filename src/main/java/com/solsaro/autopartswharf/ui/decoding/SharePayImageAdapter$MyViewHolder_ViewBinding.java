/*
 * Connects a SharePayImageAdapter.MyViewHolder to the five part text views in one list row, and
 * later detaches them. The constructor looks up each view by id under the row view and stores it
 * in the holder's field. A lookup fails with an exception naming the field if the view is absent
 * or of another type. unbind clears the same fields and the stored holder.
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class SharePayImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SharePayImageAdapter.MyViewHolder target;

  @UiThread
  public SharePayImageAdapter$MyViewHolder_ViewBinding(SharePayImageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvPartNumber = Utils.findRequiredViewAsType(source, R.id.tv_part_number, "field 'tvPartNumber'", TextView.class);
    target.tvPartQuality = Utils.findRequiredViewAsType(source, R.id.tv_part_quality, "field 'tvPartQuality'", TextView.class);
    target.tvPartPrice = Utils.findRequiredViewAsType(source, R.id.tv_part_price, "field 'tvPartPrice'", TextView.class);
    target.tvPartNum = Utils.findRequiredViewAsType(source, R.id.tv_part_num, "field 'tvPartNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePayImageAdapter.MyViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPartName = null;
    target.tvPartNumber = null;
    target.tvPartQuality = null;
    target.tvPartPrice = null;
    target.tvPartNum = null;
  }
}
