/* Stand-in for Tencent Cloud IM SDK V2: a chat message held in memory by the in-process
 * V2TIMMessageManager. Plain fields only, so Gson can serialise it. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    private String msgID;
    /** seconds */
    private long timestamp;
    private String sender;
    private String nickName = "";
    private String faceUrl = "";
    /** C2C: the other side of the conversation; null for group messages */
    private String userID;
    private String groupID;
    private boolean isSelf;
    private int status = V2TIM_MSG_STATUS_SENDING;
    private int elemType = V2TIM_ELEM_TYPE_NONE;
    private V2TIMTextElem textElem;
    private V2TIMCustomElem customElem;
    private V2TIMImageElem imageElem;
    private V2TIMSoundElem soundElem;

    V2TIMMessage(String msgID) {
        this.msgID = msgID;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    /** The copy that lands in another user's store: same ID and content, seen from the receiver. */
    V2TIMMessage copyForReceiver(String peerUserID) {
        V2TIMMessage copy = new V2TIMMessage(msgID);
        copy.timestamp = timestamp;
        copy.sender = sender;
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        copy.userID = groupID == null ? peerUserID : null;
        copy.groupID = groupID;
        copy.isSelf = false;
        copy.status = status;
        copy.elemType = elemType;
        copy.textElem = textElem;
        copy.customElem = customElem;
        copy.imageElem = imageElem;
        copy.soundElem = soundElem;
        return copy;
    }

    void setText(V2TIMTextElem elem) {
        textElem = elem;
        elemType = V2TIM_ELEM_TYPE_TEXT;
    }

    void setCustom(V2TIMCustomElem elem) {
        customElem = elem;
        elemType = V2TIM_ELEM_TYPE_CUSTOM;
    }

    void setImage(V2TIMImageElem elem) {
        imageElem = elem;
        elemType = V2TIM_ELEM_TYPE_IMAGE;
    }

    void setSound(V2TIMSoundElem elem) {
        soundElem = elem;
        elemType = V2TIM_ELEM_TYPE_SOUND;
    }

    void markSent(String sender, String userID, String groupID, String nickName, String faceUrl) {
        this.sender = sender;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.userID = userID;
        this.groupID = groupID;
        this.isSelf = true;
        // The send time comes from this device's clock, in whole seconds; the real SDK gives a
        // sent message the server's time.
        this.timestamp = System.currentTimeMillis() / 1000;
        this.status = V2TIM_MSG_STATUS_SEND_SUCC;
    }

    void setStatus(int status) {
        this.status = status;
    }

    String getSender() {
        return sender;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
