/* Stand-in for Tencent Cloud IM SDK V2: basic user profile. */
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    private String userID;
    private String nickName;
    private String faceUrl;

    V2TIMUserInfo(String userID, String nickName, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
