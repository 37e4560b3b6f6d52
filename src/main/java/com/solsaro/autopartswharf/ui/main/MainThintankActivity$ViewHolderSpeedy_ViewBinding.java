/*
 * Binds and releases the four views of MainThintankActivity.ViewHolderSpeedy. The constructor
 * looks up each id in the inflated source view and assigns the typed view to the holder's field.
 * unbind later sets those fields to null. findRequiredViewAsType throws if an id is missing or has
 * the wrong type, and names the field in its message.
 */
package com.solsaro.autopartswharf.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class MainThintankActivity$ViewHolderSpeedy_ViewBinding implements Unbinder {
  private MainThintankActivity.ViewHolderSpeedy target;

  @UiThread
  public MainThintankActivity$ViewHolderSpeedy_ViewBinding(MainThintankActivity.ViewHolderSpeedy target,
      View source) {
    this.target = target;

    target.ivGifShow = Utils.findRequiredViewAsType(source, R.id.iv_gif_show, "field 'ivGifShow'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.llFinishLayout = Utils.findRequiredViewAsType(source, R.id.ll_finish_layout, "field 'llFinishLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainThintankActivity.ViewHolderSpeedy target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGifShow = null;
    target.tvCount = null;
    target.tvFinish = null;
    target.llFinishLayout = null;
  }
}
