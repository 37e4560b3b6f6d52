/*
 * Holds the ButterKnife bindings for MyInfoActivity: the constructor assigns each bound view to
 * its field and routes clicks on two views to onViewClicked, while unbind clears the fields and
 * detaches those listeners. The two clickable views are kept in their own fields because unbind
 * has to reach them after the activity's fields are already null.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * Kept so unbind can remove the click listener even after the activity's field is cleared.
   */
  private View rlUserheadLayoutView;

  private View tvLoginOutView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // The decor view is the lookup root, so binding has to follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    // Reused for the two views that have both a field and a click binding: each is found once,
    // cast, stored and given a listener.
    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.ivUserheadArrow = Utils.findRequiredViewAsType(source, R.id.iv_userhead_arrow, "field 'ivUserheadArrow'", ImageView.class);
    target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", ImageView.class);
    // The description names both the field and the method, so a missing id reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.rl_userhead_layout, "field 'rlUserheadLayout' and method 'onViewClicked'");
    target.rlUserheadLayout = Utils.castView(view, R.id.rl_userhead_layout, "field 'rlUserheadLayout'", RelativeLayout.class);
    rlUserheadLayoutView = view;
    // A DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so one tap cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.rlAccountLayout = Utils.findRequiredViewAsType(source, R.id.rl_account_layout, "field 'rlAccountLayout'", RelativeLayout.class);
    target.tvUsernameName = Utils.findRequiredViewAsType(source, R.id.tv_username_name, "field 'tvUsernameName'", TextView.class);
    target.rlUsernameLayout = Utils.findRequiredViewAsType(source, R.id.rl_username_layout, "field 'rlUsernameLayout'", RelativeLayout.class);
    // Same find, cast, store and listen steps as the head-image row, for the logout text.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBuyCar = Utils.findRequiredViewAsType(source, R.id.iv_buy_car, "field 'ivBuyCar'", ImageView.class);
    target.ivSaleCar = Utils.findRequiredViewAsType(source, R.id.iv_sale_car, "field 'ivSaleCar'", ImageView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.tvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    target.tvZhengce = Utils.findRequiredViewAsType(source, R.id.tv_zhengce, "field 'tvZhengce'", TextView.class);
    target.tvVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'tvVersionNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.shdzAdd = null;
    target.titleNameText = null;
    target.titleLayout = null;
    target.ivUserheadArrow = null;
    target.ivUserhead = null;
    target.rlUserheadLayout = null;
    target.tvAccountName = null;
    target.rlAccountLayout = null;
    target.tvUsernameName = null;
    target.rlUsernameLayout = null;
    target.tvLoginOut = null;
    target.ivBuyCar = null;
    target.ivSaleCar = null;
    target.llRightBtn = null;
    target.titleNameVtText = null;
    target.tvXieyi = null;
    target.tvZhengce = null;
    target.tvVersionNum = null;

    // Removing the listeners drops their references to the activity, and nulling the stored views
    // completes the cleanup.
    rlUserheadLayoutView.setOnClickListener(null);
    rlUserheadLayoutView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
  }
}
