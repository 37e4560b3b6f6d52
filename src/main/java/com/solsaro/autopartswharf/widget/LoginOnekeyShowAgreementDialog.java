/*
 * Shows a confirmation dialog with a caller-supplied title and styled agreement text whose link
 * spans can be tapped. Cancel only dismisses. Confirm dismisses and then calls the caller's
 * DialogCallBack, which takes no arguments.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tenlanes.thinktankyoung.R;

/**
 * 一键登录点击登录时，弹出协议确认对话框
 */
public class LoginOnekeyShowAgreementDialog extends Dialog {

    private Context mContext;
    private ViewHolder viewHolder;


    public LoginOnekeyShowAgreementDialog(Context context, SpannableStringBuilder getSpanner, DialogCallBack dialogCallBack, String title, boolean type) {
        super(context, R.style.VinResultDialogStyle);
        init(context, getSpanner, dialogCallBack, title, type);
    }


    /**
     * Binds the views, wires both buttons, fills in the content and title, styles the status bar,
     * and finally sets the inflated view as content.
     */
    private void init(Context context, SpannableStringBuilder getSpanner, final DialogCallBack dialogCallBack, String title, boolean type) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_login_one_key_agreement_dialog, null);
        viewHolder = new ViewHolder(view);
        viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        viewHolder.tvConfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so it is already closing if
                // the callback opens another screen or dialog.
                dismiss();
                dialogCallBack.onitemclick();
            }
        });
        viewHolder.tvContent.setText(getSpanner);
        // Without LinkMovementMethod, clickable spans in the text would be drawn but would not
        // respond to taps.
        viewHolder.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.tvTitle.setText(title);

        // Requests dark status-bar icons; setStatusColors then makes the bar transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setStatusColors();
        setContentView(view);
    }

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

    /**
     * Lets the window draw the status-bar background in the transparent colour resource. Any
     * exception is printed and ignored, so showing the dialog does not depend on it.
     */
    private void setStatusColors() {
        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void show() {
        super.show();
    }


    public interface DialogCallBack {
        void onitemclick();
    }


}
