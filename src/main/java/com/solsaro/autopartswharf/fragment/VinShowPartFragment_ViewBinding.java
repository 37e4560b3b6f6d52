/*
 * Binds the part display fragment's views, including a sliding-up panel layout and a zoomable
 * PhotoView, to its fields and releases them again. Most views are only located and cast. The two
 * arrow images for switching left and right also get debounced listeners that forward clicks to
 * the fragment's onViewClicked, so that method receives both and must branch on the view. The
 * Previous and Next buttons get no listener here. unbind is single-use and throws if the bindings
 * were already cleared.
 */
package com.solsaro.autopartswharf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tenlanes.thinktankyoung.R;

public class VinShowPartFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; unbind nulls it so that a repeated call is rejected.
   */
  private VinShowPartFragment target;

  private View ivSwitchLeftView;  //向左
  private View ivSwitchRightView;  //向右

  /**
   * Runs on the UI thread. A missing id, or a view of another class, throws with the quoted field
   * name instead of leaving the field null.
   */
  @UiThread
  public VinShowPartFragment_ViewBinding(final VinShowPartFragment target, View source) {
    this.target = target;
    // Reused for the two views that need both a field and a listener.
    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", LinearLayout.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    // The cast is checked against these library classes, so the layout must declare these view
    // classes or subclasses of them.
    target.ivPartLocation = Utils.findRequiredViewAsType(source, R.id.iv_part_location, "field 'ivPartLocation'", PhotoView.class);
    target.ivTopArraw = Utils.findRequiredViewAsType(source, R.id.iv_top_arraw, "field 'ivTopArraw'", ImageView.class);
    target.tvTitleShow = Utils.findRequiredViewAsType(source, R.id.tv_title_show, "field 'tvTitleShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_left, "field 'ivSwitchLeft' and method 'onViewClicked'");
    target.ivSwitchLeft = Utils.castView(view, R.id.iv_switch_left, "field 'ivSwitchLeft'", ImageView.class);
    ivSwitchLeftView = view;
    // Debounced, so a burst of taps on the arrow yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_right, "field 'ivSwitchRight' and method 'onViewClicked'");
    target.ivSwitchRight = Utils.castView(view, R.id.iv_switch_right, "field 'ivSwitchRight'", ImageView.class);
    ivSwitchRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are field-only bindings.
    target.btnImgGroupFilter = Utils.findRequiredViewAsType(source, R.id.btn_img_group_filter, "field 'btnImgGroupFilter'", CheckBox.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btn_previous, "field 'btnPrevious'", Button.class);
    target.tvIamgeSize = Utils.findRequiredViewAsType(source, R.id.tv_iamge_size, "field 'tvIamgeSize'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.llImageSwitch = Utils.findRequiredViewAsType(source, R.id.ll_image_switch, "field 'llImageSwitch'", LinearLayout.class);
    target.ivQuotation = Utils.findRequiredViewAsType(source, R.id.iv_quotation, "field 'ivQuotation'", ImageView.class);
    target.ivAddBuycar = Utils.findRequiredViewAsType(source, R.id.iv_add_buycar, "field 'ivAddBuycar'", ImageView.class);
    target.ivInquiry = Utils.findRequiredViewAsType(source, R.id.iv_inquiry, "field 'ivInquiry'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivAddSalecar = Utils.findRequiredViewAsType(source, R.id.iv_add_salecar, "field 'ivAddSalecar'", ImageView.class);
    target.llTransparentLayout = Utils.findRequiredViewAsType(source, R.id.ll_transparent_layout, "field 'llTransparentLayout'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields below can be cleared after the target reference is dropped.
    VinShowPartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.dragView = null;
    target.slidingLayout = null;
    target.ivPartLocation = null;
    target.ivTopArraw = null;
    target.tvTitleShow = null;
    target.ivSwitchLeft = null;
    target.ivSwitchRight = null;
    target.btnImgGroupFilter = null;
    target.rlParent = null;
    target.btnPrevious = null;
    target.tvIamgeSize = null;
    target.btnNext = null;
    target.llImageSwitch = null;
    target.ivQuotation = null;
    target.ivAddBuycar = null;
    target.ivInquiry = null;
    target.ivAdd = null;
    target.ivAddSalecar = null;
    target.llTransparentLayout = null;
    target.tvSubmit = null;
    target.llBottomLayout = null;

    // Detached through the saved references, because the matching fragment fields were nulled
    // above.
    ivSwitchLeftView.setOnClickListener(null);
    ivSwitchLeftView = null;
    ivSwitchRightView.setOnClickListener(null);
    ivSwitchRightView = null;
  }
}
