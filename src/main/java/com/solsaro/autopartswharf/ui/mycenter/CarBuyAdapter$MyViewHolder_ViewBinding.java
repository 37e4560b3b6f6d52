/*
 * Fills the view fields of a CarBuyAdapter row holder from the row's view and clears them again,
 * through the Unbinder interface. The constructor looks up each required id under the given source
 * view and casts it to the field's type; unbind nulls the same fields. No click listeners are
 * attached here, so unbinding only drops references, and it works once per instance.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaro.autopartswharf.widget.swipemenulib.SwipeMenuLayout;
import com.tenlanes.thinktankyoung.R;

public class CarBuyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; nulling this in unbind is what makes a repeat call throw.
   */
  private CarBuyAdapter.MyViewHolder target;

  /**
   * The source is passed in explicitly, normally the row's item view. A missing id or a view of
   * another type makes the lookup fail with an error naming the field, so the row layout must
   * contain all of these ids.
   */
  @UiThread
  public CarBuyAdapter$MyViewHolder_ViewBinding(CarBuyAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivStatusShow = Utils.findRequiredViewAsType(source, R.id.iv_status_show, "field 'ivStatusShow'", ImageView.class);
    target.selectCheckBox = Utils.findRequiredViewAsType(source, R.id.selectCheckBox, "field 'selectCheckBox'", CheckBox.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvPartCarVin = Utils.findRequiredViewAsType(source, R.id.tv_part_car_vin, "field 'tvPartCarVin'", TextView.class);
    // rlPartName is looked up as a LinearLayout, so the view at this id must be a LinearLayout
    // whatever its prefix suggests.
    target.rlPartName = Utils.findRequiredViewAsType(source, R.id.rl_part_name, "field 'rlPartName'", LinearLayout.class);
    target.tvPartNum = Utils.findRequiredViewAsType(source, R.id.tv_part_num, "field 'tvPartNum'", TextView.class);
    target.tvPartVehicle = Utils.findRequiredViewAsType(source, R.id.tv_part_vehicle, "field 'tvPartVehicle'", TextView.class);
    target.tvPartBrand = Utils.findRequiredViewAsType(source, R.id.tv_part_brand, "field 'tvPartBrand'", TextView.class);
    target.llPartNumber = Utils.findRequiredViewAsType(source, R.id.ll_part_number, "field 'llPartNumber'", LinearLayout.class);
    target.tvPartPriceCankao = Utils.findRequiredViewAsType(source, R.id.tv_part_price_cankao, "field 'tvPartPriceCankao'", TextView.class);
    target.tvPartPriceCankaoShow = Utils.findRequiredViewAsType(source, R.id.tv_part_price_cankao_show, "field 'tvPartPriceCankaoShow'", TextView.class);
    target.tvPartQuantity = Utils.findRequiredViewAsType(source, R.id.tv_part_quantity, "field 'tvPartQuantity'", TextView.class);
    target.tvPartCustomer = Utils.findRequiredViewAsType(source, R.id.tv_part_customer, "field 'tvPartCustomer'", TextView.class);
    target.llPriceCankao = Utils.findRequiredViewAsType(source, R.id.ll_price_cankao, "field 'llPriceCankao'", LinearLayout.class);
    target.tvPartPrice = Utils.findRequiredViewAsType(source, R.id.tv_part_price, "field 'tvPartPrice'", TextView.class);
    target.tvPartOperator = Utils.findRequiredViewAsType(source, R.id.tv_part_operator, "field 'tvPartOperator'", TextView.class);
    target.tvPartDate = Utils.findRequiredViewAsType(source, R.id.tv_part_date, "field 'tvPartDate'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btnCopy, "field 'btnCopy'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    // The row's swipe container, of the app's own SwipeMenuLayout type; the adapter calls
    // smoothClose on it and sets its background on each bind.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", SwipeMenuLayout.class);
  }

  /**
   * CallSuper requires any override to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarBuyAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call reaches the throw above.
    this.target = null;

    target.ivStatusShow = null;
    target.selectCheckBox = null;
    target.tvPartName = null;
    target.tvPartCarVin = null;
    target.rlPartName = null;
    target.tvPartNum = null;
    target.tvPartVehicle = null;
    target.tvPartBrand = null;
    target.llPartNumber = null;
    target.tvPartPriceCankao = null;
    target.tvPartPriceCankaoShow = null;
    target.tvPartQuantity = null;
    target.tvPartCustomer = null;
    target.llPriceCankao = null;
    target.tvPartPrice = null;
    target.tvPartOperator = null;
    target.tvPartDate = null;
    target.rlRootView = null;
    target.btnCopy = null;
    target.btnDelete = null;
    target.rootView = null;
  }
}
