/*
 * Wraps an SDK text message. It either takes a received message or builds an outgoing one from a
 * string. showMessage puts the text into one TextView in the sender's bubble, and getSummary
 * returns the same text. Both read the text through getText, which turns a missing element or null
 * text into an empty string.
 */
package com.solsaro.autopartswharf.ui.chatim.model;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.chatim.adapter.ChatAdapter;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tenlanes.thinktankyoung.R;

/**
 * 文本消息
 */
public class TextMessage extends Message {

    public TextMessage(V2TIMMessage message) {
        this.message = message;
    }

    /**
     * Creates an outgoing text message.
     */
    public TextMessage(String s) {
        message = V2TIMManager.getMessageManager().createTextMessage(s);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // Clears the recycled bubble first, so only this text view ends up in it. A revoked
        // message then stops at the notice.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            return;
        }
        TextView tv = new TextView(context);
        // Same look as the own-message text of CustomMessage: at most 225dp wide, 15sp.
        tv.setMaxWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 225f,
                context.getResources().getDisplayMetrics()));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // colorwhite for own messages, color_262626 for received ones.
        tv.setTextColor(context.getResources().getColor(isSelf() ? R.color.colorwhite : R.color.color_262626));
        tv.setText(getText());
        // getBubbleView picks the right or left panel by sender, so the view lands on the correct
        // side.
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        return getText();
    }

    private String getText() {
        V2TIMTextElem elem = message.getTextElem();
        return elem == null || elem.getText() == null ? "" : elem.getText();
    }
}
