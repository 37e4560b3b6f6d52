/*
 * Fills CarTypeFragment's sidebar and listview fields from the inflated view and clears them again
 * on unbind; a missing view id makes the required lookup throw.
 */
package com.solsaro.autopartswharf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaro.autopartswharf.widget.Sidebar;
import com.tenlanes.thinktankyoung.R;

public class CarTypeFragment_ViewBinding implements Unbinder {
  private CarTypeFragment target;

  @UiThread
  public CarTypeFragment_ViewBinding(CarTypeFragment target, View source) {
    this.target = target;

    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", Sidebar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sidebar = null;
    target.listview = null;
  }
}
