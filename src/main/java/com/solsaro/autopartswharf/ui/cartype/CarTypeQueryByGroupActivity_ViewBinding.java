/*
 * Binds the parts-group query screen's views into CarTypeQueryByGroupActivity, matching each
 * resource id to a same-named field and checking each view's class. Three views, rlParentGroup,
 * rlChildGroup and ivImgGroupListSwitch, send clicks to the target's single onViewClicked. Those
 * three are also saved here so their listeners can be removed later. backBtn and btnText are bound
 * only as fields and get no click listener from this class. unbind() nulls all 26 fields and the
 * three listeners, and may run only once.
 */
package com.solsaro.autopartswharf.ui.cartype;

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

public class CarTypeQueryByGroupActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(), so a second call sees null and throws.
   */
  private CarTypeQueryByGroupActivity target;

  /**
   * Kept apart from target.rlParentGroup because unbind() nulls the target field before detaching
   * this view's listener.
   */
  private View rlParentGroupView;

  /**
   * Saved for the same reason as rlParentGroupView, for the child-group header.
   */
  private View rlChildGroupView;

  /**
   * Saved for the same reason as rlParentGroupView, for the image/list switch icon.
   */
  private View ivImgGroupListSwitchView;

  @UiThread
  public CarTypeQueryByGroupActivity_ViewBinding(CarTypeQueryByGroupActivity target) {
    // Searches the activity window's decor view, so every id below must be reachable from the
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTypeQueryByGroupActivity_ViewBinding(final CarTypeQueryByGroupActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class; the exception names the field.
    target.ivParentArrow = Utils.findRequiredViewAsType(source, R.id.iv_parent_arrow, "field 'ivParentArrow'", ImageView.class);
    target.tvParentTitle = Utils.findRequiredViewAsType(source, R.id.tv_parent_title, "field 'tvParentTitle'", TextView.class);
    // Cast separately from the lookup because the same view is needed both for the field and for
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_parent_group, "field 'rlParentGroup' and method 'onViewClicked'");
    target.rlParentGroup = Utils.castView(view, R.id.rl_parent_group, "field 'rlParentGroup'", RelativeLayout.class);
    rlParentGroupView = view;
    // Routed through the debouncing listener, so rapid repeat taps are dropped before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout must declare this id as a NoScrollListView or a subclass, not a plain ListView,
    // or the type check throws.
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
    // The third and last click target; onViewClicked must distinguish it from the two group
    // headers by id.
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
    // Bound as a CheckBox field only; no change listener is attached here, so its state is handled
    // by the target itself.
    target.btnImgGroupFilter = Utils.findRequiredViewAsType(source, R.id.btn_img_group_filter, "field 'btnImgGroupFilter'", CheckBox.class);
    target.rlImgGorup = Utils.findRequiredViewAsType(source, R.id.rl_img_gorup, "field 'rlImgGorup'", RelativeLayout.class);
    target.vinQueryImg = Utils.findRequiredViewAsType(source, R.id.vin_query_img, "field 'vinQueryImg'", NoScrollGridView.class);
    target.vinQueryList = Utils.findRequiredViewAsType(source, R.id.vin_query_list, "field 'vinQueryList'", NoScrollListView.class);
    target.llImgGroup = Utils.findRequiredViewAsType(source, R.id.ll_img_group, "field 'llImgGroup'", LinearLayout.class);
    // The cast requires the layout to use CommonScrollView (or a subclass) for cs_root_view.
    target.csRootView = Utils.findRequiredViewAsType(source, R.id.cs_root_view, "field 'csRootView'", CommonScrollView.class);
    // statusBarView is bound as a plain View, so any view type is accepted at this id.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    // Unlike the other two bindings, backBtn and btnText get no listener here, so taps on them do
    // nothing unless the target attaches its own.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeQueryByGroupActivity target = this.target;
    // Thrown on a repeated unbind(), since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor so that the activity stops referencing its views
    // after unbinding.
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
    target.vinQueryList = null;
    target.llImgGroup = null;
    target.csRootView = null;
    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.shdzAdd = null;
    target.llRightBtn = null;
    target.titleNameText = null;
    target.titleNameVtText = null;
    target.titleLayout = null;

    // Each saved view has its listener removed and is then dropped, which releases the anonymous
    // listeners that capture the target.
    rlParentGroupView.setOnClickListener(null);
    rlParentGroupView = null;
    rlChildGroupView.setOnClickListener(null);
    rlChildGroupView = null;
    ivImgGroupListSwitchView.setOnClickListener(null);
    ivImgGroupListSwitchView = null;
  }
}
