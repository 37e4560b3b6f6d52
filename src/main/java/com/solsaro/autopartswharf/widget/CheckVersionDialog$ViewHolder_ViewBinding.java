/*
 * Finds the four text views of the version prompt under the given root view: the update notes,
 * cancel, confirm and version label. Each is cast to TextView and stored in the holder. unbind
 * releases the holder and nulls those fields, and it may run only once.
 */
package com.solsaro.autopartswharf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class CheckVersionDialog$ViewHolder_ViewBinding implements Unbinder {
    private CheckVersionDialog.ViewHolder target;

    @UiThread
    public CheckVersionDialog$ViewHolder_ViewBinding(CheckVersionDialog.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing under the root view, the call fails and
        // names the quoted field. The layout must therefore contain all four ids.
        target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvConfire = Utils.findRequiredViewAsType(source, R.id.tv_confire, "field 'tvConfire'", TextView.class);
        target.ivVersionName = Utils.findRequiredViewAsType(source, R.id.iv_version_name, "field 'ivVersionName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckVersionDialog.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpdateContent = null;
        target.tvCancel = null;
        target.tvConfire = null;
        target.ivVersionName = null;
    }
}
