/*
 * Shows a confirmation dialog with a title, styled content text, and confirm and cancel buttons.
 * All three constructors pass their arguments to init. Values they don't take become empty strings
 * and a null cancel listener. init inflates and binds the views and wires both buttons. Each
 * button dismisses the dialog first and then calls its listener with (0, 0). The confirm listener
 * is required, while the cancel listener runs only when it is present. The content text accepts
 * clickable spans, and the confirm label is tinted with a primary color.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tenlanes.thinktankyoung.R;

import app.callback.DialogClickListener;

public class NormalShowDialog extends Dialog {

    private Context mContext;
    private ViewHolder viewHolder;

    /**
     * Title and both button labels are set to the empty string in init, so they show no text and
     * tapping cancel reports nothing.
     */
    public NormalShowDialog(Context context, SpannableStringBuilder spanBuilder, DialogClickListener dialogCallBack) {
        super(context, R.style.VinResultDialogStyle);
        init(context, spanBuilder, dialogCallBack, "", "", "", false, null);
    }

    public NormalShowDialog(Context context, SpannableStringBuilder spanBuilder, String title, DialogClickListener dialogCallBack) {
        super(context, R.style.VinResultDialogStyle);
        init(context, spanBuilder, dialogCallBack, title, "", "", false, null);
    }

    /**
     * okText labels the confirm button and cancelText labels the cancel button.
     * dialogClickListener becomes the cancel listener.
     */
    public NormalShowDialog(Context context, SpannableStringBuilder spanBuilder, String title, String okText, String cancelText, boolean isBack, DialogClickListener dialogCallBack, DialogClickListener dialogClickListener) {
        super(context, R.style.VinResultDialogStyle);
        init(context, spanBuilder, dialogCallBack, title, okText, cancelText, isBack, dialogClickListener);
    }

    private void init(Context context, SpannableStringBuilder spanBuilder, DialogClickListener dialogCallBack, String title, String okName, String cancelName, boolean isBack, DialogClickListener cancelListener) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_normal_show_dialog, null);
        viewHolder = new ViewHolder(view);
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The cancel listener is optional, and the two shorter constructors pass null for
                // it.
                if (cancelListener!=null) {
                    cancelListener.onitemclick(0, 0);
                }
            }
        });
        viewHolder.tvConfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Unlike the cancel path, this call has no null check, so every constructor needs
                // a non-null dialogCallBack.
                dialogCallBack.onitemclick(0, 0);
            }
        });
        viewHolder.tvContent.setText(spanBuilder);
        // Without LinkMovementMethod, ClickableSpans inside spanBuilder would draw but would not
        // react to taps.
        viewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.tvTitle.setText(title);
        viewHolder.tvConfire.setText(okName);
        // The confirm color comes from colorPrimary in another package's R class, not this app's.
        viewHolder.tvConfire.setTextColor(context.getResources().getColor(com.rich.oauth.R.color.colorPrimary));
        viewHolder.tvCancel.setText(cancelName);
        setContentView(view);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Holds the four bound TextViews. ButterKnife.bind assigns them using the matching binding
     * class.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_confire)
        TextView tvConfire;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
