/*
 * Abstract base for a conversation list entry. Subclasses supply the unread count, last-message
 * time and summary, navigation, avatar and name handling, while this class stores the identifier,
 * send time, last-message text and user status. compareTo orders conversations newest first by
 * last-message time. Equality needs the same concrete class and an equal identify, and hashCode
 * uses identify alone, so identify must be set before an instance goes into a set or map.
 */
package com.solsaro.autopartswharf.ui.chatim.model;

import android.content.Context;

public abstract class Conversation implements Comparable {
    protected String avatarHead;
    /**
     * 消息对象ID
     */
    protected String identify;

    /**
     * 昵称
     */
    protected String name;

    /**
     * 备注
     */
    protected String nickName;
    /**
     * 会话类型
     */
    protected int type;
    private String sendTime;
    private String theLastMessage;
    private String userStatus;

    public abstract long getUnreadNum();

    public abstract long getLastMessageTime();

    public abstract String getLastMessageSummary();

    public abstract void readAllMessage();

    public abstract void navToDetail(Context context);

    public abstract int getAvatar();

    public abstract void setName(String name);

    public abstract String getName();

    public abstract void setNickName(String name);

    public abstract String getNickName();

    public String getIdentify() {
        return identify;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Null is returned as an empty string so callers can display or concatenate it without a
     * check; getSendTime does the same.
     */
    public String getTheLastMessage() {
        return theLastMessage == null ? "" : theLastMessage;
    }

    public void setTheLastMessage(String theLastMessage) {
        this.theLastMessage = theLastMessage;
    }

    public String getSendTime() {
        return sendTime == null ? "" : sendTime;
    }

    public abstract String getAvatarHead();

    public abstract void setAvatarHead(String avatarHead);

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public int compareTo(Object o) {
        // Comparable is raw here, so the type check is manual and any other argument throws
        // ClassCastException.
        if (!(o instanceof Conversation)) {
            throw new ClassCastException();
        }
        Conversation c = (Conversation) o;

        // The other's time minus this one's means a newer this sorts first: this=200 and other=100
        // give s=-100 and a result of -1. Returning a sign instead of casting s avoids truncating
        // a long difference to int.
        long s = c.getLastMessageTime() - getLastMessageTime();
        if (s > 0) {
            return 1;
        } else if (s < 0) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Conversation that = (Conversation) o;
        // identify must be non-null here and in hashCode, or a NullPointerException is thrown.
        return identify.equals(that.identify);
    }

    @Override
    public int hashCode() {
        return identify.hashCode();
    }
}
