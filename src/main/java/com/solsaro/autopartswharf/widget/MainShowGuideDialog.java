/*
 * Shows a full-screen dialog holding one drawable image, which closes when the image is tapped.
 * The constructor applies a dialog style and then runs init. init inflates the layout, binds the
 * ImageView through ViewHolder, sets the image and the click handler, and lets the window draw
 * under a transparent status bar before setting the content view. The inner JavaScript bridge
 * shares the dialog's callback and dismiss method. Its action method reports true and then closes
 * the dialog, while its close method only closes it.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tenlanes.thinktankyoung.R;

public class MainShowGuideDialog extends Dialog {

    /**
     * The only caller in this file, actionClick, always passes true.
     */
    public interface DialogCallBack {
        void onitemclick(boolean item);
    }

    private Context mContext;
    private ViewHolder viewHolder;
    private DialogCallBack dialogCallBack;

    /**
     * img is a drawable resource id, handed straight to setImageResource in init.
     */
    public MainShowGuideDialog(Context context, int img, DialogCallBack dialogCallBack) {
        super(context, R.style.BlackLoadingDialogStyle);
        init(context, img, dialogCallBack);
    }

    private void init(Context context, int img, DialogCallBack dialogCallBack) {
        mContext = context;
        this.dialogCallBack = dialogCallBack;
        // The view is inflated with no parent, so the dialog window becomes its parent once
        // setContentView runs at the end of init.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_main_show_guide_dialog, null);
        viewHolder = new ViewHolder(view);
        viewHolder.ivImgShow.setImageResource(img);
        viewHolder.ivImgShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // These two flags let the content extend under the status bar, and setStatusColors then
        // makes that bar transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setStatusColors();
        setContentView(view);
    }

    /**
     * Any exception thrown while styling the status bar is printed, and the dialog still shows
     * without that styling.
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

    /**
     * Methods marked with JavascriptInterface can be called from page script once an instance is
     * registered on a WebView.
     */
    private class MyJavaScriptInterface {
        private Context mContext;

        public MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void actionClick() {
            // This reports the action before dismissing, and dialogCallBack must be non-null for
            // the call to succeed.
            dialogCallBack.onitemclick(true);
            dismiss();
        }

        @JavascriptInterface
        public void closeClick() {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * ButterKnife.bind fills ivImgShow through the matching binding class. The returned Unbinder
     * is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.iv_img_show)
        ImageView ivImgShow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
