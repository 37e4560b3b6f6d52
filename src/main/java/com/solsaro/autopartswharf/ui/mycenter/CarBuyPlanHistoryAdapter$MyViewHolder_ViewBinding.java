/*
 * Connects each view field of the adapter's row holder to a child of an inflated row, and clears
 * those fields again on unbind. ButterKnife.bind in the holder's constructor reaches the
 * constructor here, which looks up every id under the row view and stores the holder so that
 * unbind can later null the same fields. Each lookup throws if the id is missing or the view has
 * another type. A binding can be unbound only once, because a second call finds the holder already
 * cleared.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaro.autopartswharf.widget.swipemenulib.SwipeMenuLayout;
import com.tenlanes.thinktankyoung.R;

public class CarBuyPlanHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. unbind sets it back to null, and that null is how a second
   * unbind is detected.
   */
  private CarBuyPlanHistoryAdapter.MyViewHolder target;

  @UiThread
  public CarBuyPlanHistoryAdapter$MyViewHolder_ViewBinding(CarBuyPlanHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the exception message. The lookup throws when source
    // has no view with this id, or when that view is not a TextView.
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvPartContacts = Utils.findRequiredViewAsType(source, R.id.tv_part_contacts, "field 'tvPartContacts'", TextView.class);
    target.rlPartName = Utils.findRequiredViewAsType(source, R.id.rl_part_name, "field 'rlPartName'", LinearLayout.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.tvSupplierInfo = Utils.findRequiredViewAsType(source, R.id.tv_supplier_info, "field 'tvSupplierInfo'", TextView.class);
    target.llPartSupplier = Utils.findRequiredViewAsType(source, R.id.ll_part_supplier, "field 'llPartSupplier'", LinearLayout.class);
    target.tvTotalItem = Utils.findRequiredViewAsType(source, R.id.tv_total_item, "field 'tvTotalItem'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.llPriceCankao = Utils.findRequiredViewAsType(source, R.id.ll_price_cankao, "field 'llPriceCankao'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    // The adapter calls smoothClose on this swipe container at the start of every bind, so it must
    // be found here before any row is bound.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", SwipeMenuLayout.class);
    target.tvPartMomo = Utils.findRequiredViewAsType(source, R.id.tv_part_momo, "field 'tvPartMomo'", TextView.class);
    target.tvSupplierInfoMomo = Utils.findRequiredViewAsType(source, R.id.tv_supplier_info_momo, "field 'tvSupplierInfoMomo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBuyPlanHistoryAdapter.MyViewHolder target = this.target;
    // This guard makes a repeated unbind fail loudly instead of silently nulling fields on an
    // object that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are nulled, so the binding stops holding
    // the holder even while the fields are being cleared.
    this.target = null;

    target.tvIndex = null;
    target.tvDate = null;
    target.tvPartContacts = null;
    target.rlPartName = null;
    target.tvSupplier = null;
    target.tvSupplierInfo = null;
    target.llPartSupplier = null;
    target.tvTotalItem = null;
    target.tvTotalAmount = null;
    target.tvTotalPrice = null;
    target.llPriceCankao = null;
    target.tvNote = null;
    target.llNote = null;
    target.rlRootView = null;
    target.btnDelete = null;
    target.rootView = null;
    target.tvPartMomo = null;
    target.tvSupplierInfoMomo = null;
  }
}
