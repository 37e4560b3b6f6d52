/*
 * Connects QueryByImageActivity to its layout: each field is filled by an id lookup under a root
 * view, and three of the views also get click listeners that all forward to the activity's single
 * onViewClicked method. The three clickable views are also kept in private fields of this binder,
 * because unbind() nulls the activity's fields first and still needs those views afterwards to
 * detach their listeners. The binder may be unbound only once, and the cleared target is what
 * guards that.
 */
package com.solsaro.autopartswharf.ui.decoding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaro.autopartswharf.widget.TitleButtonLayout;
import com.tenlanes.thinktankyoung.R;

public class QueryByImageActivity_ViewBinding implements Unbinder {
  private QueryByImageActivity target;

  /**
   * Kept only so unbind() can remove the listener from tv_submit_part after the activity's own
   * field has been cleared. The two fields below do the same for ll_xunhuokuang_part and
   * tv_xunhuokuang_clear.
   */
  private View view2131297274;

  private View view2131296813;

  private View view2131297307;

  @UiThread
  public QueryByImageActivity_ViewBinding(QueryByImageActivity target) {
    // Falls back to the decor view as search root. Each required id must be present in the
    // inflated layout, or construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryByImageActivity_ViewBinding(final QueryByImageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first looked up untyped so it can be stored and wired,
    // then cast into the activity's typed field.
    View view;
    target.ivBgCar = Utils.findRequiredViewAsType(source, R.id.iv_bg_car, "field 'ivBgCar'", ImageView.class);
    target.ivCanvas = Utils.findRequiredViewAsType(source, R.id.iv_canvas, "field 'ivCanvas'", ImageView.class);
    target.tbBtns = Utils.findRequiredViewAsType(source, R.id.tb_btns, "field 'tbBtns'", TitleButtonLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.ivSwitchPart = Utils.findRequiredViewAsType(source, R.id.iv_switch_part, "field 'ivSwitchPart'", ImageView.class);
    target.llPartShowSwitch = Utils.findRequiredViewAsType(source, R.id.ll_part_show_switch, "field 'llPartShowSwitch'", LinearLayout.class);
    target.rvPartName = Utils.findRequiredViewAsType(source, R.id.rv_part_name, "field 'rvPartName'", RecyclerView.class);
    // Bound as a ListView, so the activity field has to accept a ListView. A view of any other
    // type under this id makes the lookup throw.
    target.llAroundPart = Utils.findRequiredViewAsType(source, R.id.ll_around_part, "field 'llAroundPart'", ListView.class);
    target.llImageLayout = Utils.findRequiredViewAsType(source, R.id.ll_image_layout, "field 'llImageLayout'", LinearLayout.class);
    target.llListData = Utils.findRequiredViewAsType(source, R.id.ll_list_data, "field 'llListData'", LinearLayout.class);
    target.llPartShow = Utils.findRequiredViewAsType(source, R.id.ll_part_show, "field 'llPartShow'", LinearLayout.class);
    target.llPartShowAll = Utils.findRequiredViewAsType(source, R.id.ll_part_show_all, "field 'llPartShowAll'", LinearLayout.class);
    target.ivSwitchPartBottom = Utils.findRequiredViewAsType(source, R.id.iv_switch_part_bottom, "field 'ivSwitchPartBottom'", ImageView.class);
    target.llPartShowSwitchBottom = Utils.findRequiredViewAsType(source, R.id.ll_part_show_switch_bottom, "field 'llPartShowSwitchBottom'", LinearLayout.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
    target.btnText1 = Utils.findRequiredViewAsType(source, R.id.btnText1, "field 'btnText1'", TextView.class);
    target.btnText2 = Utils.findRequiredViewAsType(source, R.id.btnText2, "field 'btnText2'", TextView.class);
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    // The description string names both the field and the handler, so an error for a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_submit_part, "field 'tvSubmitPart' and method 'onViewClicked'");
    target.tvSubmitPart = Utils.castView(view, R.id.tv_submit_part, "field 'tvSubmitPart'", TextView.class);
    view2131297274 = view;
    // The listener is the library's debouncing kind, which ignores taps that arrive right after
    // one already being handled. Each of the three listeners passes the clicked view on, so the
    // single onViewClicked can tell the sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvXunhuokuangPart = Utils.findRequiredViewAsType(source, R.id.tv_xunhuokuang_part, "field 'tvXunhuokuangPart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xunhuokuang_part, "field 'llXunhuokuangPart' and method 'onViewClicked'");
    target.llXunhuokuangPart = Utils.castView(view, R.id.ll_xunhuokuang_part, "field 'llXunhuokuangPart'", LinearLayout.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_btns is bound as a RelativeLayout, not a LinearLayout, and the activity field's type must
    // match.
    target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", RelativeLayout.class);
    target.llXunhuokuangEmpty = Utils.findRequiredViewAsType(source, R.id.ll_xunhuokuang_empty, "field 'llXunhuokuangEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_xunhuokuang_clear, "field 'tvXunhuokuangClear' and method 'onViewClicked'");
    target.tvXunhuokuangClear = Utils.castView(view, R.id.tv_xunhuokuang_clear, "field 'tvXunhuokuangClear'", TextView.class);
    view2131297307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvPartNameSelect = Utils.findRequiredViewAsType(source, R.id.rv_part_name_select, "field 'rvPartNameSelect'", RecyclerView.class);
    target.rlXunhuokuang = Utils.findRequiredViewAsType(source, R.id.rl_xunhuokuang, "field 'rlXunhuokuang'", RelativeLayout.class);
    // A second pair of car image and canvas views, bound alongside iv_bg_car and iv_canvas. Both
    // pairs are filled here regardless of which one is shown.
    target.ivBgCarH = Utils.findRequiredViewAsType(source, R.id.iv_bg_car_h, "field 'ivBgCarH'", ImageView.class);
    target.ivCanvasH = Utils.findRequiredViewAsType(source, R.id.iv_canvas_h, "field 'ivCanvasH'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and clears the target up front, so a repeated call fails fast with
    // IllegalStateException rather than nulling the fields twice.
    QueryByImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped before listeners are detached. This order works only because
    // the clickable views are also held in this binder's own fields.
    target.ivBgCar = null;
    target.ivCanvas = null;
    target.tbBtns = null;
    target.rlEmpty = null;
    target.ivSwitchPart = null;
    target.llPartShowSwitch = null;
    target.rvPartName = null;
    target.llAroundPart = null;
    target.llImageLayout = null;
    target.llListData = null;
    target.llPartShow = null;
    target.llPartShowAll = null;
    target.ivSwitchPartBottom = null;
    target.llPartShowSwitchBottom = null;
    target.titleNameText = null;
    target.titleNameVtText = null;
    target.titleLayout = null;
    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.btnText1 = null;
    target.btnText2 = null;
    target.shdzAdd = null;
    target.llRightBtn = null;
    target.tvSubmitPart = null;
    target.tvXunhuokuangPart = null;
    target.llXunhuokuangPart = null;
    target.llBtns = null;
    target.llXunhuokuangEmpty = null;
    target.tvXunhuokuangClear = null;
    target.rvPartNameSelect = null;
    target.rlXunhuokuang = null;
    target.ivBgCarH = null;
    target.ivCanvasH = null;

    // Detaching the listener matters because each anonymous listener captures the activity through
    // the final target parameter, which would otherwise stay reachable from the view.
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
  }
}
