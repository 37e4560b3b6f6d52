package com.solsaro.autopartswharf.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tenlanes.thinktankyoung.R;

/**
 * The button-less sibling of NormalShowDialog: a note at the top of the screen explaining why a
 * permission is requested. It stays up while the system permission prompt is shown and the host
 * dismisses it in onRequestPermissionsResult.
 */
public class NormalShowNoneButtonDialog extends Dialog {

    public NormalShowNoneButtonDialog(Context context, SpannableStringBuilder spanBuilder) {
        super(context, R.style.VinResultDialogStyle);
        init(context, spanBuilder);
    }

    private void init(Context context, SpannableStringBuilder spanBuilder) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_normal_show_none_button_dialog, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(spanBuilder);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // No dim: the system permission prompt is the focus.
            lp.dimAmount = 0f;
            window.setAttributes(lp);
        }
    }
}
