/*
 * Wires CaptureActivity's bound fields and button clicks to the inflated layout, and unbind
 * reverses that. The constructor looks up each id, stores the view in the activity's field, and
 * routes both buttons to onViewClicked. It must run after setContentView, since every lookup
 * requires the view to exist.
 */
package com.solsaro.autopartswharf.ui.capture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

import wendu.dsbridge.DWebView;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View backBtnView;

  private View lightBtnView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Searches the window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout.
    target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores a repeat click until the main thread has run once after
    // the previous one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lightBtn, "field 'lightBtn' and method 'onViewClicked'");
    target.lightBtn = Utils.castView(view, R.id.lightBtn, "field 'lightBtn'", ImageView.class);
    lightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.mainWebview = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'mainWebview'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMyContainer = null;
    target.backBtn = null;
    target.lightBtn = null;
    target.llContentView = null;
    target.mainWebview = null;

    // Removing the listeners stops the views from holding references back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    lightBtnView.setOnClickListener(null);
    lightBtnView = null;
  }
}
