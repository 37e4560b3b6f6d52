/* Stand-in for Tencent Cloud IM SDK V2: offline (vendor) push registration. There is no push
 * service behind this stand-in, so registration reports "not available". */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    private static final int ERR_NOT_SUPPORTED = 7013;

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        V2TIMManager.getInstance().fail(callback, ERR_NOT_SUPPORTED, "offline push not available");
    }
}
