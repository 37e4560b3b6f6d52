/*
 * Binds the car-type screen's views into CarTypeActivity's annotated fields and routes taps on
 * backBtn and btnText to its onViewClicked. ButterKnife.bind(this) in CarTypeActivity finds this
 * class by name and calls its two-argument constructor with the window's decor view. unbind()
 * clears the same twelve fields and both listeners, and throws if it is called again.
 */
package com.solsaro.autopartswharf.ui.cartype;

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

import com.tenlanes.thinktankyoung.R;

public class CarTypeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind; its null state is the only guard against unbinding twice.
   */
  private CarTypeActivity target;

  /**
   * Saved so the click listener can still be detached after target.backBtn has been cleared.
   */
  private View backBtnView;

  private View btnTextView;

  @UiThread
  public CarTypeActivity_ViewBinding(CarTypeActivity target) {
    // Convenience path that searches the whole window, so any bound id must be present in the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeActivity_ViewBinding(final CarTypeActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // A missing backBtn id or a non-ImageView at that id throws here, naming the field and the
    // click method in the error.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Shares onViewClicked with btnText; the activity switches on getId(), so both ids must stay
    // listed in its @OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnText, "field 'btnText' and method 'onViewClicked'");
    target.btnText = Utils.castView(view, R.id.btnText, "field 'btnText'", TextView.class);
    btnTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups with type checks; these views get no listeners here.
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.ivBuyCar = Utils.findRequiredViewAsType(source, R.id.iv_buy_car, "field 'ivBuyCar'", ImageView.class);
    target.ivSaleCar = Utils.findRequiredViewAsType(source, R.id.iv_sale_car, "field 'ivSaleCar'", ImageView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeActivity target = this.target;
    // Reached only on a repeated unbind(), after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.shdzAdd = null;
    target.ivBuyCar = null;
    target.ivSaleCar = null;
    target.llRightBtn = null;
    target.titleNameText = null;
    target.titleNameVtText = null;
    target.titleLayout = null;
    target.tvCarType = null;
    target.listview = null;

    // Listeners are removed last, through the saved view references, because the fields holding
    // the same views were nulled above.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btnTextView.setOnClickListener(null);
    btnTextView = null;
  }
}
