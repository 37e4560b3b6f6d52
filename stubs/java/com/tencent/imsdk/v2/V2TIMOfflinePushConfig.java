/* Stand-in for Tencent Cloud IM SDK V2: vendor push registration (business ID from the IM console, device token). */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {
    private long businessID;
    private String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }

    long getBusinessID() {
        return businessID;
    }

    String getToken() {
        return token;
    }
}
