/*
 * Attaches the phrase picker's holder to its six views: heading text, edit icon, close icon,
 * phrase list, content panel and root layout. Each one is looked up as required under the given
 * root and cast to its declared type. unbind may run only once; it releases the holder and nulls
 * every field.
 */
package com.solsaro.autopartswharf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class CommonWordsShowDialog$ViewHolder_ViewBinding implements Unbinder {
    private CommonWordsShowDialog.ViewHolder target;

    @UiThread
    public CommonWordsShowDialog$ViewHolder_ViewBinding(CommonWordsShowDialog.ViewHolder target, View source) {
        this.target = target;

        target.tvCustomWordShow = Utils.findRequiredViewAsType(source, R.id.tv_custom_word_show, "field 'tvCustomWordShow'", TextView.class);
        target.ivCustomWordEdit = Utils.findRequiredViewAsType(source, R.id.iv_custom_word_edit, "field 'ivCustomWordEdit'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // The list is bound as a support RecyclerView, so the layout must use that class for this
        // id or the type check fails.
        target.rcCommonWordList = Utils.findRequiredViewAsType(source, R.id.rc_common_word_list, "field 'rcCommonWordList'", RecyclerView.class);
        target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWordsShowDialog.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCustomWordShow = null;
        target.ivCustomWordEdit = null;
        target.ivClose = null;
        target.rcCommonWordList = null;
        target.llContentView = null;
        target.llRootView = null;
    }
}
