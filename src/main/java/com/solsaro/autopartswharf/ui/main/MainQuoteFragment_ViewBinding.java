/*
 * Implements ButterKnife's Unbinder for MainQuoteFragment: the constructor assigns the DWebView
 * and the empty-state image found by id in the layout to the fragment's fields. unbind nulls them
 * and throws IllegalStateException if called a second time.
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

public class MainQuoteFragment_ViewBinding implements Unbinder {
  private MainQuoteFragment target;

  @UiThread
  public MainQuoteFragment_ViewBinding(MainQuoteFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view's type differs from the field's.
    target.mainWebview = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'mainWebview'", DWebView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainQuoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainWebview = null;
    target.ivEmpty = null;
  }
}
