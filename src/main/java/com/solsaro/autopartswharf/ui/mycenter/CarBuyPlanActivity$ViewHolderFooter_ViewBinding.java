/*
 * Binds the three total-showing TextViews of a CarBuyPlanActivity.ViewHolderFooter from the given
 * footer view, and unbind clears them again.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class CarBuyPlanActivity$ViewHolderFooter_ViewBinding implements Unbinder {
    private CarBuyPlanActivity.ViewHolderFooter target;

    /**
     * source is the inflated footer view, not an activity window; each id must exist in it, or the
     * required lookup throws.
     */
    @UiThread
    public CarBuyPlanActivity$ViewHolderFooter_ViewBinding(CarBuyPlanActivity.ViewHolderFooter target,
            View source) {
        this.target = target;

        target.tvItemNum = Utils.findRequiredViewAsType(source, R.id.tv_item_num, "field 'tvItemNum'", TextView.class);
        target.tvPartNum = Utils.findRequiredViewAsType(source, R.id.tv_part_num, "field 'tvPartNum'", TextView.class);
        target.tvPartTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_part_total_price, "field 'tvPartTotalPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarBuyPlanActivity.ViewHolderFooter target = this.target;
        // A second unbind throws, because the first one nulls target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemNum = null;
        target.tvPartNum = null;
        target.tvPartTotalPrice = null;
    }
}
