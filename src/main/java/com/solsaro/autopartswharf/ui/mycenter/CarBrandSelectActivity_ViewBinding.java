/*
 * Sets the view fields of CarBrandSelectActivity, including the search EditText and the brand
 * ListView, from a view tree and sets them to null on unbind. The one-argument constructor looks
 * in the window decor view, so the content view must be set first. unbind works once; a second
 * call throws IllegalStateException.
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

public class CarBrandSelectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the check in unbind tests.
   */
  private CarBrandSelectActivity target;

  @UiThread
  public CarBrandSelectActivity_ViewBinding(CarBrandSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandSelectActivity_ViewBinding(CarBrandSelectActivity target, View source) {
    this.target = target;

    // Every lookup is required: it throws an exception that names the field if the layout lacks
    // the id or the view has another type.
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
    CarBrandSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared.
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
