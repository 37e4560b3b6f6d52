/*
 * Wraps an SDK image message and draws it into a chat row. showMessage clears the recycled bubble,
 * stops at a revoke notice, then adds an ImageView that Glide loads from the path getPath picks,
 * and finally shows the send status. getPath prefers the element's local path and otherwise takes
 * the first non-empty URL in the element's image list. A tap opens that same path as a one-item
 * list in the large-image activity. A long press is handed back to the view so the row's context
 * menu opens.
 */
package com.solsaro.autopartswharf.ui.chatim.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsaro.autopartswharf.ui.chatim.adapter.ChatAdapter;
import com.solsaro.autopartswharf.ui.html.HtmlShowBigImageByUrlActivity;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tenlanes.thinktankyoung.R;

import java.util.ArrayList;

/**
 * 图片消息
 */
public class ImageMessage extends Message {

    public ImageMessage(V2TIMMessage message) {
        this.message = message;
    }

    /**
     * Creates an outgoing image message from a local file.
     */
    public ImageMessage(String path) {
        // Only builds the message from the local file; nothing is sent here.
        message = V2TIMManager.getMessageManager().createImageMessage(path);
    }

    /**
     * Shows the image, at most 150dp either way. A tap opens it large in
     * HtmlShowBigImageByUrlActivity.
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Must run before checkRevoke, so a revoke notice never sits beside views that an earlier
        // message left in this recycled row.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            return;
        }
        // 150dp in pixels, for example 450 px at density 3.0. Because adjustViewBounds is on, the
        // image keeps its aspect ratio inside this limit.
        int maxSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f,
                context.getResources().getDisplayMetrics());
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(maxSize);
        imageView.setMaxHeight(maxSize);

        final String path = getPath();
        if (!TextUtils.isEmpty(path)) {
            // DiskCacheStrategy.ALL keeps both the source and the decoded result on disk, so
            // scrolling back does not fetch the URL again. The blank icon shows while loading and
            // when loading fails.
            Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.icon_blank_seak).error(R.mipmap.icon_blank_seak).into(imageView);
        } else {
            // Neither a local path nor a URL: only the blank icon shows, and the tap handler
            // returns at once.
            imageView.setImageResource(R.mipmap.icon_blank_seak);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(path);
                Intent intent = new Intent(context, HtmlShowBigImageByUrlActivity.class);
                // A single-image list opened at index 0, with the indicator flag off.
                intent.putExtra("imgList", imgList);
                intent.putExtra("position", 0);
                intent.putExtra("image_is_show_indicator", false);
                context.startActivity(intent);
            }
        });
        // The click listener makes the image take the long press too; hand it on to the list so
        // the row's context menu still opens.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return v.showContextMenu();
            }
        });
        getBubbleView(viewHolder).addView(imageView);
        showStatus(viewHolder);
    }

    /**
     * Null when the message has no image element, or when it has neither a local path nor any
     * image URL.
     */
    private String getPath() {
        V2TIMImageElem elem = message.getImageElem();
        if (elem == null) {
            return null;
        }
        if (!TextUtils.isEmpty(elem.getPath())) {
            return elem.getPath();
        }
        if (elem.getImageList() != null) {
            // Entries are taken in the SDK's order, and the first one with a URL wins whatever its
            // size.
            for (V2TIMImageElem.V2TIMImage image : elem.getImageList()) {
                if (image != null && !TextUtils.isEmpty(image.getUrl())) {
                    return image.getUrl();
                }
            }
        }
        return null;
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
