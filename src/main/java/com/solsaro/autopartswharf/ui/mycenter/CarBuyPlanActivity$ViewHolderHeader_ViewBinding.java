/*
 * Binds the eight TextViews of a CarBuyPlanActivity.ViewHolderHeader from the inflated header view
 * passed in: four label views ending in Show, and the four value views beside them. unbind nulls
 * them again.
 */
package com.solsaro.autopartswharf.ui.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class CarBuyPlanActivity$ViewHolderHeader_ViewBinding implements Unbinder {
    private CarBuyPlanActivity.ViewHolderHeader target;

    /**
     * Reached through ButterKnife.bind(this, view) in the holder's constructor. Every id must be
     * present in source, or the required lookup throws an exception that names the field.
     */
    @UiThread
    public CarBuyPlanActivity$ViewHolderHeader_ViewBinding(CarBuyPlanActivity.ViewHolderHeader target,
            View source) {
        this.target = target;

        // Labels come in pairs with their values: CarBuyPlanActivity writes the labels in initUI
        // and the values once the share detail arrives.
        target.tvPartSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_part_supplier_show, "field 'tvPartSupplierShow'", TextView.class);
        target.tvPartSupplier = Utils.findRequiredViewAsType(source, R.id.tv_part_supplier, "field 'tvPartSupplier'", TextView.class);
        target.tvPartContactsShow = Utils.findRequiredViewAsType(source, R.id.tv_part_contacts_show, "field 'tvPartContactsShow'", TextView.class);
        target.tvPartContacts = Utils.findRequiredViewAsType(source, R.id.tv_part_contacts, "field 'tvPartContacts'", TextView.class);
        target.tvPartDateShow = Utils.findRequiredViewAsType(source, R.id.tv_part_date_show, "field 'tvPartDateShow'", TextView.class);
        target.tvPartDate = Utils.findRequiredViewAsType(source, R.id.tv_part_date, "field 'tvPartDate'", TextView.class);
        target.tvPartNoteShow = Utils.findRequiredViewAsType(source, R.id.tv_part_note_show, "field 'tvPartNoteShow'", TextView.class);
        target.tvPartNote = Utils.findRequiredViewAsType(source, R.id.tv_part_note, "field 'tvPartNote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled first, so calling unbind twice throws IllegalStateException instead of
        // clearing the fields again.
        CarBuyPlanActivity.ViewHolderHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPartSupplierShow = null;
        target.tvPartSupplier = null;
        target.tvPartContactsShow = null;
        target.tvPartContacts = null;
        target.tvPartDateShow = null;
        target.tvPartDate = null;
        target.tvPartNoteShow = null;
        target.tvPartNote = null;
    }
}
