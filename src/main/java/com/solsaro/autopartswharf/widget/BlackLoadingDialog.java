package com.solsaro.autopartswharf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tenlanes.thinktankyoung.R;

/**
 * The loading spinner shown while a request runs. Back cancels it; a touch outside does not.
 */
public class BlackLoadingDialog extends Dialog {

    private Context mContext;

    public BlackLoadingDialog(Context context) {
        super(context, R.style.BlackLoadingDialogStyle);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_black_loading_dialog, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Skipped when the owning activity is already finishing, where showing would throw
     * BadTokenException.
     */
    @Override
    public void show() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        super.show();
    }
}
