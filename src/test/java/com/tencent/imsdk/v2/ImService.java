package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the Tencent IM service's side of the in-process stand-in: other users and their messages,
 * profiles and group names as the service's console sets them, and the device's network.
 */
public final class ImService {

    private ImService() {
    }

    /** A fresh service: no users, messages, groups or listeners, nobody logged in. */
    public static void reset() {
        V2TIMManager.getInstance().reset();
    }

    public static void profile(String userID, String nickName, String faceUrl) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            im.setUserProfile(userID, nickName, faceUrl);
        }
    }

    /** A group with its name and members. */
    public static void group(String groupID, String name, String... members) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            im.setGroupName(groupID, name);
            for (String member : members) {
                im.joinGroup(groupID, member);
            }
        }
    }

    /** Another user sends a message to userID (C2C) or into groupID; returns the sender's copy. */
    public static V2TIMMessage send(String from, V2TIMMessage message, String userID, String groupID) {
        V2TIMManager.getMessageManager().send(from, message, userID, groupID, null);
        return message;
    }

    public static V2TIMMessage text(String from, String userID, String groupID, String text) {
        return send(from, V2TIMManager.getMessageManager().createTextMessage(text), userID, groupID);
    }

    /** Whether the device reaches the service. */
    public static void online(boolean online) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            im.online = online;
        }
    }

    /** The messages a user holds in a conversation ("c2c_" + peer or "group_" + groupID), oldest first. */
    public static List<V2TIMMessage> messages(String userID, String conversationID) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            V2TIMManager.ConversationState state = im.findConversation(userID, conversationID);
            return state == null ? new ArrayList<V2TIMMessage>() : new ArrayList<>(state.messages);
        }
    }

    /** The unread count of a user's conversation. */
    public static int unread(String userID, String conversationID) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            V2TIMManager.ConversationState state = im.findConversation(userID, conversationID);
            return state == null ? 0 : state.conversation.getUnreadCount();
        }
    }

    /** The device token registered for a push vendor, or null. */
    public static String pushToken(long businessID) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            return im.offlinePushTokens.get(businessID);
        }
    }
}
