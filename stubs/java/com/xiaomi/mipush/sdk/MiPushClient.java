/* Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk): there is no MiPush service here, so
 * registering gives no regId and the calls only log. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    private static final String TAG = "MiPushClient";

    public static void registerPush(Context context, String appId, String appKey) {
        Log.d(TAG, "registerPush: MiPush service not available, no regId");
    }

    public static void clearNotification(Context context) {
        Log.d(TAG, "clearNotification: no MiPush notifications");
    }

    public static void unregisterPush(Context context) {
        Log.d(TAG, "unregisterPush: not registered");
    }
}
