/*
 * Binds the complaint success screen's thirteen title-bar view fields to views in its layout, and
 * clears them again. The one-argument constructor uses the window's decor view as the lookup root
 * and passes it on to the two-argument constructor, which assigns each field by resource id.
 * unbind nulls every field and works only once.
 */
package com.solsaro.autopartswharf.ui.chatim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class MyChatGroupDetailComplaintSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which marks the binding as cleared.
     */
    private MyChatGroupDetailComplaintSuccessActivity target;

    @UiThread
    public MyChatGroupDetailComplaintSuccessActivity_ViewBinding(MyChatGroupDetailComplaintSuccessActivity target) {
        // The decor view root requires the content view to be set first, which onCreate does
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyChatGroupDetailComplaintSuccessActivity_ViewBinding(MyChatGroupDetailComplaintSuccessActivity target, View source) {
        this.target = target;

        // Untyped lookup for the status bar view; each other field is cast to its declared widget
        // class, and a missing or mistyped view throws.
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
        target.tvBtnCount = Utils.findRequiredViewAsType(source, R.id.tv_btn_count, "field 'tvBtnCount'", TextView.class);
        target.btnText1 = Utils.findRequiredViewAsType(source, R.id.btnText1, "field 'btnText1'", TextView.class);
        target.tvBtnCount1 = Utils.findRequiredViewAsType(source, R.id.tv_btn_count_1, "field 'tvBtnCount1'", TextView.class);
        target.btnText2 = Utils.findRequiredViewAsType(source, R.id.btnText2, "field 'btnText2'", TextView.class);
        target.tvBtnCount2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_count_2, "field 'tvBtnCount2'", TextView.class);
        target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
        target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyChatGroupDetailComplaintSuccessActivity target = this.target;
        // Repeated unbind throws instead of silently doing nothing, so the caller must unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here; keep both lists the same when
        // fields change.
        target.statusBarView = null;
        target.backBtn = null;
        target.btnText = null;
        target.tvBtnCount = null;
        target.btnText1 = null;
        target.tvBtnCount1 = null;
        target.btnText2 = null;
        target.tvBtnCount2 = null;
        target.shdzAdd = null;
        target.llRightBtn = null;
        target.titleNameText = null;
        target.titleNameVtText = null;
        target.titleLayout = null;
    }
}
