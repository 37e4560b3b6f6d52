/*
 * Binds and unbinds the two views of an image-list row holder: the constructor looks up the image
 * view and the text view in the row view and stores them on the holder, and unbind clears both
 * references again.
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class QueryByImageActivity$ImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QueryByImageActivity.ImageAdapter.ViewHolder target;

  @UiThread
  public QueryByImageActivity$ImageAdapter$ViewHolder_ViewBinding(
      QueryByImageActivity.ImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvPartGroupname = Utils.findRequiredViewAsType(source, R.id.tv_part_groupname, "field 'tvPartGroupname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryByImageActivity.ImageAdapter.ViewHolder target = this.target;
    // Unbinding a second time finds target already null and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvPartGroupname = null;
  }
}
