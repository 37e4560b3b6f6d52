/*
 * Loads an image URL or path into an ImageView through Glide with full disk caching, a 500 ms fade
 * and center cropping, showing one blank icon both while loading and on failure.
 */
package com.solsaro.autopartswharf.ui.chatim.util;

import android.content.Context;
import android.widget.ImageView;

import com.tenlanes.thinktankyoung.R;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtils {

    public static void loadhead(Context context, String img, ImageView imageView) {
        Glide.with(imageView.getContext()).load(img).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade(500).
                placeholder(R.mipmap.icon_blank_seak).centerCrop().error(R.mipmap.icon_blank_seak).into(imageView);
    }

}
