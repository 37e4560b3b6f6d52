/*
 * A dialog for typing or editing one phrase, filled in with the given text. A live counter shows
 * the input length, and back closes the dialog. The right-hand button passes non-empty text to the
 * caller's listener and does not close the dialog. init does all the setup from the constructor
 * and makes the status bar transparent before installing the content view.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tenlanes.thinktankyoung.R;

public class CommonWordsEditDialog extends Dialog {

    private Activity mContext;
    private ViewHolder viewHolder;

    public CommonWordsEditDialog(@NonNull Activity context, String content, OnClickListener listener) {
        super(context, R.style.VinResultDialogStyle);

        init(context, content, listener);
    }

    private void init(@NonNull Activity context, String content, CommonWordsEditDialog.OnClickListener listener) {
        this.mContext = context;

        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_changyongyu_input, null);
        viewHolder = new ViewHolder(convertView);

        // Empty or null content leaves the field blank and the counter at its layout value.
        // Otherwise the cursor moves to the end and the count is set; for example, "hello" gives
        // 5.
        if (!TextUtils.isEmpty(content)) {
            viewHolder.etInput.setText(content);
            viewHolder.etInput.setSelection(content.length());
            viewHolder.tvSize.setText(String.valueOf(content.length()));
        }
        viewHolder.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Recounts the chars of the whole current text on every change, the same way the
                // initial count is computed.
                viewHolder.tvSize.setText(String.valueOf(charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewHolder.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWordsEditDialog.this.dismiss();
            }
        });

        viewHolder.btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an empty field is ignored. In either case the dialog is not dismissed
                // here.
                if (viewHolder.etInput.length() != 0) {
                    listener.onItemClick(viewHolder.etInput.getText().toString());
                }
            }
        });

        setStatusColors();
        setContentView(convertView);
    }

    static class ViewHolder {
        @BindView(R.id.statusBarView)
        View statusBarView;
        @BindView(R.id.backBtn)
        ImageView backBtn;
        @BindView(R.id.btnText)
        TextView btnText;
        @BindView(R.id.ll_right_btn)
        LinearLayout llRightBtn;
        @BindView(R.id.titleNameText)
        TextView titleNameText;
        @BindView(R.id.et_input)
        EditText etInput;
        @BindView(R.id.tv_size)
        TextView tvSize;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the entered text; this dialog calls it only with non-empty input.
     */
    public interface OnClickListener {
        void onItemClick(String text);
    }


    /**
     * Draws behind the status bar with a transparent color. Any exception is printed and ignored
     * so that init goes on.
     */
    private void setStatusColors() {
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getContext().getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
