/* Stand-in for Tencent Cloud IM SDK V2: a C2C read receipt (the user who read the messages). */
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    private String userID;

    V2TIMMessageReceipt(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
