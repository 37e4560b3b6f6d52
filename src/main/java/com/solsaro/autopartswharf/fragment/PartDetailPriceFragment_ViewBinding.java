/*
 * Connects PartDetailPriceFragment's list field to a source view. The constructor looks up the
 * required ListView by id and keeps the fragment. unbind nulls that field and the stored target,
 * so a second unbind throws IllegalStateException.
 */
package com.solsaro.autopartswharf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class PartDetailPriceFragment_ViewBinding implements Unbinder {
  private PartDetailPriceFragment target;

  @UiThread
  public PartDetailPriceFragment_ViewBinding(PartDetailPriceFragment target, View source) {
    this.target = target;

    target.llPartPrice = Utils.findRequiredViewAsType(source, R.id.ll_part_price, "field 'llPartPrice'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartDetailPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPartPrice = null;
  }
}
