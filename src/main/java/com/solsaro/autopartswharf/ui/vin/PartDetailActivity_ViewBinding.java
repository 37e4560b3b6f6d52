/*
 * Connects PartDetailActivity's @BindView fields to the views with matching ids under a root view,
 * and routes clicks on the two add buttons to onViewClicked. The single-argument constructor uses
 * the window's decor view as that root. unbind reverses the work once: it nulls the fields and
 * detaches the click listeners, and a second call throws.
 */
package com.solsaro.autopartswharf.ui.vin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

/**
 * 配件详情页
 */
public class PartDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value means the bindings have already been cleared.
     */
    private PartDetailActivity target;

    /**
     * The two button views are kept so unbind can remove their click listeners.
     */
    private View tvAddSaleCarView;
    private View tvAddBuyCarView;

    @UiThread
    public PartDetailActivity_ViewBinding(PartDetailActivity target) {
        // Searching from the decor view covers the whole window, so this must run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartDetailActivity_ViewBinding(final PartDetailActivity target,View source) {
        this.target = target;

        // statusBarView is taken as a plain View with no cast. The lookups below also check the
        // view's type.
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
        target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
        target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
        target.partDetailTab = Utils.findRequiredViewAsType(source, R.id.partDetailTab, "field 'partDetailTab'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // The description names both the field and the click method so a lookup failure reports
        // both.
        tvAddSaleCarView = Utils.findRequiredView(source, R.id.tv_add_sale_car, "field 'tvAddSaleCar' and method 'onViewClicked'");
        target.tvAddSaleCar = Utils.castView(tvAddSaleCarView, R.id.tv_add_sale_car, "field 'tvAddSaleCar'", TextView.class);
        // DebouncingOnClickListener drops a repeat click that comes before the first is handled,
        // so a rapid double tap does not start checkIsaddCar twice.
        tvAddSaleCarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        tvAddBuyCarView = Utils.findRequiredView(source, R.id.tv_add_buy_car, "field 'tvAddBuyCar' and method 'onViewClicked'");
        target.tvAddBuyCar = Utils.castView(tvAddBuyCarView, R.id.tv_add_buy_car, "field 'tvAddBuyCar'", TextView.class);
        tvAddBuyCarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
        target.btnText1 = Utils.findRequiredViewAsType(source, R.id.btnText1, "field 'btnText1'", TextView.class);
        target.btnText2 = Utils.findRequiredViewAsType(source, R.id.btnText2, "field 'btnText2'", TextView.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);

        // The VIN strip views are required lookups even though the activity shows the strip only
        // when fromType is 1, so the layout must always contain them.
        target.tvVinShow = Utils.findRequiredViewAsType(source, R.id.tv_vin_show, "field 'tvVinShow'", TextView.class);
        target.ivIslockTop = Utils.findRequiredViewAsType(source, R.id.iv_islock_top, "field 'ivIslockTop'", ImageView.class);
        target.tvSpecShow = Utils.findRequiredViewAsType(source, R.id.tv_spec_show, "field 'tvSpecShow'", TextView.class);
        target.ivIslock = Utils.findRequiredViewAsType(source, R.id.iv_islock, "field 'ivIslock'", ImageView.class);
        target.llVinShow = Utils.findRequiredViewAsType(source, R.id.ll_vin_show, "field 'llVinShow'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PartDetailActivity target = this.target;
        // Makes a second unbind call fail instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.statusBarView = null;
        target.backBtn = null;
        target.btnText = null;
        target.shdzAdd = null;
        target.titleNameText = null;
        target.titleLayout = null;
        target.partDetailTab = null;
        target.viewpager = null;
        target.tvAddSaleCar = null;
        target.tvAddBuyCar = null;
        target.llBottomBtn = null;
        target.btnText1 = null;
        target.btnText2 = null;
        target.llRightBtn = null;
        target.titleNameVtText = null;
        target.tvVinShow = null;
        target.ivIslockTop = null;
        target.tvSpecShow = null;
        target.ivIslock = null;
        target.llVinShow = null;
        // The listeners are detached before the references are dropped, so the buttons no longer
        // call into the activity.
        tvAddSaleCarView.setOnClickListener(null);
        tvAddSaleCarView = null;
        tvAddBuyCarView.setOnClickListener(null);
        tvAddBuyCarView = null;
    }
}
