/*
 * Assigns SplashGuideActivity's ViewPager field from the layout and clears it on unbind. The
 * one-argument constructor searches the window's decor view, and findRequiredViewAsType throws if
 * the pager is missing or has another type. Calling unbind twice throws IllegalStateException.
 */
package com.solsaro.autopartswharf.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class SplashGuideActivity_ViewBinding implements Unbinder {

    private SplashGuideActivity target;

    @UiThread
    public SplashGuideActivity_ViewBinding(SplashGuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashGuideActivity_ViewBinding(SplashGuideActivity target, View source) {
        this.target = target;

        target.viewPagerGuide = Utils.findRequiredViewAsType(source, R.id.view_pager_guide, "field 'viewPagerGuide'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerGuide = null;
    }
}
