/*
 * Assigns the fragment's web view and empty-state image from the inflated layout, and sets them to
 * null on unbind. The holder reference is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.solsaro.autopartswharf.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

import wendu.dsbridge.DWebView;

public class MainCarFragment_ViewBinding implements Unbinder {
  private MainCarFragment target;

  @UiThread
  public MainCarFragment_ViewBinding(MainCarFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw an exception naming the
    // field.
    target.mainWebview = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'mainWebview'", DWebView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainWebview = null;
    target.ivEmpty = null;
  }
}
