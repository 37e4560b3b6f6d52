/*
 * ButterKnife binding for MainFragment. The constructor looks up each required view in the
 * fragment's root, casts it and stores it in the fragment's field. It wires the camera icon and
 * the search field to the fragment's onViewClicked through debouncing click listeners. Those two
 * views are also kept here so unbind can detach their listeners. unbind clears every field and
 * both listeners and may run once; a second call throws IllegalStateException.
 */
package com.solsaro.autopartswharf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private MainFragment target;

  /**
   * Held only so unbind can remove the listener set on the camera icon; searchView plays the same
   * role for the search field.
   */
  private View cameraView;
  private View searchView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    cameraView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same method, so onViewClicked must tell the camera icon and
        // search field apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchEdit, "field 'searchEdit' and method 'onViewClicked'");
    target.searchEdit = Utils.castView(view, R.id.searchEdit, "field 'searchEdit'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are only stored as fields, with no listener; lookup and typed cast
    // happen in one step, and a view of the wrong type fails here with an exception naming the
    // field.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.cdInput = Utils.findRequiredViewAsType(source, R.id.cd_input, "field 'cdInput'", CardView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.ivRebate = Utils.findRequiredViewAsType(source, R.id.iv_rebate, "field 'ivRebate'", ImageView.class);
    target.tvMyBonus = Utils.findRequiredViewAsType(source, R.id.tv_my_bonus, "field 'tvMyBonus'", TextView.class);
    target.llMyBonus = Utils.findRequiredViewAsType(source, R.id.ll_my_bonus, "field 'llMyBonus'", RelativeLayout.class);
    target.llPartPublish = Utils.findRequiredViewAsType(source, R.id.ll_part_publish, "field 'llPartPublish'", LinearLayout.class);
    target.llSaleCar = Utils.findRequiredViewAsType(source, R.id.ll_sale_car, "field 'llSaleCar'", LinearLayout.class);
    target.llBuyCar = Utils.findRequiredViewAsType(source, R.id.ll_buy_car, "field 'llBuyCar'", LinearLayout.class);
    target.llInquiryBuy = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_buy, "field 'llInquiryBuy'", LinearLayout.class);
    target.llInquirySale = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_sale, "field 'llInquirySale'", LinearLayout.class);
    target.llTuiguang = Utils.findRequiredViewAsType(source, R.id.ll_tuiguang, "field 'llTuiguang'", LinearLayout.class);
    target.tvRebateCode = Utils.findRequiredViewAsType(source, R.id.tv_rebate_code, "field 'tvRebateCode'", TextView.class);
    target.tvRebateInfo = Utils.findRequiredViewAsType(source, R.id.tv_rebate_info, "field 'tvRebateInfo'", TextView.class);
    target.ivShareTop = Utils.findRequiredViewAsType(source, R.id.iv_share_top, "field 'ivShareTop'", ImageView.class);
    target.tvShareId = Utils.findRequiredViewAsType(source, R.id.tv_share_id, "field 'tvShareId'", TextView.class);
    target.ivShareCodeImg = Utils.findRequiredViewAsType(source, R.id.iv_share_code_img, "field 'ivShareCodeImg'", ImageView.class);
    target.tvUserQq = Utils.findRequiredViewAsType(source, R.id.tv_user_qq, "field 'tvUserQq'", TextView.class);
    target.llShareLayout = Utils.findRequiredViewAsType(source, R.id.ll_share_layout, "field 'llShareLayout'", LinearLayout.class);
    target.svShareLayout = Utils.findRequiredViewAsType(source, R.id.sv_share_layout, "field 'svShareLayout'", ScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    // Bound as a plain View, so no cast is checked.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer references the fragment.
    this.target = null;

    target.ivCamera = null;
    target.searchEdit = null;
    target.ivSearch = null;
    target.cdInput = null;
    target.tvUserPhone = null;
    target.ivRebate = null;
    target.tvMyBonus = null;
    target.llMyBonus = null;
    target.llPartPublish = null;
    target.llSaleCar = null;
    target.llBuyCar = null;
    target.llInquiryBuy = null;
    target.llInquirySale = null;
    target.llTuiguang = null;
    target.tvRebateCode = null;
    target.tvRebateInfo = null;
    target.ivShareTop = null;
    target.tvShareId = null;
    target.ivShareCodeImg = null;
    target.tvUserQq = null;
    target.llShareLayout = null;
    target.svShareLayout = null;
    target.banner = null;
    target.rlBanner = null;
    target.statusBarView = null;

    // The listeners capture the fragment, so they are removed as well; otherwise views outliving
    // the binding would keep the fragment reachable.
    cameraView.setOnClickListener(null);
    cameraView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
