/* Stand-in for Tencent Cloud IM SDK V2: one page of the conversation list (a fresh, mutable list). */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationResult {
    private List<V2TIMConversation> conversationList;

    V2TIMConversationResult(List<V2TIMConversation> conversationList) {
        this.conversationList = conversationList;
    }

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
