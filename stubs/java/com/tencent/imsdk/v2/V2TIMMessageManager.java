/* Stand-in for Tencent Cloud IM SDK V2: creates, sends and keeps messages in memory. A sent message
 * is stored in the sender's conversation and copied into the receiver's (C2C) or every other known
 * member's (group) conversation; if that is the logged-in user, the listeners are told. */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class V2TIMMessageManager {
    /** How long after sending a message may be revoked, as on the real service. */
    private static final long REVOKE_LIMIT_SECONDS = 120;
    private static final int ERR_MSG_NOT_FOUND = 6004;
    private static final int ERR_REVOKE_TIME_LIMIT = 20016;
    private static final int ERR_NO_NET = 6200;

    V2TIMMessageManager() {
    }

    private static V2TIMManager im() {
        return V2TIMManager.getInstance();
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage(UUID.randomUUID().toString());
        msg.setText(new V2TIMTextElem(text));
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage msg = new V2TIMMessage(UUID.randomUUID().toString());
        msg.setCustom(new V2TIMCustomElem(data, description, extension));
        return msg;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage msg = new V2TIMMessage(UUID.randomUUID().toString());
        msg.setImage(new V2TIMImageElem(imagePath));
        return msg;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage msg = new V2TIMMessage(UUID.randomUUID().toString());
        msg.setSound(new V2TIMSoundElem(soundPath, duration));
        return msg;
    }

    /** Exactly one of receiver (C2C) and groupID is given. priority, onlineUserOnly and pushInfo change nothing here. */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        String me = im().getLoginUser();
        if (me == null && message != null) {
            message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            im().fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return message.getMsgID();
        }
        return send(me, message, receiver, groupID, callback);
    }

    /**
     * Sends as sender: the logged-in user's app, or, from the service's side, any other user. The
     * message is stored in the sender's conversation and a copy in each receiver's; the logged-in
     * user's listeners hear of the copies that reach them. While the device is offline the app's
     * own message fails and stays in its conversation marked as failed, as the SDK keeps it.
     */
    String send(String sender, final V2TIMMessage message, String receiver, String groupID,
                final V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager im = im();
        if (message == null || TextUtils.isEmpty(receiver) == TextUtils.isEmpty(groupID)) {
            im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "need a message and either a receiver or a group");
            return message == null ? null : message.getMsgID();
        }
        boolean group = !TextUtils.isEmpty(groupID);
        final List<V2TIMMessage> received = new ArrayList<>();
        List<V2TIMConversation> changed = new ArrayList<>();
        List<V2TIMConversation> created = new ArrayList<>();
        boolean sent;
        synchronized (im.lock) {
            String me = im.requireLoginUser();
            boolean mine = sender.equals(me);
            // A resent message leaves its old place first.
            removeEverywhere(sender, message.getMsgID());
            message.markSent(sender, group ? null : receiver, group ? groupID : null, im.nickNameOf(sender), im.faceUrlOf(sender));
            sent = !mine || im.online;
            if (!sent) {
                message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            }
            String senderConversationID = group ? "group_" + groupID : "c2c_" + receiver;
            store(im, sender, senderConversationID, message, false, mine ? changed : null, mine ? created : null);
            List<String> receivers = new ArrayList<>();
            if (group) {
                // The sender becomes a group member just by sending. The real service rejects a
                // message to a group the sender has not joined.
                im.joinGroup(groupID, sender);
                receivers.addAll(im.membersOf(groupID));
                receivers.remove(sender);
            } else if (receiver.equals(sender)) {
                if (mine && sent) received.add(message);  // 发给自己：同一条消息，通知监听者
            } else {
                receivers.add(receiver);
            }
            for (String owner : sent ? receivers : new ArrayList<String>()) {
                boolean toMe = owner.equals(me);
                V2TIMMessage copy = message.copyForReceiver(sender);
                store(im, owner, group ? senderConversationID : "c2c_" + sender, copy, true, toMe ? changed : null, toMe ? created : null);
                if (toMe) received.add(copy);
            }
        }
        if (!sent) {
            im.fail(callback, ERR_NO_NET, "network disconnected");
        } else if (callback != null) {
            im.post(new Runnable() {
                @Override
                public void run() {
                    // Progress is reported once, as 100, just before onSuccess, whatever the
                    // message type. The SDK instead reports upload progress step by step while an
                    // image or sound message uploads.
                    callback.onProgress(100);
                    callback.onSuccess(message);
                }
            });
        }
        notifyConversations(created, changed);
        if (!received.isEmpty()) {
            im.post(new Runnable() {
                @Override
                public void run() {
                    for (V2TIMMessage msg : received) {
                        for (V2TIMAdvancedMsgListener listener : V2TIMManager.getInstance().msgListeners) {
                            listener.onRecvNewMessage(msg);
                        }
                    }
                }
            });
        }
        return message.getMsgID();
    }

    /**
     * History comes only from this in-memory store, so messages from before the process started or
     * from other devices never appear. The SDK can also pull roaming messages from the server.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        getHistory(TextUtils.isEmpty(userID) ? null : "c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        getHistory(TextUtils.isEmpty(groupID) ? null : "group_" + groupID, count, lastMsg, callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markAsRead(TextUtils.isEmpty(userID) ? null : "c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markAsRead(TextUtils.isEmpty(groupID) ? null : "group_" + groupID, callback);
    }

    /** Marks every stored copy of an own message as revoked; receivers that are logged in are told. */
    public void revokeMessage(final V2TIMMessage msg, V2TIMCallback callback) {
        V2TIMManager im = im();
        boolean notifyMe = false;
        synchronized (im.lock) {
            String me = im.requireLoginUser();
            if (me == null) {
                im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (msg == null || !msg.isSelf() || msg.getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "only a sent message of your own can be revoked");
                return;
            }
            if (System.currentTimeMillis() / 1000 - msg.getTimestamp() > REVOKE_LIMIT_SECONDS) {
                im.fail(callback, ERR_REVOKE_TIME_LIMIT, "revoke time limit exceeded");
                return;
            }
            List<String> owners = new ArrayList<>();
            owners.add(me);
            if (msg.getGroupID() != null) {
                owners.addAll(im.membersOf(msg.getGroupID()));
            } else {
                owners.add(msg.getUserID());
            }
            for (String owner : owners) {
                for (V2TIMManager.ConversationState state : im.conversationsOf(owner)) {
                    for (V2TIMMessage stored : state.messages) {
                        if (stored.getMsgID().equals(msg.getMsgID())) {
                            stored.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
                        }
                    }
                }
            }
            msg.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
            notifyMe = msg.getGroupID() == null && me.equals(msg.getUserID());
        }
        im.succeed(callback);
        if (notifyMe) {
            im.post(new Runnable() {
                @Override
                public void run() {
                    for (V2TIMAdvancedMsgListener listener : V2TIMManager.getInstance().msgListeners) {
                        listener.onRecvMessageRevoked(msg.getMsgID());
                    }
                }
            });
        }
    }

    /** Removes the message from the logged-in user's own store only. */
    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        V2TIMManager im = im();
        List<V2TIMConversation> changed = new ArrayList<>();
        synchronized (im.lock) {
            String me = im.requireLoginUser();
            if (me == null) {
                im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (msg == null) {
                im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "message is null");
                return;
            }
            V2TIMConversation conversation = removeEverywhere(me, msg.getMsgID());
            if (conversation == null) {
                im.fail(callback, ERR_MSG_NOT_FOUND, "message not found");
                return;
            }
            msg.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED);
            changed.add(conversation.snapshot());
        }
        im.succeed(callback);
        notifyConversations(new ArrayList<V2TIMConversation>(), changed);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !im().msgListeners.contains(listener)) {
            im().msgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        im().msgListeners.remove(listener);
    }

    // ---- internals (lock held unless noted) ----

    /** Appends msg to owner's conversation. Collects snapshots only for the logged-in owner. */
    private void store(V2TIMManager im, String owner, String conversationID, V2TIMMessage msg, boolean unread,
                       List<V2TIMConversation> changed, List<V2TIMConversation> created) {
        V2TIMManager.ConversationState state = im.conversationOf(owner, conversationID);
        boolean isNew = state.messages.isEmpty();
        state.messages.add(msg);
        state.conversation.setLastMessage(msg);
        if (unread) {
            state.conversation.setUnreadCount(state.conversation.getUnreadCount() + 1);
        }
        if (changed != null) {
            (isNew ? created : changed).add(state.conversation.snapshot());
        }
    }

    /** Takes a message out of all of owner's conversations; returns the conversation it was in. */
    private V2TIMConversation removeEverywhere(String owner, String msgID) {
        V2TIMConversation found = null;
        for (V2TIMManager.ConversationState state : im().conversationsOf(owner)) {
            for (int i = state.messages.size() - 1; i >= 0; i--) {
                if (state.messages.get(i).getMsgID().equals(msgID)) {
                    state.messages.remove(i);
                    int size = state.messages.size();
                    state.conversation.setLastMessage(size == 0 ? null : state.messages.get(size - 1));
                    found = state.conversation;
                }
            }
        }
        return found;
    }

    /** Newest first; with lastMsg, only messages older than it. */
    private void getHistory(String conversationID, int count, V2TIMMessage lastMsg,
                            V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = im();
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (im.lock) {
            String me = im.requireLoginUser();
            if (me == null) {
                im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (conversationID == null || count <= 0) {
                im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversation or count");
                return;
            }
            if (conversationID.startsWith("group_")) {
                // Reading a group's history makes the logged-in user a member here. In the SDK,
                // fetching history never joins a group.
                im.joinGroup(conversationID.substring(6), me);
            }
            V2TIMManager.ConversationState state = im.findConversation(me, conversationID);
            if (state != null) {
                int end = state.messages.size();
                if (lastMsg != null) {
                    end = 0;
                    for (int i = 0; i < state.messages.size(); i++) {
                        if (state.messages.get(i).getMsgID().equals(lastMsg.getMsgID())) {
                            end = i;
                            break;
                        }
                    }
                }
                int start = Math.max(0, end - count);
                page.addAll(state.messages.subList(start, end));
                Collections.reverse(page);
            }
        }
        im.succeed(callback, page);
    }

    private void markAsRead(String conversationID, V2TIMCallback callback) {
        V2TIMManager im = im();
        List<V2TIMConversation> changed = new ArrayList<>();
        synchronized (im.lock) {
            String me = im.requireLoginUser();
            if (me == null) {
                im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (conversationID == null) {
                im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversation");
                return;
            }
            V2TIMManager.ConversationState state = im.findConversation(me, conversationID);
            if (state != null && state.conversation.getUnreadCount() > 0) {
                state.conversation.setUnreadCount(0);
                changed.add(state.conversation.snapshot());
            }
        }
        im.succeed(callback);
        notifyConversations(new ArrayList<V2TIMConversation>(), changed);
    }

    /** Tells the conversation listener (not under the lock). */
    private void notifyConversations(final List<V2TIMConversation> created, final List<V2TIMConversation> changed) {
        final V2TIMConversationListener listener = im().conversationListener;
        if (listener == null || (created.isEmpty() && changed.isEmpty())) {
            return;
        }
        final long total = V2TIMManager.getConversationManager().totalUnreadCount();
        im().post(new Runnable() {
            @Override
            public void run() {
                if (!created.isEmpty()) {
                    listener.onNewConversation(created);
                }
                if (!changed.isEmpty()) {
                    listener.onConversationChanged(changed);
                }
                listener.onTotalUnreadMessageCountChanged(total);
            }
        });
    }
}
