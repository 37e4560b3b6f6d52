package com.tencent.imsdk.v2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

    /**
     * A fresh service holding the chat groups the ERP set up (the stand-in server's groups): each
     * group's name and members, and its merchant's staff's names as their profiles.
     */
    public static void reset(JsonArray groups) {
        reset();
        for (JsonElement e : groups) {
            JsonObject g = e.getAsJsonObject();
            List<String> members = new ArrayList<>();
            for (JsonElement m : g.getAsJsonArray("members")) members.add(m.getAsString());
            group(g.get("chatGroupTim").getAsString(), g.get("groupName").getAsString(), members.toArray(new String[0]));
            for (JsonElement u : g.getAsJsonObject("merchant").getAsJsonArray("UserList")) {
                profile(u.getAsJsonObject().get("TimId").getAsString(), u.getAsJsonObject().get("UserName").getAsString(), "");
            }
        }
    }

    /**
     * Plays the start command's "im:FROM>TO=TEXT" step: FROM sends TEXT to the user TO, or into the
     * group ID for "group:ID".
     */
    public static void step(String step) {
        String from = step.substring(0, step.indexOf('>'));
        String to = step.substring(step.indexOf('>') + 1, step.indexOf('='));
        String text = step.substring(step.indexOf('=') + 1);
        boolean group = to.startsWith("group:");
        text(from, group ? null : to, group ? to.substring(6) : null, text);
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
