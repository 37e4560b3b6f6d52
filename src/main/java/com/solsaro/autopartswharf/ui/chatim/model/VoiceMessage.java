/*
 * Wraps an SDK voice message, draws it as a TextView showing its length in seconds, and plays it
 * through the shared MediaUtil player. The TextView's tag records whether this row is playing.
 * play sets the tag to TRUE and switches the label to the stop sign, and the listener it sets on
 * MediaUtil clears the tag and restores the play sign in onStop. play looks for a local file
 * first: the element's own path, else a copy in the cache folder named by the element's UUID. On
 * first use it downloads that copy and calls itself again once the download succeeds.
 */
package com.solsaro.autopartswharf.ui.chatim.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.chatim.adapter.ChatAdapter;
import com.solsaro.autopartswharf.ui.chatim.util.MediaUtil;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tenlanes.thinktankyoung.R;

import java.io.File;

import app.common.ToastUtils;

/**
 * 语音消息
 */
public class VoiceMessage extends Message {

    public VoiceMessage(V2TIMMessage message) {
        this.message = message;
    }

    /**
     * Creates an outgoing voice message.
     *
     * @param duration length in seconds
     * @param filePath the recorded file
     */
    public VoiceMessage(long duration, String filePath) {
        // The SDK takes the length as an int, so the long is cast. The length is in seconds.
        message = V2TIMManager.getMessageManager().createSoundMessage(filePath, (int) duration);
    }

    /**
     * Shows the length, with the bubble growing with it. A tap plays the voice file through
     * MediaUtil, a second tap stops it.
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            return;
        }
        final int duration = getDuration();
        final TextView tv = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Width grows 2dp per second, capped at 60 seconds. A 10-second clip gets 60 + 20 = 80dp,
        // and anything 60 seconds or longer gets 180dp; at density 2.0 that is 160 px and 360 px.
        tv.setMinWidth((int) ((60 + Math.min(duration, 60) * 2) * density));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(context.getResources().getColor(isSelf() ? R.color.colorwhite : R.color.color_262626));
        // The text sits toward the outer edge: the end side for own messages and the start side
        // for received ones.
        tv.setGravity(isSelf() ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setText(label(duration, false));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A TRUE tag means this row's clip is playing, so the tap stops it. Resetting the
                // label is left to the onStop listener set in play.
                if (Boolean.TRUE.equals(tv.getTag())) {
                    MediaUtil.getInstance().stop();
                    return;
                }
                play(context, tv, duration);
            }
        });
        // A TextView with a click listener also takes long presses. Handing the press to
        // showContextMenu keeps the row's context menu working.
        tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return v.showContextMenu();
            }
        });
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    private void play(Context context, final TextView tv, final int duration) {
        V2TIMSoundElem elem = message.getSoundElem();
        String path = elem == null ? null : elem.getPath();
        // The cache copy is used only when the element's path is empty or its file is gone, and a
        // UUID exists to name the copy. An own message whose recorded file is still there plays
        // that file directly.
        if ((TextUtils.isEmpty(path) || !new File(path).exists()) && elem != null
                && !TextUtils.isEmpty(elem.getUUID())) {
            final File local = new File(context.getCacheDir(), elem.getUUID());
            if (!local.exists()) {
                // Downloads straight into the cache file. On success play runs again and now finds
                // the file.
                elem.downloadSound(local.getPath(), new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2TIMProgressInfo progressInfo) {
                    }

                    @Override
                    public void onSuccess() {
                        play(context, tv, duration);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Removes any partial file. Otherwise local.exists() would skip the
                        // download on the next tap and try to play a broken file.
                        local.delete();
                        ToastUtils.showToast(context, "语音文件不存在");
                    }
                });
                // Nothing plays yet; onSuccess re-enters play.
                return;
            }
            path = local.getPath();
        }
        // Reached when no usable file exists, for example a missing path with no UUID to download
        // by.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ToastUtils.showToast(context, "语音文件不存在");
            return;
        }
        // 播放结束、被停止或被另一条语音替换时恢复显示
        MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
            @Override
            public void onStop() {
                tv.setTag(null);
                tv.setText(label(duration, false));
            }
        });
        // The tag and label change before playback starts, so a second tap on this row counts as
        // stop.
        tv.setTag(Boolean.TRUE);
        tv.setText(label(duration, true));
        MediaUtil.getInstance().play(path);
    }

    private String label(int duration, boolean playing) {
        // For example, 12 seconds reads ▶ 12" when idle and ■ 12" while playing.
        return (playing ? "■ " : "▶ ") + duration + "\"";
    }

    private int getDuration() {
        V2TIMSoundElem elem = message.getSoundElem();
        // Zero when the element is missing. The width then falls to its 60dp minimum.
        return elem == null ? 0 : elem.getDuration();
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }
}
