/*
 * Fills the root layout, the pager and the indicator fields of HtmlShowBigImageByUrlActivity by
 * resource id and clears them in unbind. The one-argument constructor searches the window decor
 * view; unbind may run once only, since it nulls the stored target.
 */
package com.solsaro.autopartswharf.ui.html;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaro.autopartswharf.widget.HackyViewPager;
import com.tenlanes.thinktankyoung.R;

public class HtmlShowBigImageByUrlActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; null after unbind.
     */
    private HtmlShowBigImageByUrlActivity target;

    @UiThread
    public HtmlShowBigImageByUrlActivity_ViewBinding(HtmlShowBigImageByUrlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HtmlShowBigImageByUrlActivity_ViewBinding(HtmlShowBigImageByUrlActivity target, View source) {
        this.target = target;

        // Required lookups throw if an id is missing or the view is not of the given class.
        target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", FrameLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", HackyViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HtmlShowBigImageByUrlActivity target = this.target;
        // A second unbind call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRootView = null;
        target.mPager = null;
        target.indicator = null;
    }
}
