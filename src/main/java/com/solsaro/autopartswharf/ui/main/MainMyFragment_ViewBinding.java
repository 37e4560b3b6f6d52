/*
 * Connects MainMyFragment's mainWebview and ivEmpty fields to views in the fragment's inflated
 * layout, and unbind nulls both, throwing if the binding was already cleared.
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

public class MainMyFragment_ViewBinding implements Unbinder {
  private MainMyFragment target;

  @UiThread
  public MainMyFragment_ViewBinding(MainMyFragment target, View source) {
    this.target = target;

    // The fragment passes its own inflated view as source, so the lookups search that layout and
    // not the activity window.
    target.mainWebview = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'mainWebview'", DWebView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainWebview = null;
    target.ivEmpty = null;
  }
}
