/*
 * Fills PartModelActivity's seven view fields from their resource ids on construction and nulls
 * them on unbind through ButterKnife's helpers.
 */
package com.solsaro.autopartswharf.ui.part;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class PartModelActivity_ViewBinding implements Unbinder {
  private PartModelActivity target;

  /**
   * Delegates to the two-argument constructor with the window's decor view as the search root.
   */
  @UiThread
  public PartModelActivity_ViewBinding(PartModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartModelActivity_ViewBinding(PartModelActivity target, View source) {
    this.target = target;

    // Required lookups throw when an id is absent, and the AsType calls also verify the view
    // class; statusBarView stays an untyped View.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.lvModelList = Utils.findRequiredViewAsType(source, R.id.lv_model_list, "field 'lvModelList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartModelActivity target = this.target;
    // Rejects a repeat unbind, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so no view reference survives on the activity after unbinding.
    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.shdzAdd = null;
    target.titleNameText = null;
    target.titleLayout = null;
    target.lvModelList = null;
  }
}
