/*
 * Binds the download-progress holder to its views and later releases them. The constructor finds
 * the progress bar, the progress text and the loading layout under the given root view and stores
 * them in the holder's fields. unbind can run only once: it drops the stored target and nulls each
 * field so the holder no longer keeps the views.
 */
package com.solsaro.autopartswharf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tenlanes.thinktankyoung.R;

public class CheckVersionDialog$ViewHolderDialog_ViewBinding implements Unbinder {
    private CheckVersionDialog.ViewHolderDialog target;

    @UiThread
    public CheckVersionDialog$ViewHolderDialog_ViewBinding(CheckVersionDialog.ViewHolderDialog target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.loadingDialogLL = Utils.findRequiredViewAsType(source, R.id.loadingDialogLL, "field 'loadingDialogLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckVersionDialog.ViewHolderDialog target = this.target;
        // A second unbind call ends here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.tvProgress = null;
        target.loadingDialogLL = null;
    }
}
