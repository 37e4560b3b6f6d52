package com.solsaro.autopartswharf.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.b_2;

import com.tenlanes.thinktankyoung.R;

public class VinShowPartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VinShowPartAdapter.ViewHolder target;

  @UiThread
  public VinShowPartAdapter$ViewHolder_ViewBinding(VinShowPartAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPartFlag = b_2.c(source, R.id.iv_part_flag, "field 'ivPartFlag'", ImageView.class);
    target.tvPartNum = b_2.c(source, R.id.tv_part_num, "field 'tvPartNum'", TextView.class);
    target.tvPartName = b_2.c(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvPartGroupName = b_2.c(source, R.id.tv_part_group_name, "field 'tvPartGroupName'", TextView.class);
    target.llName = b_2.c(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvPartSnName = b_2.c(source, R.id.tv_part_sn_name, "field 'tvPartSnName'", TextView.class);
    target.tvPartUseName = b_2.c(source, R.id.tv_part_use_name, "field 'tvPartUseName'", TextView.class);
    target.tvPart4sPrice = b_2.c(source, R.id.tv_part_4s_price, "field 'tvPart4sPrice'", TextView.class);
    target.llPart = b_2.c(source, R.id.ll_part, "field 'llPart'", LinearLayout.class);
    target.ivGotoInfo = b_2.c(source, R.id.iv_goto_info, "field 'ivGotoInfo'", ImageView.class);
    target.rlRootView = b_2.c(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    // Every field here must have a matching @BindView in the holder, and the ids must exist in
    // item_vin_show_part.
    target.ivAddBuycar = b_2.c(source, R.id.iv_add_buycar, "field 'ivAddBuycar'", ImageView.class);
    target.ivAddSalecar = b_2.c(source, R.id.iv_add_salecar, "field 'ivAddSalecar'", ImageView.class);
    target.ivRealImg = b_2.c(source, R.id.iv_real_img, "field 'ivRealImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinShowPartAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each reference is nulled so the holder stops keeping the row's views.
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
