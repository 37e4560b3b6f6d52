/*
 * Connects CarSalesActivity's view fields to views in its layout, and routes six clickable views
 * to the activity's onViewClicked method. Every view is looked up by id, and the lookup fails with
 * a message naming the field if the id is absent or the type differs. Each clickable view gets a
 * DebouncingOnClickListener and is also kept in a private field, so that unbind can remove its
 * listener after nulling the activity's fields. unbind works once, and a second call throws.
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

public class CarSalesActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a repeated unbind is caught.
   */
  private CarSalesActivity target;

  /**
   * Kept apart from target.btnText because unbind nulls the activity's field first and still needs
   * this reference to detach the listener. The next five fields serve the same role for the other
   * clickable views.
   */
  private View btnTextView;

  private View tvTabDateView;

  private View tvTabCustomerView;

  private View tvTabVinView;

  private View tvDeleteView;

  private View tvShareView;

  @UiThread
  public CarSalesActivity_ViewBinding(CarSalesActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSalesActivity_ViewBinding(final CarSalesActivity target, View source) {
    this.target = target;

    // One variable is reused for each clickable view. It is found once as a plain View, and that
    // same reference then serves the cast field, the private copy and the listener.
    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses of it.
    view = Utils.findRequiredView(source, R.id.btnText, "field 'btnText' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before assigning it, and throws
    // with the field name otherwise.
    target.btnText = Utils.castView(view, R.id.btnText, "field 'btnText'", TextView.class);
    btnTextView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call this same method with the clicked view, so onViewClicked
        // has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    // Tab views get the same treatment as btnText: found, cast, kept for unbind, and wired to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_tab_date, "field 'tvTabDate' and method 'onViewClicked'");
    target.tvTabDate = Utils.castView(view, R.id.tv_tab_date, "field 'tvTabDate'", TextView.class);
    tvTabDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_customer, "field 'tvTabCustomer' and method 'onViewClicked'");
    target.tvTabCustomer = Utils.castView(view, R.id.tv_tab_customer, "field 'tvTabCustomer'", TextView.class);
    tvTabCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_vin, "field 'tvTabVin' and method 'onViewClicked'");
    target.tvTabVin = Utils.castView(view, R.id.tv_tab_vin, "field 'tvTabVin'", TextView.class);
    tvTabVinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept in a
    // private field, because unbind has no listener to remove from them.
    target.selectCheckBox = Utils.findRequiredViewAsType(source, R.id.selectCheckBox, "field 'selectCheckBox'", CheckBox.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The delete and share actions also go through onViewClicked rather than through handlers of
    // their own.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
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
    // The search layout is checked as MyRoundLayout, so giving that view another class in the
    // layout makes binding throw.
    target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_layout, "field 'rlSearchLayout'", MyRoundLayout.class);
    target.llSearchSelectShow = Utils.findRequiredViewAsType(source, R.id.ll_search_select_show, "field 'llSearchSelectShow'", LinearLayout.class);
    // The list view must be an XRecyclerView. A plain RecyclerView under this id fails the type
    // check.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSalesActivity target = this.target;
    // This check turns a repeated unbind into an exception instead of a silent second pass over
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, so the binding no longer keeps the activity
    // reachable.
    this.target = null;

    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.shdzAdd = null;
    target.titleNameText = null;
    target.titleLayout = null;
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
    target.rlSearchLayout = null;
    target.llSearchSelectShow = null;
    target.recyclerview = null;

    // Listeners are removed through the private references, because the matching activity fields
    // were nulled above. Each reference is then dropped so that the views are released as well.
    btnTextView.setOnClickListener(null);
    btnTextView = null;
    tvTabDateView.setOnClickListener(null);
    tvTabDateView = null;
    tvTabCustomerView.setOnClickListener(null);
    tvTabCustomerView = null;
    tvTabVinView.setOnClickListener(null);
    tvTabVinView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
