/*
 * Connects a CarBuyActivity to the views in its layout and later disconnects them, through the
 * Unbinder interface. Construction looks up every required id under a source view and stores each
 * match in the activity's field of the same role. Six of those views also get a debouncing click
 * listener that forwards to target.onViewClicked. unbind reverses this: it nulls the activity's
 * fields, removes those six listeners and drops its own references. Construction must finish
 * before unbind, and unbind may run only once per instance.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaro.autopartswharf.widget.MyRoundLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tenlanes.thinktankyoung.R;

public class CarBuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private CarBuyActivity target;

  /**
   * Raw view kept so unbind can still remove its click listener after the matching activity field
   * has been nulled; the five bound fields below play the same role for their own views.
   */
  private View boundBtnText;

  private View boundTvTabDate;

  private View boundTvTabCustomer;

  private View boundTvTabVin;

  private View boundTvDelete;

  private View boundTvShare;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole view tree; the content view must already be set or the required lookups fail.
   */
  @UiThread
  public CarBuyActivity_ViewBinding(CarBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an error carrying the quoted field description when the id is
   * absent or the view has another type, so the layout must contain every id bound here. Runs on
   * the UI thread.
   */
  @UiThread
  public CarBuyActivity_ViewBinding(final CarBuyActivity target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // Holder reused for views that are both stored and clickable: the untyped view is needed for
    // the listener and for unbind, and is cast separately for the activity field.
    View view;
    view = Utils.findRequiredView(source, R.id.btnText, "field 'btnText' and method 'onViewClicked'");
    target.btnText = Utils.castView(view, R.id.btnText, "field 'btnText'", TextView.class);
    boundBtnText = view;
    // The debouncing base class ignores a tap that follows another too closely; all six listeners
    // call the same onViewClicked, which has to tell the views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_date, "field 'tvTabDate' and method 'onViewClicked'");
    target.tvTabDate = Utils.castView(view, R.id.tv_tab_date, "field 'tvTabDate'", TextView.class);
    boundTvTabDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_customer, "field 'tvTabCustomer' and method 'onViewClicked'");
    target.tvTabCustomer = Utils.castView(view, R.id.tv_tab_customer, "field 'tvTabCustomer'", TextView.class);
    boundTvTabCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_vin, "field 'tvTabVin' and method 'onViewClicked'");
    target.tvTabVin = Utils.castView(view, R.id.tv_tab_vin, "field 'tvTabVin'", TextView.class);
    boundTvTabVin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups from here on need no listener, so they find and cast in one step.
    target.selectCheckBox = Utils.findRequiredViewAsType(source, R.id.selectCheckBox, "field 'selectCheckBox'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    boundTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    boundTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    target.tvCustomerShow = Utils.findRequiredViewAsType(source, R.id.tv_customer_show, "field 'tvCustomerShow'", TextView.class);
    target.etCustomer = Utils.findRequiredViewAsType(source, R.id.et_customer, "field 'etCustomer'", EditText.class);
    target.tvPartNumberShow = Utils.findRequiredViewAsType(source, R.id.tv_part_number_show, "field 'tvPartNumberShow'", TextView.class);
    target.etPartNumber = Utils.findRequiredViewAsType(source, R.id.et_part_number, "field 'etPartNumber'", EditText.class);
    target.tvPartNameShow = Utils.findRequiredViewAsType(source, R.id.tv_part_name_show, "field 'tvPartNameShow'", TextView.class);
    target.etPartName = Utils.findRequiredViewAsType(source, R.id.et_part_name, "field 'etPartName'", EditText.class);
    target.tvPartSpeShow = Utils.findRequiredViewAsType(source, R.id.tv_part_spe_show, "field 'tvPartSpeShow'", TextView.class);
    target.etPartSpe = Utils.findRequiredViewAsType(source, R.id.et_part_spe, "field 'etPartSpe'", EditText.class);
    target.tvDateShow = Utils.findRequiredViewAsType(source, R.id.tv_date_show, "field 'tvDateShow'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSortShow = Utils.findRequiredViewAsType(source, R.id.tv_sort_show, "field 'tvSortShow'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llSearchSelectShow = Utils.findRequiredViewAsType(source, R.id.ll_search_select_show, "field 'llSearchSelectShow'", LinearLayout.class);
    target.tvPlannerShow = Utils.findRequiredViewAsType(source, R.id.tv_planner_show, "field 'tvPlannerShow'", TextView.class);
    target.tvPlanner = Utils.findRequiredViewAsType(source, R.id.tv_planner, "field 'tvPlanner'", TextView.class);
    // The cast requires the view at this id to be of the app's own MyRoundLayout class, not just
    // any layout.
    target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_layout, "field 'rlSearchLayout'", MyRoundLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
  }

  /**
   * CallSuper means a subclass overriding unbind must still call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarBuyActivity target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above trips on any later call.
    this.target = null;

    // Drops the activity's references to every bound view, so they are no longer reachable through
    // the activity after unbinding.
    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.shdzAdd = null;
    target.titleNameText = null;
    target.tvTabDate = null;
    target.tvTabCustomer = null;
    target.tvTabVin = null;
    target.selectCheckBox = null;
    target.tvTotalPrice = null;
    target.tvDelete = null;
    target.tvShare = null;
    target.ivSearch = null;
    target.ivMore = null;
    target.llRightBtn = null;
    target.titleNameVtText = null;
    target.titleLayout = null;
    target.llBottomLayout = null;
    target.tvCustomerShow = null;
    target.etCustomer = null;
    target.tvPartNumberShow = null;
    target.etPartNumber = null;
    target.tvPartNameShow = null;
    target.etPartName = null;
    target.tvPartSpeShow = null;
    target.etPartSpe = null;
    target.tvDateShow = null;
    target.tvDate = null;
    target.tvSortShow = null;
    target.tvSort = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.llSearchSelectShow = null;
    target.tvPlannerShow = null;
    target.tvPlanner = null;
    target.rlSearchLayout = null;
    target.recyclerview = null;

    // The six listeners are anonymous classes that hold the final target, so removing them stops
    // the views from referencing the activity; each bound field is then nulled as well.
    boundBtnText.setOnClickListener(null);
    boundBtnText = null;
    boundTvTabDate.setOnClickListener(null);
    boundTvTabDate = null;
    boundTvTabCustomer.setOnClickListener(null);
    boundTvTabCustomer = null;
    boundTvTabVin.setOnClickListener(null);
    boundTvTabVin = null;
    boundTvDelete.setOnClickListener(null);
    boundTvDelete = null;
    boundTvShare.setOnClickListener(null);
    boundTvShare = null;
  }
}
