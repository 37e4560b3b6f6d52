/*
 * Connects a CarBuyFilterActivity to the views in its layout. Each annotated field is looked up by
 * resource id and cast to its declared type. Four views (btnText, tvReset, tvQuery, rlPlanner) get
 * debounced click listeners that all call the activity's single onViewClicked(View) with the
 * clicked view. The views that carry listeners are also kept in fields of this class, so unbind
 * can detach those listeners after it nulls the activity's fields.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class CarBuyFilterActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private CarBuyFilterActivity target;

    /**
     * Kept apart from the activity's own fields so that unbind can still reach these views to
     * remove their listeners.
     */
    private View viewBtnText;
    private View viewTvReset;
    private View viewTvQuery;
    private View viewRlPlanner;

    @UiThread
    public CarBuyFilterActivity_ViewBinding(CarBuyFilterActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set; otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarBuyFilterActivity_ViewBinding(final CarBuyFilterActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener: it is found once,
        // cast for the field, then given the listener.
        View view;
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        // The description string names both the field and the method, and it appears only in the
        // exception thrown when the id is missing from source.
        view = Utils.findRequiredView(source, R.id.btnText, "field 'btnText' and method 'onViewClicked'");
        target.btnText = Utils.castView(view, R.id.btnText, "field 'btnText'", TextView.class);
        viewBtnText = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners forward to this same method, so it must tell the clicked
                // views apart itself.
                target.onViewClicked(v);
            }
        });
        target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
        target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
        target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'etCustomerName'", EditText.class);
        target.etPartName = Utils.findRequiredViewAsType(source, R.id.et_part_name, "field 'etPartName'", EditText.class);
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        target.rbOneDay = Utils.findRequiredViewAsType(source, R.id.rb_one_day, "field 'rbOneDay'", RadioButton.class);
        target.rbSevenDay = Utils.findRequiredViewAsType(source, R.id.rb_seven_day, "field 'rbSevenDay'", RadioButton.class);
        target.rbFifDay = Utils.findRequiredViewAsType(source, R.id.rb_fif_day, "field 'rbFifDay'", RadioButton.class);
        target.rgDate = Utils.findRequiredViewAsType(source, R.id.rg_date, "field 'rgDate'", RadioGroup.class);
        target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rgStatus'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        viewTvReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
        target.tvQuery = Utils.castView(view, R.id.tv_query, "field 'tvQuery'", TextView.class);
        viewTvQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCreateNameShow = Utils.findRequiredViewAsType(source, R.id.tv_create_name_show, "field 'tvCreateNameShow'", TextView.class);
        // etCreateName is cast to TextView, not EditText, so the activity's field must be declared
        // as a TextView or a supertype of it.
        target.etCreateName = Utils.findRequiredViewAsType(source, R.id.et_create_name, "field 'etCreateName'", TextView.class);
        target.tvCustomerNameShow = Utils.findRequiredViewAsType(source, R.id.tv_customer_name_show, "field 'tvCustomerNameShow'", TextView.class);
        target.tvPartNameShow = Utils.findRequiredViewAsType(source, R.id.tv_part_name_show, "field 'tvPartNameShow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_planner, "field 'rlPlanner' and method 'onViewClicked'");
        target.rlPlanner = Utils.castView(view, R.id.rl_planner, "field 'rlPlanner'", RelativeLayout.class);
        viewRlPlanner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the activity's fields can still be
        // cleared below while this binding already counts as unbound.
        CarBuyFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.backBtn = null;
        target.btnText = null;
        target.shdzAdd = null;
        target.titleNameText = null;
        target.titleLayout = null;
        target.etCustomerName = null;
        target.etPartName = null;
        target.rbAll = null;
        target.rbOneDay = null;
        target.rbSevenDay = null;
        target.rbFifDay = null;
        target.rgDate = null;
        target.rgStatus = null;
        target.tvReset = null;
        target.tvQuery = null;
        target.tvCreateNameShow = null;
        target.etCreateName = null;
        target.tvCustomerNameShow = null;
        target.tvPartNameShow = null;
        target.rlPlanner = null;

        // Removing each listener releases the anonymous class, which holds the activity, from its
        // view; the view field is then nulled as well.
        viewBtnText.setOnClickListener(null);
        viewBtnText = null;
        viewTvReset.setOnClickListener(null);
        viewTvReset = null;
        viewTvQuery.setOnClickListener(null);
        viewTvQuery = null;
        viewRlPlanner.setOnClickListener(null);
        viewRlPlanner = null;
    }
}
