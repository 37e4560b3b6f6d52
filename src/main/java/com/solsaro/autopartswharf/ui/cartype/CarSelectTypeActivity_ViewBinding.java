/*
 * Binds CarSelectTypeActivity's layout views, including a Sidebar, to its fields and routes clicks
 * on btnText to the activity's no-argument onViewClicked. The constructor pair works like the
 * other bindings here: either an explicit source view or the window decor view is searched, and
 * each lookup throws if its view is missing. unbind nulls all fields, removes the one click
 * listener, and rejects a repeated call.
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

import com.solsaro.autopartswharf.widget.Sidebar;
import com.tenlanes.thinktankyoung.R;

public class CarSelectTypeActivity_ViewBinding implements Unbinder {
  private CarSelectTypeActivity target;

  /**
   * Holds btnText, the only view given a listener here, so unbind can detach it.
   */
  private View view2131296352;

  @UiThread
  public CarSelectTypeActivity_ViewBinding(CarSelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSelectTypeActivity_ViewBinding(final CarSelectTypeActivity target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // backBtn is bound as a plain field with no click listener, so this binding does not react to
    // its taps.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnText, "field 'btnText' and method 'onViewClicked'");
    target.btnText = Utils.castView(view, R.id.btnText, "field 'btnText'", TextView.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike CarResultActivity's handler, this one takes no view, since only one button is
        // routed to it.
        target.onViewClicked();
      }
    });
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The view is cast to the app's Sidebar widget type, and Utils throws if the layout holds
    // another type under that id.
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", Sidebar.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSelectTypeActivity target = this.target;
    // The null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.shdzAdd = null;
    target.llRightBtn = null;
    target.titleNameText = null;
    target.titleNameVtText = null;
    target.titleLayout = null;
    target.tvCarType = null;
    target.listview = null;
    target.sidebar = null;
    target.ivEmpty = null;

    // The listener must be removed before the reference is dropped, or the view would keep calling
    // into the activity.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
