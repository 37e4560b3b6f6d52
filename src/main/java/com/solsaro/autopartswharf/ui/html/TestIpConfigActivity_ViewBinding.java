/*
 * Finds each view of the base address settings screen by resource id and assigns it to the
 * matching field of TestIpConfigActivity, including the title bar views, the address field and the
 * submit button. The one-argument constructor uses the window decor view as the search root; the
 * two-argument one accepts any root. unbind clears the same fields and may run only once, because
 * it nulls the stored target and a repeated call throws.
 */
package com.solsaro.autopartswharf.ui.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class TestIpConfigActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; null once the bindings are cleared.
     */
    private TestIpConfigActivity target;

    @UiThread
    public TestIpConfigActivity_ViewBinding(TestIpConfigActivity target) {
        // Searching from the decor view reaches every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestIpConfigActivity_ViewBinding(TestIpConfigActivity target, View source) {
        this.target = target;

        // A missing id makes ButterKnife throw with the field description in the message; the
        // AsType lookups also throw when the found view is not of the stated class.
        target.statusBarView = Utils.findRequiredView(source, R.id.statusBarView, "field 'statusBarView'");
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", TextView.class);
        target.shdzAdd = Utils.findRequiredViewAsType(source, R.id.shdz_add, "field 'shdzAdd'", ImageView.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
        target.titleNameVtText = Utils.findRequiredViewAsType(source, R.id.titleNameVtText, "field 'titleNameVtText'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
        target.etLinkAddress = Utils.findRequiredViewAsType(source, R.id.et_link_address, "field 'etLinkAddress'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestIpConfigActivity target = this.target;
        // The null check guards against a repeated unbind, and the target is nulled before the
        // fields so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field leaves the activity holding no view references after unbinding.
        target.statusBarView = null;
        target.backBtn = null;
        target.btnText = null;
        target.shdzAdd = null;
        target.llRightBtn = null;
        target.titleNameText = null;
        target.titleNameVtText = null;
        target.titleLayout = null;
        target.etLinkAddress = null;
        target.btnSubmit = null;
    }
}
