package com.solsaro.autopartswharf.widget;

import android.content.Context;

/**
 * CustomMyDialog with a "提示" title, used to confirm adding a part that is already in a cart.
 */
public class CustomTipDialog extends CustomMyDialog {

    public CustomTipDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomMyDialog.Builder {

        public Builder(Context context) {
            super(context);
            this.title = "提示";
        }

        @Override
        protected CustomMyDialog newDialog() {
            return new CustomTipDialog(context);
        }
    }
}
