/*
 * Connects the quick search screen's fields to views in its layout, and its header button to
 * onViewClicked; unbind undoes both. The constructor looks up each id in the source view, casts
 * the view to the field's type and assigns it. unbind nulls the same fields, detaches the click
 * listener and throws if the bindings were already cleared.
 */
package com.solsaro.autopartswharf.ui.vin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class VinQueryQuickSearchActivity_ViewBinding implements Unbinder {
    private VinQueryQuickSearchActivity target;

    /**
     * Held only so unbind can remove the click listener from the btnText view.
     */
    private View view2131296352;

    @UiThread
    public VinQueryQuickSearchActivity_ViewBinding(VinQueryQuickSearchActivity target) {
        // With no source given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VinQueryQuickSearchActivity_ViewBinding(final VinQueryQuickSearchActivity target, View source) {
        this.target = target;

        View view;
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        // The description string goes into the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.btnText, "field 'btnText' and method 'onViewClicked'");
        target.btnText = Utils.castView(view, R.id.btnText, "field 'btnText'", TextView.class);
        view2131296352 = view;
        // The debouncing listener ignores taps that follow an accepted one too closely, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
        target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
        target.tvInputSize = Utils.findRequiredViewAsType(source, R.id.tv_input_size, "field 'tvInputSize'", TextView.class);
        target.lvSearchResult = Utils.findRequiredViewAsType(source, R.id.lv_search_result, "field 'lvSearchResult'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VinQueryQuickSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the check above.
        this.target = null;

        target.backBtn = null;
        target.btnText = null;
        target.searchEdit = null;
        target.ivClean = null;
        target.tvInputSize = null;
        target.lvSearchResult = null;

        view2131296352.setOnClickListener(null);
        view2131296352 = null;
    }
}
