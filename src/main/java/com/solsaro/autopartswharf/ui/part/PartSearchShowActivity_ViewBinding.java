/*
 * Connects the views of a part display screen to activity fields and forwards taps on two switch
 * images to the activity's onViewClicked. Construction finds each view by id under a root and
 * casts it to the expected type. For the two clickable images it also keeps the view in this
 * binder and attaches a debouncing listener. unbind nulls the activity's fields, then detaches
 * those listeners through the views the binder kept, since the activity fields are already null by
 * then.
 */
package com.solsaro.autopartswharf.ui.part;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tenlanes.thinktankyoung.R;

public class PartSearchShowActivity_ViewBinding implements Unbinder {
  private PartSearchShowActivity target;

  /**
   * Held apart from the activity's fields so the listener can still be removed after those fields
   * are cleared.
   */
  private View ivSwitchLeftView;
  private View ivSwitchRightView;

  /**
   * Uses the whole window hierarchy as the search root, which needs the content view in place
   * first.
   */
  @UiThread
  public PartSearchShowActivity_ViewBinding(PartSearchShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it, so taps keep reaching the activity
   * until unbind removes the listeners.
   */
  @UiThread
  public PartSearchShowActivity_ViewBinding(final PartSearchShowActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.tvTitleShow = Utils.findRequiredViewAsType(source, R.id.tv_title_show, "field 'tvTitleShow'", TextView.class);
    // Typed as PhotoView, a zoomable image view from the PhotoView library; a layout view of
    // another class fails the cast and throws.
    target.ivPartLocation = Utils.findRequiredViewAsType(source, R.id.iv_part_location, "field 'ivPartLocation'", PhotoView.class);
    View view;
    // Looked up once as a plain View, then cast for the field, so the same instance serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_switch_left, "field 'ivSwitchLeft' and method 'onViewClicked'");
    target.ivSwitchLeft = Utils.castView(view, R.id.iv_switch_left, "field 'ivSwitchLeft'", ImageView.class);
    ivSwitchLeftView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both switch images share onViewClicked, which can tell them apart only by the clicked view
    // passed in, for example by its id.
    view = Utils.findRequiredView(source, R.id.iv_switch_right, "field 'ivSwitchRight' and method 'onViewClicked'");
    target.ivSwitchRight = Utils.castView(view, R.id.iv_switch_right, "field 'ivSwitchRight'", ImageView.class);
    ivSwitchRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTopArraw = Utils.findRequiredViewAsType(source, R.id.iv_top_arraw, "field 'ivTopArraw'", ImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", LinearLayout.class);
    // SlidingUpPanelLayout comes from the sliding-up-panel library; a different view class at this
    // id throws during binding.
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.llTransparentLayout = Utils.findRequiredViewAsType(source, R.id.ll_transparent_layout, "field 'llTransparentLayout'", LinearLayout.class);
    target.ivQuotation = Utils.findRequiredViewAsType(source, R.id.iv_quotation, "field 'ivQuotation'", ImageView.class);
    target.ivAddBuycar = Utils.findRequiredViewAsType(source, R.id.iv_add_buycar, "field 'ivAddBuycar'", ImageView.class);
    target.ivInquiry = Utils.findRequiredViewAsType(source, R.id.iv_inquiry, "field 'ivInquiry'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivAddSalecar = Utils.findRequiredViewAsType(source, R.id.iv_add_salecar, "field 'ivAddSalecar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartSearchShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.shdzAdd = null;
    target.titleNameText = null;
    target.titleLayout = null;
    target.tvTitleShow = null;
    target.ivPartLocation = null;
    target.ivSwitchLeft = null;
    target.ivSwitchRight = null;
    target.ivTopArraw = null;
    target.list = null;
    target.dragView = null;
    target.slidingLayout = null;
    target.llRightBtn = null;
    target.titleNameVtText = null;
    target.llTransparentLayout = null;
    target.ivQuotation = null;
    target.ivAddBuycar = null;
    target.ivInquiry = null;
    target.ivAdd = null;
    target.ivAddSalecar = null;

    // Removing the listeners drops the views' references to the activity held through the captured
    // target. This can run after the fields are nulled because it reads only this binder's own
    // view fields.
    ivSwitchLeftView.setOnClickListener(null);
    ivSwitchLeftView = null;
    ivSwitchRightView.setOnClickListener(null);
    ivSwitchRightView = null;
  }
}
