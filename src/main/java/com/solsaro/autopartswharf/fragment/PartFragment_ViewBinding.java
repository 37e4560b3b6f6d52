/*
 * Connects PartFragment's annotated fields and clicks to a source view. Each field is looked up by
 * id and cast to its type. The five clickable views get a DebouncingOnClickListener that forwards
 * to onViewClicked, and they are kept in their own fields so unbind can remove those listeners.
 * unbind nulls all fourteen fields, then detaches the listeners, and it fails if called a second
 * time.
 */
package com.solsaro.autopartswharf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class PartFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null target marks the binding as already
   * cleared.
   */
  private PartFragment target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View facView;
  private View brandView;
  private View modelView;
  private View queryView;
  private View cleanView;

  @UiThread
  public PartFragment_ViewBinding(final PartFragment target, View source) {
    this.target = target;

    target.ivFacImg = Utils.findRequiredViewAsType(source, R.id.iv_fac_img, "field 'ivFacImg'", ImageView.class);
    target.tvFacSelect = Utils.findRequiredViewAsType(source, R.id.tv_fac_select, "field 'tvFacSelect'", TextView.class);
    // view is reused for each clickable view: it is found once, cast into its field, stored, and
    // given a listener.
    View view;
    // The description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.rl_fac, "field 'rlFac' and method 'onViewClicked'");
    target.rlFac = Utils.castView(view, R.id.rl_fac, "field 'rlFac'", RelativeLayout.class);
    facView = view;
    // The debouncing listener ignores a further click until the current one has been handled, so
    // quick repeated taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the listener can call back into the fragment.
        target.onViewClicked(v);
      }
    });
    target.ivBrandImg = Utils.findRequiredViewAsType(source, R.id.iv_brand_img, "field 'ivBrandImg'", ImageView.class);
    target.tvBrandSelect = Utils.findRequiredViewAsType(source, R.id.tv_brand_select, "field 'tvBrandSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_brand, "field 'rlBrand' and method 'onViewClicked'");
    target.rlBrand = Utils.castView(view, R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    brandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivModelImg = Utils.findRequiredViewAsType(source, R.id.iv_model_img, "field 'ivModelImg'", ImageView.class);
    target.tvModelSelect = Utils.findRequiredViewAsType(source, R.id.tv_model_select, "field 'tvModelSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_model, "field 'rlModel' and method 'onViewClicked'");
    target.rlModel = Utils.castView(view, R.id.rl_model, "field 'rlModel'", RelativeLayout.class);
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onViewClicked'");
    target.btnQuery = Utils.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivClear is bound without a click handler here; PartFragment sets its listener in initUI.
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFacImg = null;
    target.tvFacSelect = null;
    target.rlFac = null;
    target.ivBrandImg = null;
    target.tvBrandSelect = null;
    target.rlBrand = null;
    target.ivModelImg = null;
    target.tvModelSelect = null;
    target.rlModel = null;
    target.searchEdit = null;
    target.llHistory = null;
    target.btnQuery = null;
    target.ivClean = null;
    target.ivClear = null;

    // Listeners are removed from the stored views so those views no longer reference the fragment.
    facView.setOnClickListener(null);
    facView = null;
    brandView.setOnClickListener(null);
    brandView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    queryView.setOnClickListener(null);
    queryView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
