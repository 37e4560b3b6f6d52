/* Stand-in for the vivo push SDK (com.vivo.push): there is no vivo push service here, so push is
 * reported as not supported and there is no regId. */
package com.vivo.push;

import android.content.Context;

public class PushClient {
    /** vivo's state for "system does not support push". */
    private static final int STATE_NOT_SUPPORTED = 101;
    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }

    public String getRegId() {
        return null;
    }
}
