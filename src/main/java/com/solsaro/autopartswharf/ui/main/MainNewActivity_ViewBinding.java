/*
 * Fills MainNewActivity's view fields from its layout and clears them on unbind. The one-argument
 * constructor searches the activity window's decor view, so the content view must already be set;
 * the two-argument form searches any given source. The views form five pairs of a TextView and its
 * RelativeLayout container (main, quote, message, car, my), plus a FrameLayout container and the
 * unreadMsgNumber TextView.
 */
package com.solsaro.autopartswharf.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class MainNewActivity_ViewBinding implements Unbinder {
  private MainNewActivity target;

  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNewActivity_ViewBinding(MainNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view is not of the requested class, so a
    // layout change that drops one of these views fails at bind time.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.btnMain = Utils.findRequiredViewAsType(source, R.id.btn_main, "field 'btnMain'", TextView.class);
    target.btnContainerMain = Utils.findRequiredViewAsType(source, R.id.btn_container_main, "field 'btnContainerMain'", RelativeLayout.class);
    target.btnQuote = Utils.findRequiredViewAsType(source, R.id.btn_quote, "field 'btnQuote'", TextView.class);
    target.btnContainerQuote = Utils.findRequiredViewAsType(source, R.id.btn_container_quote, "field 'btnContainerQuote'", RelativeLayout.class);
    target.btnMessage = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btnMessage'", TextView.class);
    target.btnContainerMessage = Utils.findRequiredViewAsType(source, R.id.btn_container_message, "field 'btnContainerMessage'", RelativeLayout.class);
    target.btnCar = Utils.findRequiredViewAsType(source, R.id.btn_car, "field 'btnCar'", TextView.class);
    target.btnContainerCar = Utils.findRequiredViewAsType(source, R.id.btn_container_car, "field 'btnContainerCar'", RelativeLayout.class);
    target.btnMy = Utils.findRequiredViewAsType(source, R.id.btn_my, "field 'btnMy'", TextView.class);
    target.btnContainerMy = Utils.findRequiredViewAsType(source, R.id.btn_container_my, "field 'btnContainerMy'", RelativeLayout.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewActivity target = this.target;
    // Dropping the activity reference before the fields are nulled makes any later unbind call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.btnMain = null;
    target.btnContainerMain = null;
    target.btnQuote = null;
    target.btnContainerQuote = null;
    target.btnMessage = null;
    target.btnContainerMessage = null;
    target.btnCar = null;
    target.btnContainerCar = null;
    target.btnMy = null;
    target.btnContainerMy = null;
    target.unreadMsgNumber = null;
  }
}
