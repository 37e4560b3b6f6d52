/*
 * Connects an HtmlCurrencyActivity.ViewHolderSpeedy to its image, count text, finish text and
 * finish layout, found by id under the given view. A missing view, or one of another type, fails
 * with an exception naming the field. unbind sets those fields and the stored holder to null, and
 * a second call throws because the holder is already cleared.
 */
package com.solsaro.autopartswharf.ui.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class HtmlCurrencyActivity$ViewHolderSpeedy_ViewBinding implements Unbinder {
  private HtmlCurrencyActivity.ViewHolderSpeedy target;

  @UiThread
  public HtmlCurrencyActivity$ViewHolderSpeedy_ViewBinding(
      HtmlCurrencyActivity.ViewHolderSpeedy target, View source) {
    this.target = target;

    target.ivGifShow = Utils.findRequiredViewAsType(source, R.id.iv_gif_show, "field 'ivGifShow'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.llFinishLayout = Utils.findRequiredViewAsType(source, R.id.ll_finish_layout, "field 'llFinishLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlCurrencyActivity.ViewHolderSpeedy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGifShow = null;
    target.tvCount = null;
    target.tvFinish = null;
    target.llFinishLayout = null;
  }
}
