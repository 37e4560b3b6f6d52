/*
 * Shows a full-screen dialog that plays an animated GIF through Glide and closes when either the
 * text button or the root view is tapped. All wiring happens in init, called from the constructor,
 * so the dialog is ready to show as soon as it is built.
 */
package com.solsaro.autopartswharf.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tenlanes.thinktankyoung.R;

/**
 * The one-time "how to draw" guide of the draw-to-query screen: an animated GIF over the whole
 * screen. "我知道了" or a tap anywhere closes it; the caller records that it was shown.
 */
public class DrawImageGifDialog extends Dialog {

    public DrawImageGifDialog(Context context) {
        super(context, R.style.BlackLoadingDialogStyle);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_draw_image_gif_dialog, null);
        ImageView ivGifShow = (ImageView) view.findViewById(R.id.iv_gif_show);
        TextView tvKnow = (TextView) view.findViewById(R.id.tv_know);
        View llRootView = view.findViewById(R.id.ll_root_view);

        // asGif makes Glide decode the drawable as an animated GIF rather than a still image.
        Glide.with(context).load(R.drawable.draw_image_gif).asGif().into(ivGifShow);

        // One listener serves both targets, so a tap anywhere on the root closes the dialog, as
        // the button does.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        tvKnow.setOnClickListener(close);
        llRootView.setOnClickListener(close);

        setContentView(view);
        // The size is set after setContentView and fills the screen both ways; a null window skips
        // the resize and leaves the default size.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
