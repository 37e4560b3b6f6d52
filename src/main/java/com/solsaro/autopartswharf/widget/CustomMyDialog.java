/*
 * Builds a two-button confirmation dialog through a Builder. The setters record the message, the
 * button texts and the listeners; create inflates the layout, fills the title, the message and
 * both buttons, then sets the view as the dialog's content. The dialog instance comes from
 * newDialog, so a subclass Builder can supply its own CustomMyDialog subclass and preset the
 * protected title. Each create call makes a fresh dialog and view, so one Builder can produce
 * several dialogs.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tenlanes.thinktankyoung.R;

/**
 * A two-button confirmation built with Builder. The positive button is the left one and the
 * negative the right one (callers put "取消" on the positive side). Each listener receives the
 * dialog and decides itself whether to dismiss it.
 */
public class CustomMyDialog extends Dialog {

    public CustomMyDialog(Context context) {
        super(context, R.style.VinResultDialogStyle);
    }

    public static class Builder {
        /**
         * Protected so subclass Builders can use context in newDialog and preset title. The base
         * Builder has no title setter, so title stays null unless a subclass sets it.
         */
        protected Context context;
        protected String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * The dialog instance the builder fills; CustomTipDialog.Builder makes its own type.
         */
        protected CustomMyDialog newDialog() {
            return new CustomMyDialog(context);
        }

        public CustomMyDialog create() {
            // The instance comes from newDialog, so a subclass decides the type; the steps below
            // fill it the same way.
            final CustomMyDialog dialog = newDialog();
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_custom_my_dialog, null);
            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
            TextView tvMessage = (TextView) layout.findViewById(R.id.tv_message);
            TextView tvPositive = (TextView) layout.findViewById(R.id.tv_positive);
            TextView tvNegative = (TextView) layout.findViewById(R.id.tv_negative);

            // isEmpty covers both null and "", so a Builder without a title hides the title view.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
            // A null message shows as empty text.
            tvMessage.setText(message == null ? "" : message);

            // A button without text is hidden; one without a listener just closes the dialog.
            bindButton(dialog, tvPositive, positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, tvNegative, negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);

            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(final CustomMyDialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Only null hides a button; an empty string still shows it, with no text.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener receives the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE,
                        // and dismissal is left to it, so a listener that never dismisses keeps
                        // the dialog open.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
