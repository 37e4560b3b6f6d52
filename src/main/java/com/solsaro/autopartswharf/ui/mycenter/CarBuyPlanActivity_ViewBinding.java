/*
 * Binds the twelve annotated view fields of CarBuyPlanActivity by id, casting each one to its
 * declared type, and unbind nulls them. No listeners are attached here: the share button gets its
 * handler in the activity's initUI, and the header and footer views inside the list are bound by
 * their own holder classes.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class CarBuyPlanActivity_ViewBinding implements Unbinder {
    private CarBuyPlanActivity target;

    /**
     * Uses the window's decor view as root, so the activity's content view must already be set;
     * onCreate calls ButterKnife.bind(this) only after setContentView.
     */
    @UiThread
    public CarBuyPlanActivity_ViewBinding(CarBuyPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarBuyPlanActivity_ViewBinding(CarBuyPlanActivity target, View source) {
        this.target = target;

        // statusBarView is kept as a plain View, so findRequiredView is used without a cast.
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
        target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
        target.ivBuyCar = Utils.findRequiredViewAsType(source, R.id.iv_buy_car, "field 'ivBuyCar'", ImageView.class);
        target.ivSaleCar = Utils.findRequiredViewAsType(source, R.id.iv_sale_car, "field 'ivSaleCar'", ImageView.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
        target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
        // This ListView later receives the header view, the footer view and the adapter in initUI.
        target.llPartList = Utils.findRequiredViewAsType(source, R.id.ll_part_list, "field 'llPartList'", ListView.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Only fields are nulled here; no listeners were set, so there is nothing to detach.
        CarBuyPlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.backBtn = null;
        target.btnText = null;
        target.shdzAdd = null;
        target.ivBuyCar = null;
        target.ivSaleCar = null;
        target.llRightBtn = null;
        target.titleNameText = null;
        target.titleNameVtText = null;
        target.titleLayout = null;
        target.llPartList = null;
        target.btnShare = null;
    }
}
