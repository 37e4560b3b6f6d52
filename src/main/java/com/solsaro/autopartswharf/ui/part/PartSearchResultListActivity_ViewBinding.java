/*
 * Binds the views of a part search result screen from its layout to fields of the activity, then
 * lets them be released again. A constructor looks up each view by resource id under a root view
 * and stores it in the activity; unbind later sets every one of those fields back to null. The
 * binder holds the activity only between these two calls. It attaches no click listeners, so there
 * is nothing else to undo.
 */
package com.solsaro.autopartswharf.ui.part;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class PartSearchResultListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how a second unbind is detected.
   */
  private PartSearchResultListActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public PartSearchResultListActivity_ViewBinding(PartSearchResultListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of another class throws, leaving the fields
   * assigned so far set and the rest untouched.
   */
  @UiThread
  public PartSearchResultListActivity_ViewBinding(PartSearchResultListActivity target,
      View source) {
    this.target = target;

    // Kept as a plain View, so any view class is accepted for this id.
    target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
    target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    // The result list and the filter list further down are separate ListView fields filled from
    // different ids.
    target.lvPartList = Utils.findRequiredViewAsType(source, R.id.lv_part_list, "field 'lvPartList'", ListView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.btnText1 = Utils.findRequiredViewAsType(source, R.id.btnText1, "field 'btnText1'", TextView.class);
    target.btnText2 = Utils.findRequiredViewAsType(source, R.id.btnText2, "field 'btnText2'", TextView.class);
    target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.ivSpec = Utils.findRequiredViewAsType(source, R.id.iv_spec, "field 'ivSpec'", ImageView.class);
    target.llSpec = Utils.findRequiredViewAsType(source, R.id.ll_spec, "field 'llSpec'", LinearLayout.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tvVehicle'", TextView.class);
    target.ivVehicle = Utils.findRequiredViewAsType(source, R.id.iv_vehicle, "field 'ivVehicle'", ImageView.class);
    target.llVehicle = Utils.findRequiredViewAsType(source, R.id.ll_vehicle, "field 'llVehicle'", LinearLayout.class);
    target.llSelectSpec = Utils.findRequiredViewAsType(source, R.id.ll_select_spec, "field 'llSelectSpec'", LinearLayout.class);
    target.lvFilter = Utils.findRequiredViewAsType(source, R.id.lv_filter, "field 'lvFilter'", ListView.class);
    target.llDialogShowList = Utils.findRequiredViewAsType(source, R.id.ll_dialog_show_list, "field 'llDialogShowList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the binder's field can be cleared first while the activity's fields are
    // still reached through the copy.
    PartSearchResultListActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these fields; each stays null until a new binder is
    // built.
    target.statusBarView = null;
    target.backBtn = null;
    target.btnText = null;
    target.shdzAdd = null;
    target.titleNameText = null;
    target.titleLayout = null;
    target.lvPartList = null;
    target.ivEmpty = null;
    target.btnText1 = null;
    target.btnText2 = null;
    target.llRightBtn = null;
    target.titleNameVtText = null;
    target.tvSpec = null;
    target.ivSpec = null;
    target.llSpec = null;
    target.tvBrand = null;
    target.ivBrand = null;
    target.llBrand = null;
    target.tvVehicle = null;
    target.ivVehicle = null;
    target.llVehicle = null;
    target.llSelectSpec = null;
    target.lvFilter = null;
    target.llDialogShowList = null;
  }
}
