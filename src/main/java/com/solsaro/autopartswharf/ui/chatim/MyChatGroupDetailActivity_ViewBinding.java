/*
 * Wires each annotated view field of the group-detail activity to its view in the layout and later
 * clears those fields. The constructor looks up every id under a root view and throws if one is
 * missing or has the wrong type. unbind nulls every field and works only once.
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

import com.solsaro.autopartswharf.widget.NoSRecycleView;
import com.tenlanes.thinktankyoung.R;

public class MyChatGroupDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the fields. Setting it to null is what marks the bindings as
     * cleared.
     */
    private MyChatGroupDetailActivity target;

    @UiThread
    public MyChatGroupDetailActivity_ViewBinding(MyChatGroupDetailActivity target) {
        // The window's decor view is used as the root so every id in the activity layout can be
        // found, which means setContentView has to run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyChatGroupDetailActivity_ViewBinding(MyChatGroupDetailActivity target, View view) {
        this.target = target;
        // statusBarView is a plain View, so it uses findRequiredView with no type check, unlike
        // the other fields.
        target.statusBarView = Utils.findRequiredView(view, R.id.statusBarView, "field 'statusBarView'");
        // findRequiredViewAsType throws if the id is absent or the view is not the given class.
        // The quoted string names the field in that error.
        target.backBtn = Utils.findRequiredViewAsType(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.btnText = Utils.findRequiredViewAsType(view, R.id.btnText, "field 'btnText'", TextView.class);
        target.btnText1 = Utils.findRequiredViewAsType(view, R.id.btnText1, "field 'btnText1'", TextView.class);
        target.btnText2 = Utils.findRequiredViewAsType(view, R.id.btnText2, "field 'btnText2'", TextView.class);
        target.shdzAdd = Utils.findRequiredViewAsType(view, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
        target.llRightBtn = Utils.findRequiredViewAsType(view, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.titleNameText = Utils.findRequiredViewAsType(view, R.id.titleNameText, "field 'titleNameText'", TextView.class);
        target.titleNameVtText = Utils.findRequiredViewAsType(view, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(view, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
        target.rcvUserList = Utils.findRequiredViewAsType(view, R.id.rcv_user_list, "field 'rcvUserList'", NoSRecycleView.class);
        target.tvShopName = Utils.findRequiredViewAsType(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvShopAddress = Utils.findRequiredViewAsType(view, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
        target.tvShopUser = Utils.findRequiredViewAsType(view, R.id.tv_shop_user, "field 'tvShopUser'", TextView.class);
        target.tvShowAllMember = Utils.findRequiredViewAsType(view, R.id.tv_show_all_member, "field 'tvShowAllMember'", TextView.class);
        target.llComplaint = Utils.findRequiredViewAsType(view, R.id.ll_complaint, "field 'llComplaint'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyChatGroupDetailActivity target = this.target;
        // A second call throws because target was nulled on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's view fields read null, so using them after unbind fails.
        target.statusBarView = null;
        target.backBtn = null;
        target.btnText = null;
        target.btnText1 = null;
        target.btnText2 = null;
        target.shdzAdd = null;
        target.llRightBtn = null;
        target.titleNameText = null;
        target.titleNameVtText = null;
        target.titleLayout = null;
        target.rcvUserList = null;
        target.tvShopName = null;
        target.tvShopAddress = null;
        target.tvShopUser = null;
        target.tvShowAllMember = null;
        target.llComplaint = null;
    }
}
