/*
 * Holds the ButterKnife bindings for CarSupplierSelectActivity: the constructor looks up each
 * bound id under a root view and assigns it to the matching activity field, and unbind nulls those
 * fields again. It has no click bindings, so unbind only clears fields.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class CarSupplierSelectActivity_ViewBinding implements Unbinder {
  private CarSupplierSelectActivity target;

  @UiThread
  public CarSupplierSelectActivity_ViewBinding(CarSupplierSelectActivity target) {
    // Uses the window's decor view as the root, so the lookups need setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSupplierSelectActivity_ViewBinding(CarSupplierSelectActivity target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field when an id is missing from
    // the layout, so a layout change fails at bind time.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.tvInputSize = Utils.findRequiredViewAsType(source, R.id.tv_input_size, "field 'tvInputSize'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.brandList = Utils.findRequiredViewAsType(source, R.id.brand_list, "field 'brandList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSupplierSelectActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.searchEdit = null;
    target.ivClean = null;
    target.tvInputSize = null;
    target.titleLayout = null;
    target.brandList = null;
  }
}
