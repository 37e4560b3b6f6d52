/*
 * Connects the edit screen's holder to its seven views: status bar spacer, back button, right-hand
 * button text, its container, title, input field and character counter. The constructor finds each
 * view under the root view and stores it. unbind clears the target and every field, and throws if
 * it is called a second time.
 */
package com.solsaro.autopartswharf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class CommonWordsEditDialog$ViewHolder_ViewBinding implements Unbinder {
    private CommonWordsEditDialog.ViewHolder target;

    @UiThread
    public CommonWordsEditDialog$ViewHolder_ViewBinding(CommonWordsEditDialog.ViewHolder target, View source) {
        this.target = target;

        // statusBarView only has to exist, since the holder keeps it as a plain View. The other
        // views are checked against their declared widget types.
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWordsEditDialog.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.backBtn = null;
        target.btnText = null;
        target.llRightBtn = null;
        target.titleNameText = null;
        target.etInput = null;
        target.tvSize = null;
    }
}
