/*
 * Binds the replacement-part fragment's single ListView field by id and type, and clears it again
 * in unbind, which throws if called twice.
 */
package com.solsaro.autopartswharf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class partDetailReplaceFragment_ViewBinding implements Unbinder {
  private partDetailReplaceFragment target;

  @UiThread
  public partDetailReplaceFragment_ViewBinding(partDetailReplaceFragment target, View source) {
    this.target = target;
    // Fails with an exception naming the field if the layout lacks this id or the view is not a
    // ListView.
    target.llPartReplace = Utils.findRequiredViewAsType(source, R.id.ll_part_replace, "field 'llPartReplace'", ListView .class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy allows the field to be cleared after the target reference is released.
    partDetailReplaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPartReplace = null;
  }
}
