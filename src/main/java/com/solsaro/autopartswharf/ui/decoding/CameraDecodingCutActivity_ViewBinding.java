/*
 * Binds the views of the crop screen's layout to fields of CameraDecodingCutActivity and later
 * releases them. The constructor looks up each id under a root view and writes the result straight
 * into the activity's fields, and unbind() reverses that by nulling the same fields. No click
 * listeners are attached, so unbinding only has to clear references.
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaro.autopartswharf.widget.imagecrop.CropImageView;
import com.tenlanes.thinktankyoung.R;

public class CameraDecodingCutActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). Setting it to null there marks the binding as spent, so a second unbind()
   * can be detected.
   */
  private CameraDecodingCutActivity target;

  @UiThread
  public CameraDecodingCutActivity_ViewBinding(CameraDecodingCutActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's content, that is, after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraDecodingCutActivity_ViewBinding(CameraDecodingCutActivity target, View source) {
    this.target = target;

    // Returned as a plain View with no type check, unlike the lookups below. A missing id still
    // throws.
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
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img_show, "field 'imageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first so it can be cleared before the view fields are nulled. A
    // second call to unbind() throws instead of silently doing nothing.
    CameraDecodingCutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvSubmit = null;
    target.llRootView = null;
    target.imageView = null;
  }
}
