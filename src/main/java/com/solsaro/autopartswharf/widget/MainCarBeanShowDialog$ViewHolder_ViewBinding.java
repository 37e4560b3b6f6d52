/*
 * Binds the close icon, the activity RecyclerView, and the content and root layouts of the
 * activity-list dialog's ViewHolder to views in an inflated layout. unbind nulls them and may be
 * called only once.
 */
package com.solsaro.autopartswharf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class MainCarBeanShowDialog$ViewHolder_ViewBinding implements Unbinder {
  private MainCarBeanShowDialog.ViewHolder target;

  @UiThread
  public MainCarBeanShowDialog$ViewHolder_ViewBinding(MainCarBeanShowDialog.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCarBeanShowDialog.ViewHolder target = this.target;
    // The null reference left by an earlier unbind triggers this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.recyclerView = null;
    target.llContentView = null;
    target.llRootView = null;
  }
}
