/*
 * Binds the complaint screen's view fields to the views in its layout, and clears them again. The
 * one-argument constructor uses the activity's window decor view as the root and passes it to the
 * two-argument constructor. That constructor looks up each view by resource id and assigns it
 * straight into the activity's fields. unbind nulls the same fields, and may run only once for
 * each binding object.
 */
package com.solsaro.autopartswharf.ui.chatim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class MyChatGroupDetailComplaintActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; null afterwards, which is how unbind
     * detects a repeated call.
     */
    private MyChatGroupDetailComplaintActivity target;

    @UiThread
    public MyChatGroupDetailComplaintActivity_ViewBinding(MyChatGroupDetailComplaintActivity target) {
        // Searches from the window's decor view, so the activity must already have its content
        // view set, or the required lookups below fail and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyChatGroupDetailComplaintActivity_ViewBinding(MyChatGroupDetailComplaintActivity target, View source) {
        this.target = target;

        // Only statusBarView is taken as a plain View; a missing id throws an exception whose
        // message carries the quoted field description.
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        // The typed lookup also casts to the given class, so a view with this id but a different
        // widget type fails at bind time instead of later.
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
        // The complaint form views start here: part number input, complaint reason, supplementary
        // reason, text counter, photo list, form container, submit button and shop name. The
        // title-bar views above match the success screen's binding.
        target.etPartNumber = Utils.findRequiredViewAsType(source, R.id.et_part_number, "field 'etPartNumber'", EditText.class);
        target.tvComplaintReason = Utils.findRequiredViewAsType(source, R.id.tv_complaint_reason, "field 'tvComplaintReason'", TextView.class);
        target.etSupplementReason = Utils.findRequiredViewAsType(source, R.id.et_supplement_reason, "field 'etSupplementReason'", EditText.class);
        target.tvTextNumShow = Utils.findRequiredViewAsType(source, R.id.tv_text_num_show, "field 'tvTextNumShow'", TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.llComplaint = Utils.findRequiredViewAsType(source, R.id.ll_complaint, "field 'llComplaint'", LinearLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the activity to a local before clearing the field, so the nulling below still has
        // the activity to work on.
        MyChatGroupDetailComplaintActivity target = this.target;
        // A second unbind finds the field already null and throws, so the caller must unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the views be collected even if the activity object
        // outlives them; this list must stay in step with the constructor whenever a field is
        // added or removed.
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
        target.etPartNumber = null;
        target.tvComplaintReason = null;
        target.etSupplementReason = null;
        target.tvTextNumShow = null;
        target.rvPhoto = null;
        target.llComplaint = null;
        target.btnSubmit = null;
        target.tvShopName = null;
    }
}
