/*
 * Wraps Glide loads, either into a custom bitmap target or into an image view with placeholder and
 * error images and a 500 ms cross-fade.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tenlanes.thinktankyoung.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader2 {
    public static void loadBitmap(Context context, String url, SimpleTarget<Bitmap> target) {
        // The bitmap arrives later in the target's callback; Glide ties the request to the given
        // context's lifecycle.
        Glide.with(context).load(url).asBitmap().into(target);
    }

    public static void loadWithPlaceholder(String url, ImageView imageView) {
        // DiskCacheStrategy.ALL caches both the source and the transformed image, so reloading the
        // same URL can skip the network; the placeholder doubles as the error image.
        Glide.with(imageView.getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL).crossFade(500)
                .placeholder(R.mipmap.icon_blank_seak).centerCrop().error(R.mipmap.icon_blank_seak).into(imageView);
    }

    public static void loadRounded(Context context, String url, ImageView imageView) {
        // Sets no disk cache strategy, so Glide's default applies, and does no centre crop; the
        // image goes through CircleSignTransformation before display.
        Glide.with(context).load(url)
                .transform(new CircleSignTransformation(context)).crossFade(500)
                .placeholder(R.mipmap.icon_blank_seak).error(R.mipmap.icon_blank_seak).into(imageView);
    }

    public static void loadNotice(Context context, String url, ImageView imageView) {
        // Same pattern as loadWithPlaceholder, but with the notice image as both placeholder and
        // error fallback.
        Glide.with(imageView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade(500).placeholder(R.mipmap.xx_pic_tongzhi).centerCrop()
                .error(R.mipmap.xx_pic_tongzhi).into(imageView);
    }
}
