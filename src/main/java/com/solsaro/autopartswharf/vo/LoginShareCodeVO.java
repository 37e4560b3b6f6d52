/*
 * Holds a share-code record of four Strings (nickname, openId, shareCode and timestamp), each with
 * a plain getter and setter.
 */
package com.solsaro.autopartswharf.vo;

public class LoginShareCodeVO {
    private String nickname;
    private String openId;
    private String shareCode;
    /**
     * The timestamp is text here, unlike the long dates in LoginCodeVO, so parsing is left to
     * callers.
     */
    private String timestamp;

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
