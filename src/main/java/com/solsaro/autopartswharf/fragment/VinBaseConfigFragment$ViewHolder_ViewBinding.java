/*
 * Binds the name text view of a VinBaseConfigFragment.ViewHolder from a source view. It keeps no
 * reference to the holder, so unbind has nothing to clear and throws IllegalStateException on
 * every call.
 */
package com.solsaro.autopartswharf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class VinBaseConfigFragment$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public VinBaseConfigFragment$ViewHolder_ViewBinding(VinBaseConfigFragment.ViewHolder target,
      View source) {

    target.tvVinName = Utils.findRequiredViewAsType(source, R.id.tv_vin_name, "field 'tvVinName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
