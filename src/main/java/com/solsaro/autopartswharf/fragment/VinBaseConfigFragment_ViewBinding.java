/*
 * Binds VinBaseConfigFragment's field llBasePrimery to the ListView with id ll_base_primery,
 * throwing if that view is absent or of another type. unbind nulls the field and throws when
 * called twice.
 */
package com.solsaro.autopartswharf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

/**
 * Binds the configuration list.
 */
public class VinBaseConfigFragment_ViewBinding implements Unbinder {
    private VinBaseConfigFragment target;

    @UiThread
    public VinBaseConfigFragment_ViewBinding(VinBaseConfigFragment target, View source) {
        this.target = target;

        target.llBasePrimery = Utils.findRequiredViewAsType(source, R.id.ll_base_primery, "field 'llBasePrimery'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VinBaseConfigFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the guard above.
        this.target = null;

        target.llBasePrimery = null;
    }
}
