/*
 * Connects VinResultActivity's fields to the views in its layout by resource id. It sends clicks
 * on the five tab rows to the activity's onViewClicked. The constructor does all the lookups at
 * once: any view that is missing, or of the wrong type, stops binding with an error. The
 * constructor must run after the activity's layout is set. unbind reverses the work: it clears
 * every bound field and removes the five click listeners. It may be called only once per binding.
 */
package com.solsaro.autopartswharf.ui.vin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

/**
 * Binds the result screen's title bar, VIN header and tabs; the five tabs' clicks go to
 * onViewClicked.
 */
public class VinResultActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null once unbind has run, and unbind uses that null to
     * detect a second call.
     */
    private VinResultActivity target;
    /**
     * The five clickable rows are kept here as well as in the activity's fields. unbind clears the
     * activity fields first, so it needs these copies to remove the listeners afterwards.
     */
    private View viewrlBaseInfo;
    private View viewrlQueryByGroup;
    private View viewrlShowPart;
    private View viewrlQueryByQuick;
    private View viewrlQueryByImg;

    @UiThread
    public VinResultActivity_ViewBinding(VinResultActivity target) {
        // Lookups start at the window's decor view, so the activity's whole content is searched.
        // This means setContentView must already have been called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VinResultActivity_ViewBinding(final VinResultActivity target, View source) {
        // The target is stored before any lookup, so a binding that succeeds can always be
        // unbound.
        this.target = target;

        View view;
        // Each description string names the field being bound, and it goes into the error message
        // if the id is not found or the view has a different class.
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
        target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
        target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
        target.btnText1 = Utils.findRequiredViewAsType(source, R.id.btnText1, "field 'btnText1'", TextView.class);
        target.btnText2 = Utils.findRequiredViewAsType(source, R.id.btnText2, "field 'btnText2'", TextView.class);
        target.statusBarView = Utils.findRequiredViewAsType(source, R.id.statusBarView, "field 'statusBarView'", View.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
        target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
        target.tvVinShow = Utils.findRequiredViewAsType(source, R.id.tv_vin_show, "field 'tvVinShow'", TextView.class);
        target.tvSpecShow = Utils.findRequiredViewAsType(source, R.id.tv_spec_show, "field 'tvSpecShow'", TextView.class);
        target.ivIslock = Utils.findRequiredViewAsType(source, R.id.iv_islock, "field 'ivIslock'", ImageView.class);
        target.ivIslockTop = Utils.findRequiredViewAsType(source, R.id.iv_islock_top, "field 'ivIslockTop'", ImageView.class);
        target.tvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'tvBaseInfo'", TextView.class);
        target.vBaseInfo = Utils.findRequiredViewAsType(source, R.id.v_base_info, "field 'vBaseInfo'", View.class);
        // Each clickable row is found as a plain View first and then cast, because the same view
        // is both stored in a field and given a listener. Its description names both the field and
        // the method, so an error points at both.
        view = Utils.findRequiredView(source, R.id.rl_base_info, "field 'rlBaseInfo' and method 'onViewClicked'");
        target.rlBaseInfo = Utils.castView(view, R.id.rl_base_info, "field 'rlBaseInfo'", RelativeLayout.class);
        // A copy is kept for unbind, since target.rlBaseInfo is set to null before the listeners
        // are removed.
        viewrlBaseInfo = view;
        // The debouncing listener lets only one click through until the main thread has handled
        // it, so a quick double tap on a tab calls onViewClicked once. The clicked view is passed
        // on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvQueryByGroup = Utils.findRequiredViewAsType(source, R.id.tv_query_by_group, "field 'tvQueryByGroup'", TextView.class);
        target.vQueryByGroup = Utils.findRequiredViewAsType(source, R.id.v_query_by_group, "field 'vQueryByGroup'", View.class);
        // The query-by-group tab is bound in the same two steps, find then cast, and its view is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.rl_query_by_group, "field 'rlQueryByGroup' and method 'onViewClicked'");
        target.rlQueryByGroup = Utils.castView(view, R.id.rl_query_by_group, "field 'rlQueryByGroup'", RelativeLayout.class);
        viewrlQueryByGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvShowPart = Utils.findRequiredViewAsType(source, R.id.tv_show_part, "field 'tvShowPart'", TextView.class);
        target.vShowPart = Utils.findRequiredViewAsType(source, R.id.v_show_part, "field 'vShowPart'", View.class);
        view = Utils.findRequiredView(source, R.id.rl_show_part, "field 'rlShowPart' and method 'onViewClicked'");
        target.rlShowPart = Utils.castView(view, R.id.rl_show_part, "field 'rlShowPart'", RelativeLayout.class);
        viewrlShowPart = view;
        // The five tabs share one handler; which tab was clicked is known only from the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvQueryByQuick = Utils.findRequiredViewAsType(source, R.id.tv_query_by_quick, "field 'tvQueryByQuick'", TextView.class);
        target.vQueryByQuick = Utils.findRequiredViewAsType(source, R.id.v_query_by_quick, "field 'vQueryByQuick'", View.class);
        view = Utils.findRequiredView(source, R.id.rl_query_by_quick, "field 'rlQueryByQuick' and method 'onViewClicked'");
        target.rlQueryByQuick = Utils.castView(view, R.id.rl_query_by_quick, "field 'rlQueryByQuick'", RelativeLayout.class);
        viewrlQueryByQuick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvQueryByImg = Utils.findRequiredViewAsType(source, R.id.tv_query_by_img, "field 'tvQueryByImg'", TextView.class);
        target.vQueryByImg = Utils.findRequiredViewAsType(source, R.id.v_query_by_img, "field 'vQueryByImg'", View.class);
        view = Utils.findRequiredView(source, R.id.rl_query_by_img, "field 'rlQueryByImg' and method 'onViewClicked'");
        target.rlQueryByImg = Utils.castView(view, R.id.rl_query_by_img, "field 'rlQueryByImg'", RelativeLayout.class);
        viewrlQueryByImg = view;
        // The last tab is wired like the other four. Every tab ends up at the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The right-side button area is only bound; this binding gives it no listener.
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VinResultActivity target = this.target;
        // A second call finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields, so even if clearing fails partway, this
        // binding counts as used.
        this.target = null;

        // After unbinding, the activity holds no references to its old views; code that reads
        // these fields afterwards sees null.
        target.fragmentContainer = null;
        target.backBtn = null;
        target.titleNameText = null;
        target.titleNameVtText = null;
        target.btnText = null;
        target.btnText1 = null;
        target.btnText2 = null;
        target.statusBarView = null;
        target.titleLayout = null;
        target.shdzAdd = null;
        target.tvVinShow = null;
        target.tvSpecShow = null;
        target.ivIslock = null;
        target.ivIslockTop = null;
        target.tvBaseInfo = null;
        target.vBaseInfo = null;
        target.rlBaseInfo = null;
        target.tvQueryByGroup = null;
        target.vQueryByGroup = null;
        target.rlQueryByGroup = null;
        target.tvShowPart = null;
        target.vShowPart = null;
        target.rlShowPart = null;
        target.tvQueryByQuick = null;
        target.vQueryByQuick = null;
        target.rlQueryByQuick = null;
        target.tvQueryByImg = null;
        target.vQueryByImg = null;
        target.rlQueryByImg = null;
        target.llRightBtn = null;

        // The listeners hold a reference to the activity, so each one is removed from its saved
        // view; this stops the views keeping the activity alive.
        viewrlBaseInfo.setOnClickListener(null);
        viewrlBaseInfo = null;
        viewrlQueryByGroup.setOnClickListener(null);
        viewrlQueryByGroup = null;
        viewrlShowPart.setOnClickListener(null);
        viewrlShowPart = null;
        viewrlQueryByQuick.setOnClickListener(null);
        viewrlQueryByQuick = null;
        viewrlQueryByImg.setOnClickListener(null);
        viewrlQueryByImg = null;
    }
}
