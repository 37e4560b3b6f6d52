/*
 * Receives the Heytap push SDK's results. It logs every callback and, on a successful registration
 * with a non-empty id, stores that id in shared preferences under "oppoRegId". Only onRegister
 * changes any state; the other callbacks only write log lines.
 */
package com.solsaro.autopartswharf.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import app.common.SpUtil;
import app.log.Logger;

/**
 * OPPO (Heytap) 推送回调. A successful registration (code 0) stores the registration id under
 * "oppoRegId", where MainNewActivity reads it for the IM offline-push config.
 */
public class HeytapPushCallback implements ICallBackResultService {

    /**
     * The application context is held so a long-lived SDK callback does not keep an Activity
     * alive.
     */
    private final Context context;

    public HeytapPushCallback(Context context) {
        // Falls back to the given context when it has no application context; a null context
        // throws here.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
        // Only code 0 is treated as success; any other code is logged and leaves the stored id
        // untouched.
        if (responseCode == 0) {
            Logger.d("oppo push register success regId = " + registerID);
            // A null or empty id is not written, so an earlier stored id survives instead of being
            // cleared.
            if (registerID != null && !registerID.isEmpty()) {
                SpUtil.put(context, "oppoRegId", registerID);
            }
        } else {
            Logger.d("oppo push register failed code = " + responseCode);
        }
    }

    @Override
    public void onUnRegister(int responseCode) {
        // This one and the callbacks below only log their codes and have no other effect.
        Logger.d("oppo push unregister code = " + responseCode);
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
        Logger.d("oppo push set push time code = " + responseCode + " time = " + pushTime);
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
        Logger.d("oppo push status code = " + responseCode + " status = " + status);
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
        Logger.d("oppo notification status code = " + responseCode + " status = " + status);
    }

    @Override
    public void onError(int errorCode, String message) {
        Logger.d("oppo push error code = " + errorCode + " message = " + message);
    }
}
