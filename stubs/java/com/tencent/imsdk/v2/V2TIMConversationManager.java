/* Stand-in for Tencent Cloud IM SDK V2: the logged-in user's conversations, from the in-process store. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** conversationID is "c2c_" + userID or "group_" + groupID; a conversation without messages is created empty. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        V2TIMConversation result;
        synchronized (im.lock) {
            String me = im.requireLoginUser();
            if (me == null) {
                im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMManager.ConversationState state = conversationID == null ? null : im.conversationOf(me, conversationID);
            if (state == null) {
                im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversationID: " + conversationID);
                return;
            }
            result = state.conversation.snapshot();
        }
        im.succeed(callback, result);
    }

    /** Conversations that hold messages, latest first; nextSeq is the index to start from. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        List<V2TIMConversation> all = new ArrayList<>();
        synchronized (im.lock) {
            String me = im.requireLoginUser();
            if (me == null) {
                im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (nextSeq < 0 || count <= 0) {
                im.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid nextSeq or count");
                return;
            }
            for (V2TIMManager.ConversationState state : im.conversationsOf(me)) {
                if (state.conversation.getLastMessage() != null) {
                    all.add(state.conversation.snapshot());
                }
            }
        }
        Collections.sort(all, new Comparator<V2TIMConversation>() {
            @Override
            public int compare(V2TIMConversation a, V2TIMConversation b) {
                long ta = a.getLastMessage().getTimestamp();
                long tb = b.getLastMessage().getTimestamp();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        int from = (int) Math.min(nextSeq, all.size());
        int to = (int) Math.min((long) from + count, all.size());
        im.succeed(callback, new V2TIMConversationResult(new ArrayList<>(all.subList(from, to))));
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListener = listener;
    }

    long totalUnreadCount() {
        V2TIMManager im = V2TIMManager.getInstance();
        long total = 0;
        synchronized (im.lock) {
            String me = im.requireLoginUser();
            if (me != null) {
                for (V2TIMManager.ConversationState state : im.conversationsOf(me)) {
                    total += state.conversation.getUnreadCount();
                }
            }
        }
        return total;
    }
}
