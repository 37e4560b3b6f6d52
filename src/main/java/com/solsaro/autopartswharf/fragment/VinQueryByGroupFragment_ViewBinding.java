/*
 * Connects the views of an inflated layout to the fields of a VinQueryByGroupFragment and hooks
 * its three clickable views to the fragment's onViewClicked handler. The constructor finds each
 * view in source by id, casts it to the field's declared widget type and assigns it to the target.
 * If a view is missing or has the wrong type, Butter Knife's Utils throws with the quoted field
 * description. Three click listeners are installed, and their views are kept in this binding.
 * unbind later clears the target's fields and detaches those listeners; it can run only once.
 */
package com.solsaro.autopartswharf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaro.autopartswharf.widget.CommonScrollView;
import com.solsaro.autopartswharf.widget.NoScrollGridView;
import com.solsaro.autopartswharf.widget.NoScrollListView;
import com.tenlanes.thinktankyoung.R;

public class VinQueryByGroupFragment_ViewBinding implements Unbinder {
  private VinQueryByGroupFragment target;

  /**
   * The three View fields below hold the views that received click listeners, so unbind can detach
   * them after the target's own fields have been nulled.
   */
  private View rlChildGroupView;

  private View rlParentGroupView;

  private View ivImgGroupListSwitchView;

  @UiThread
  public VinQueryByGroupFragment_ViewBinding(final VinQueryByGroupFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found without a cast, cast into the target field,
    // saved here, and then given a listener. The error text names both the field and onViewClicked
    // because both depend on the view.
    View view;
    target.ivParentArrow = Utils.findRequiredViewAsType(source, R.id.iv_parent_arrow, "field 'ivParentArrow'", ImageView.class);
    target.tvParentTitle = Utils.findRequiredViewAsType(source, R.id.tv_parent_title, "field 'tvParentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_parent_group, "field 'rlParentGroup' and method 'onViewClicked'");
    target.rlParentGroup = Utils.castView(view, R.id.rl_parent_group, "field 'rlParentGroup'", RelativeLayout.class);
    rlParentGroupView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the main thread
    // has handled the first. All three listeners call the same target method, which must tell the
    // views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vinQueryParentGroup = Utils.findRequiredViewAsType(source, R.id.vin_query_parent_group, "field 'vinQueryParentGroup'", NoScrollListView.class);
    target.llParentGroup = Utils.findRequiredViewAsType(source, R.id.ll_parent_group, "field 'llParentGroup'", LinearLayout.class);
    target.ivChildGroup = Utils.findRequiredViewAsType(source, R.id.iv_child_group, "field 'ivChildGroup'", ImageView.class);
    target.tvChildGroup = Utils.findRequiredViewAsType(source, R.id.tv_child_group, "field 'tvChildGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_child_group, "field 'rlChildGroup' and method 'onViewClicked'");
    target.rlChildGroup = Utils.castView(view, R.id.rl_child_group, "field 'rlChildGroup'", RelativeLayout.class);
    rlChildGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vinQueryChild = Utils.findRequiredViewAsType(source, R.id.vin_query_child, "field 'vinQueryChild'", NoScrollListView.class);
    target.llChildGroup = Utils.findRequiredViewAsType(source, R.id.ll_child_group, "field 'llChildGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img_group_list_switch, "field 'ivImgGroupListSwitch' and method 'onViewClicked'");
    target.ivImgGroupListSwitch = Utils.castView(view, R.id.iv_img_group_list_switch, "field 'ivImgGroupListSwitch'", ImageView.class);
    ivImgGroupListSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvImgGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_group_title, "field 'tvImgGroupTitle'", TextView.class);
    target.btnImgGroupFilter = Utils.findRequiredViewAsType(source, R.id.btn_img_group_filter, "field 'btnImgGroupFilter'", CheckBox.class);
    target.rlImgGorup = Utils.findRequiredViewAsType(source, R.id.rl_img_gorup, "field 'rlImgGorup'", RelativeLayout.class);
    target.vinQueryImg = Utils.findRequiredViewAsType(source, R.id.vin_query_img, "field 'vinQueryImg'", NoScrollGridView.class);
    target.llImgGroup = Utils.findRequiredViewAsType(source, R.id.ll_img_group, "field 'llImgGroup'", LinearLayout.class);
    target.vinQueryList = Utils.findRequiredViewAsType(source, R.id.vin_query_list, "field 'vinQueryList'", NoScrollListView.class);
    target.csRootView = Utils.findRequiredViewAsType(source, R.id.cs_root_view, "field 'csRootView'", CommonScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VinQueryByGroupFragment target = this.target;
    // A second unbind call throws because target is cleared here. Any call after that, including
    // unbind, has no fragment to work on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivParentArrow = null;
    target.tvParentTitle = null;
    target.rlParentGroup = null;
    target.vinQueryParentGroup = null;
    target.llParentGroup = null;
    target.ivChildGroup = null;
    target.tvChildGroup = null;
    target.rlChildGroup = null;
    target.vinQueryChild = null;
    target.llChildGroup = null;
    target.ivImgGroupListSwitch = null;
    target.tvImgGroupTitle = null;
    target.btnImgGroupFilter = null;
    target.rlImgGorup = null;
    target.vinQueryImg = null;
    target.llImgGroup = null;
    target.vinQueryList = null;
    target.csRootView = null;

    // Listeners are removed through the saved view references, because the target's matching
    // fields are already null at this point.
    rlParentGroupView.setOnClickListener(null);
    rlParentGroupView = null;
    rlChildGroupView.setOnClickListener(null);
    rlChildGroupView = null;
    ivImgGroupListSwitchView.setOnClickListener(null);
    ivImgGroupListSwitchView = null;
  }
}
