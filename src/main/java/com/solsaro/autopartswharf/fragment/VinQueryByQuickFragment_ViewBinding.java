/*
 * Wires the quick VIN query fragment's views to its fields and click handling, and undoes that
 * wiring on teardown. The constructor looks up each view in the given root by id, casts it to the
 * field's declared type and stores it on the fragment. Six of these views also get a debounced
 * listener that forwards every click to the fragment's single onViewClicked method, so that method
 * has to tell the sources apart by the clicked view. unbind may be called only once after the
 * constructor; it clears the fragment's fields and then detaches the listeners.
 */
package com.solsaro.autopartswharf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class VinQueryByQuickFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private VinQueryByQuickFragment target;

  /**
   * Each of these View fields keeps a clicked view only so that unbind can remove its listener
   * after the fragment's own fields are cleared.
   */
  private View btnOneView;

  private View btnTwoView;

  private View btnThreeView;

  private View queryView;  // 查询按钮

  private View inputSearchView;

  private View imgGroupSwitchView;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout that lacks one of these ids,
   * or holds a view of a different class, fails here with an exception naming the field instead of
   * leaving the field null.
   */
  @UiThread
  public VinQueryByQuickFragment_ViewBinding(final VinQueryByQuickFragment target, View source) {
    this.target = target;
    View view;
    // The quoted description is used only in the error message when the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_btn_one, "field 'tvBtnOne' and method 'onViewClicked'");
    target.tvBtnOne = Utils.castView(view, R.id.tv_btn_one, "field 'tvBtnOne'", TextView.class);
    btnOneView = view;
    // Rapid repeat clicks are dropped, and the handler receives the clicked view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_two, "field 'tvBtnTwo' and method 'onViewClicked'");
    target.tvBtnTwo = Utils.castView(view, R.id.tv_btn_two, "field 'tvBtnTwo'", TextView.class);
    btnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_three, "field 'tvBtnThree' and method 'onViewClicked'");
    target.tvBtnThree = Utils.castView(view, R.id.tv_btn_three, "field 'tvBtnThree'", TextView.class);
    btnThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
    target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box is an EditText, yet its clicks go to the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_input_search, "field 'tvInputSearch' and method 'onViewClicked'");
    target.tvInputSearch = Utils.castView(view, R.id.tv_input_search, "field 'tvInputSearch'", EditText.class);
    inputSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_group_list_switch, "field 'ivImgGroupListSwitch' and method 'onViewClicked'");
    target.ivImgGroupListSwitch = Utils.castView(view, R.id.iv_img_group_list_switch, "field 'ivImgGroupListSwitch'", ImageView.class);
    imgGroupSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on each view needs no click handler, so a single typed lookup binds it.
    target.btnImgGroupFilter = Utils.findRequiredViewAsType(source, R.id.btn_img_group_filter, "field 'btnImgGroupFilter'", CheckBox.class);
    target.rlImgGorup = Utils.findRequiredViewAsType(source, R.id.rl_img_gorup, "field 'rlImgGorup'", RelativeLayout.class);
    target.vinQueryImg = Utils.findRequiredViewAsType(source, R.id.vin_query_img, "field 'vinQueryImg'", GridView.class);
    target.vinQueryList = Utils.findRequiredViewAsType(source, R.id.vin_query_list, "field 'vinQueryList'", ListView.class);
    target.llImgGroup = Utils.findRequiredViewAsType(source, R.id.ll_img_group, "field 'llImgGroup'", LinearLayout.class);
    target.ivDeleteInput = Utils.findRequiredViewAsType(source, R.id.iv_delete_input, "field 'ivDeleteInput'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, so the fragment's fields can still be nulled after this.target is
    // released.
    VinQueryByQuickFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnOne = null;
    target.tvBtnTwo = null;
    target.tvBtnThree = null;
    target.tvQuery = null;
    target.tvInputSearch = null;
    target.ivImgGroupListSwitch = null;
    target.btnImgGroupFilter = null;
    target.rlImgGorup = null;
    target.vinQueryImg = null;
    target.vinQueryList = null;
    target.llImgGroup = null;
    target.ivDeleteInput = null;

    // Listeners are removed through the saved views, because the matching fragment fields were
    // just set to null.
    btnOneView.setOnClickListener(null);
    btnOneView = null;
    btnTwoView.setOnClickListener(null);
    btnTwoView = null;
    btnThreeView.setOnClickListener(null);
    btnThreeView = null;
    queryView.setOnClickListener(null);
    queryView = null;
    inputSearchView.setOnClickListener(null);
    inputSearchView = null;
    imgGroupSwitchView.setOnClickListener(null);
    imgGroupSwitchView = null;
  }
}
