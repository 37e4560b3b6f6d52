/*
 * Connects ChangyongyuEditActivity's annotated view fields to the views in its layout, and
 * releases them again. The one-argument constructor searches the activity's decor view, and
 * unbind() nulls every field and can run only once.
 */
package com.solsaro.autopartswharf.ui.chatim.ui;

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

public class ChangyongyuEditActivity_ViewBinding implements Unbinder {
  private ChangyongyuEditActivity target;

  /**
   * Uses the whole window's decor view as the search root, so it must run after setContentView.
   */
  @UiThread
  public ChangyongyuEditActivity_ViewBinding(ChangyongyuEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangyongyuEditActivity_ViewBinding(ChangyongyuEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the AsType forms also check the
    // view's class; the message string names the field for that error.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
    target.btnText1 = Utils.findRequiredViewAsType(source, R.id.btnText1, "field 'btnText1'", TextView.class);
    target.btnText2 = Utils.findRequiredViewAsType(source, R.id.btnText2, "field 'btnText2'", TextView.class);
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.lvChangyongyu = Utils.findRequiredViewAsType(source, R.id.lv_changyongyu, "field 'lvChangyongyu'", ListView.class);
    target.tvAddSizeShow = Utils.findRequiredViewAsType(source, R.id.tv_add_size_show, "field 'tvAddSizeShow'", TextView.class);
    target.llAddChangyongyu = Utils.findRequiredViewAsType(source, R.id.ll_add_changyongyu, "field 'llAddChangyongyu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangyongyuEditActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.btnText1 = null;
    target.btnText2 = null;
    target.shdzAdd = null;
    target.llRightBtn = null;
    target.titleNameText = null;
    target.titleNameVtText = null;
    target.titleLayout = null;
    target.lvChangyongyu = null;
    target.tvAddSizeShow = null;
    target.llAddChangyongyu = null;
  }
}
