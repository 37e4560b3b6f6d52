package com.solsaro.autopartswharf.ui.chatim.util;

import android.content.Context;
import android.widget.ImageView;

import com.tenlanes.thinktankyoung.R;

import k0.i_2;

import q0.b_2;

public class GlideUtils {

    /**
     * Loads img into imageView, passing icon_blank_seak to both P and K.
     */
    public static void loadhead(Context context, String img, ImageView imageView) {
        i_2.t(imageView.getContext()).n(img).i(b_2.ALL).D(500).
                P(R.mipmap.icon_blank_seak).G().K(R.mipmap.icon_blank_seak).m(imageView);
    }

}
