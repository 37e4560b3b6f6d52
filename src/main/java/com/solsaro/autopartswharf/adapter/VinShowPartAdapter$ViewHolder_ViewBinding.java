/*
 * Binds the fourteen views of one VinShowPartAdapter row holder and releases them again. The
 * constructor finds each required child of the row view by id, casts it to its widget type and
 * stores it in the holder. unbind nulls all fourteen fields so the holder no longer references the
 * row. A binding must exist before the holder is used, and unbind works only once.
 */
package com.solsaro.autopartswharf.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class VinShowPartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which marks the bindings as released.
   */
  private VinShowPartAdapter.ViewHolder target;

  @UiThread
  public VinShowPartAdapter$ViewHolder_ViewBinding(VinShowPartAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // field name goes into that error message.
    target.ivPartFlag = Utils.findRequiredViewAsType(source, R.id.iv_part_flag, "field 'ivPartFlag'", ImageView.class);
    target.tvPartNum = Utils.findRequiredViewAsType(source, R.id.tv_part_num, "field 'tvPartNum'", TextView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvPartGroupName = Utils.findRequiredViewAsType(source, R.id.tv_part_group_name, "field 'tvPartGroupName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvPartSnName = Utils.findRequiredViewAsType(source, R.id.tv_part_sn_name, "field 'tvPartSnName'", TextView.class);
    target.tvPartUseName = Utils.findRequiredViewAsType(source, R.id.tv_part_use_name, "field 'tvPartUseName'", TextView.class);
    target.tvPart4sPrice = Utils.findRequiredViewAsType(source, R.id.tv_part_4s_price, "field 'tvPart4sPrice'", TextView.class);
    target.llPart = Utils.findRequiredViewAsType(source, R.id.ll_part, "field 'llPart'", LinearLayout.class);
    target.ivGotoInfo = Utils.findRequiredViewAsType(source, R.id.iv_goto_info, "field 'ivGotoInfo'", ImageView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    // ivAddBuycar, ivAddSalecar and ivRealImg are looked up and cleared exactly like the fields
    // shared with the image adapter's holder.
    target.ivAddBuycar = Utils.findRequiredViewAsType(source, R.id.iv_add_buycar, "field 'ivAddBuycar'", ImageView.class);
    target.ivAddSalecar = Utils.findRequiredViewAsType(source, R.id.iv_add_salecar, "field 'ivAddSalecar'", ImageView.class);
    target.ivRealImg = Utils.findRequiredViewAsType(source, R.id.iv_real_img, "field 'ivRealImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinShowPartAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released from this point on.
    this.target = null;

    target.ivPartFlag = null;
    target.tvPartNum = null;
    target.tvPartName = null;
    target.tvPartGroupName = null;
    target.llName = null;
    target.tvPartSnName = null;
    target.tvPartUseName = null;
    target.tvPart4sPrice = null;
    target.llPart = null;
    target.ivGotoInfo = null;
    target.rlRootView = null;
    target.ivAddBuycar = null;
    target.ivAddSalecar = null;
    target.ivRealImg = null;
  }
}
