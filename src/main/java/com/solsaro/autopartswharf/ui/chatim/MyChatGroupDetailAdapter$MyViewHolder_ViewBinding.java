/*
 * Binds one member cell's avatar image and nickname text to its holder fields by looking both ids
 * up inside the cell view. unbind nulls both fields, and a second call throws
 * IllegalStateException.
 */
package com.solsaro.autopartswharf.ui.chatim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class MyChatGroupDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a repeated unbind is detected.
     */
    private MyChatGroupDetailAdapter.MyViewHolder target;

    @UiThread
    public MyChatGroupDetailAdapter$MyViewHolder_ViewBinding(MyChatGroupDetailAdapter.MyViewHolder target, View view) {
        this.target = target;
        target.avatar = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'avatar'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyChatGroupDetailAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.tvNickName = null;
    }
}
