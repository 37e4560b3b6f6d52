/* Stand-in for the Heytap (OPPO) push SDK (com.heytap.msp.push): there is no Heytap push service
 * here, so push is not supported and registering reports an error without a registerID. */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    /** Error code reported when the push service is missing. */
    private static final int ERROR_NOT_SUPPORTED = -1;

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(ERROR_NOT_SUPPORTED, null);
        }
    }
}
