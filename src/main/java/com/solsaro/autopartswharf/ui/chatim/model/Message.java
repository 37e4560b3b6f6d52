package com.solsaro.autopartswharf.ui.chatim.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.solsaro.autopartswharf.ui.chatim.adapter.ChatAdapter;
import com.solsaro.autopartswharf.ui.chatim.util.TimeUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.log.Logger;

/**
 * 消息数据基类
 * <p>
 * Wraps one SDK message and draws it into a row of ChatAdapter (layout item_message). Own messages
 * go into the right bubble, received ones into the left bubble.
 */
public abstract class Message {

    protected V2TIMMessage message;

    /**
     * Whether the row shows the time header (systemMessage) above the bubble.
     */
    private boolean hasTime;

    /**
     * Note shown under an own message in rightDesc, for example why sending failed.
     */
    private String desc;

    public V2TIMMessage getMessage() {
        return message;
    }

    /**
     * Draws the message into the row.
     */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /**
     * Short text for lists and the revoke notice, such as "[图片]".
     */
    public abstract String getSummary();

    /**
     * Saves the message content to the device. Nothing to save by default.
     */
    public void save(Context context) {
    }

    /**
     * Shows the side for the sender and returns its empty bubble. The time header and the
     * description are refreshed on the way, since rows are recycled.
     */
    protected RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        viewHolder.systemMessage.setText(TimeUtil.getChatTimeStr(message.getTimestamp()));
        showDesc(viewHolder);
        if (message.isSelf()) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
            return viewHolder.rightMessage;
        } else {
            viewHolder.leftPanel.setVisibility(View.VISIBLE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            // 群聊才显示发送者名称，名称由 ChatAdapter 填写
            viewHolder.sender.setVisibility(TextUtils.isEmpty(message.getGroupID()) ? View.GONE : View.VISIBLE);
            return viewHolder.leftMessage;
        }
    }

    /**
     * Empties the bubble of the views a previous message left in this recycled row.
     */
    protected void clearView(ChatAdapter.ViewHolder viewHolder) {
        RelativeLayout bubble = getBubbleView(viewHolder);
        bubble.removeAllViews();
        bubble.setOnClickListener(null);
        bubble.setOnLongClickListener(null);
    }

    /**
     * A revoked message shows only a centred notice instead of its bubble. Returns true then, and
     * the caller draws nothing more.
     */
    protected boolean checkRevoke(ChatAdapter.ViewHolder viewHolder) {
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            viewHolder.systemMessage.setVisibility(View.VISIBLE);
            viewHolder.systemMessage.setText(getRevokeSummary());
            return true;
        }
        return false;
    }

    private String getRevokeSummary() {
        if (message.isSelf()) {
            return "你撤回了一条消息";
        }
        String name = message.getNickName();
        if (TextUtils.isEmpty(name)) {
            name = message.getUserID();
        }
        return "\"" + (name == null ? "" : name) + "\"撤回了一条消息";
    }

    /**
     * Shows the sending spinner or the failure mark of an own message.
     */
    protected void showStatus(ChatAdapter.ViewHolder viewHolder) {
        int status = message.getStatus();
        if (status == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
            viewHolder.error.setVisibility(View.GONE);
            viewHolder.sending.setVisibility(View.VISIBLE);
        } else if (status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
            viewHolder.error.setVisibility(View.VISIBLE);
            viewHolder.sending.setVisibility(View.GONE);
        } else {
            viewHolder.error.setVisibility(View.GONE);
            viewHolder.sending.setVisibility(View.GONE);
        }
        // The read marks stay hidden: the SDK's peer-read state (isPeerRead) is not used here.
        viewHolder.messageRead.setVisibility(View.GONE);
        viewHolder.messageUnRead.setVisibility(View.GONE);
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public boolean isSendFail() {
        return message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
    }

    /**
     * 是否需要显示时间：与上一条（更早的）消息相隔超过 5 分钟才显示；没有上一条时总是显示。
     */
    public void setHasTime(V2TIMMessage previous) {
        if (previous == null) {
            hasTime = true;
            return;
        }
        hasTime = message.getTimestamp() - previous.getTimestamp() > 300;
    }

    /**
     * Deletes the message from the local store. The caller removes it from its list itself.
     */
    public void remove() {
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.d("删除消息成功");
            }

            @Override
            public void onError(int code, String desc) {
                Logger.d("删除消息失败----" + code + "----" + desc);
            }
        });
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Reads the field, not getDesc(): CustomMessage overrides getDesc() with the SDK element's
     * description, which is not meant for this line.
     */
    private void showDesc(ChatAdapter.ViewHolder viewHolder) {
        if (TextUtils.isEmpty(desc)) {
            viewHolder.rightDesc.setVisibility(View.GONE);
        } else {
            viewHolder.rightDesc.setVisibility(View.VISIBLE);
            viewHolder.rightDesc.setText(desc);
        }
    }
}
