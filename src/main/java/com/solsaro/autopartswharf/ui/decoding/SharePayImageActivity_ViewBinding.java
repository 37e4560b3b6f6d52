/*
 * Binds SharePayImageActivity's eight view fields to ids in its layout and clears them again on
 * unbind(). No listeners are attached, so unbinding is just the null assignments.
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaro.autopartswharf.widget.NoSRecycleView;
import com.tenlanes.thinktankyoung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SharePayImageActivity_ViewBinding implements Unbinder {
  private SharePayImageActivity target;

  @UiThread
  public SharePayImageActivity_ViewBinding(SharePayImageActivity target) {
    // The decor view is the search root, so this must run after setContentView. The activity's
    // onCreate calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePayImageActivity_ViewBinding(SharePayImageActivity target, View source) {
    this.target = target;

    target.shareTvPayPrice = Utils.findRequiredViewAsType(source, R.id.share_tv_pay_price, "field 'shareTvPayPrice'", TextView.class);
    target.shareTvHuiPrice = Utils.findRequiredViewAsType(source, R.id.share_tv_hui_price, "field 'shareTvHuiPrice'", TextView.class);
    // Looked up as NoSRecycleView, so the view under this id must be that type or a subclass, or
    // the lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NoSRecycleView.class);
    target.ivQcImg = Utils.findRequiredViewAsType(source, R.id.iv_qc_img, "field 'ivQcImg'", ImageView.class);
    target.ivDownloadQc = Utils.findRequiredViewAsType(source, R.id.iv_download_qc, "field 'ivDownloadQc'", ImageView.class);
    target.svShareLayout = Utils.findRequiredViewAsType(source, R.id.sv_share_layout, "field 'svShareLayout'", ScrollView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePayImageActivity target = this.target;
    // A second unbind() throws, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to its views after unbind.
    target.shareTvPayPrice = null;
    target.shareTvHuiPrice = null;
    target.recyclerView = null;
    target.ivQcImg = null;
    target.ivDownloadQc = null;
    target.svShareLayout = null;
    target.ivUserImg = null;
    target.tvUserName = null;
  }
}
