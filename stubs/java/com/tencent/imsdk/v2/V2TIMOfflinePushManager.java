/* Stand-in for Tencent Cloud IM SDK V2: offline (vendor) push registration. The device's token is
 * kept per vendor business ID; there is no vendor push service behind it. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        synchronized (im.lock) {
            if (im.requireLoginUser() == null) {
                im.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            im.offlinePushTokens.put(config.getBusinessID(), config.getToken());
        }
        im.succeed(callback);
    }
}
