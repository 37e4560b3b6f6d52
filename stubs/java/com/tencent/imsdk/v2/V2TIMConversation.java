/* Stand-in for Tencent Cloud IM SDK V2: one conversation (C2C or group) of the logged-in user. */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private String conversationID;
    private int type;
    private String userID;
    private String groupID;
    private String showName;
    private String faceUrl = "";
    private int unreadCount;
    private V2TIMMessage lastMessage;

    V2TIMConversation(String conversationID, int type, String userID, String groupID, String showName) {
        this.conversationID = conversationID;
        this.type = type;
        this.userID = userID;
        this.groupID = groupID;
        this.showName = showName;
    }

    /**
     * Callers get snapshots, as from the real SDK; the stored object keeps changing. The shown name
     * and face are the peer's profile or the group's name, where the service holds one.
     */
    V2TIMConversation snapshot() {
        V2TIMManager im = V2TIMManager.getInstance();
        String name = type == V2TIM_GROUP ? im.groupNameOf(groupID) : im.nickNameOf(userID);
        V2TIMConversation copy = new V2TIMConversation(conversationID, type, userID, groupID, name.isEmpty() ? showName : name);
        copy.faceUrl = type == V2TIM_GROUP ? faceUrl : im.faceUrlOf(userID);
        copy.unreadCount = unreadCount;
        copy.lastMessage = lastMessage;
        return copy;
    }

    void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    void setLastMessage(V2TIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
