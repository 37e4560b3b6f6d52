/* Stand-in for the rich-oauth one-key-login SDK (com.rich.oauth): results of the carrier flow as the core reports them; code is the carrier flow (2 = China Mobile). */
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface ModelCallback {
    void onBackPressedListener();

    void onCheckBoxChecked(Context context, JSONObject obj);

    void onFailureResult(String msg, int code);

    void onGetAccessCodeFailureResult(String msg, int code);

    void onGetAccessCodeSuccessResult(String msg, int code);

    void onLoginClickComplete(Context context, JSONObject obj);

    void onLoginClickStart(Context context, JSONObject obj);

    void onOtherLoginWayResult(int way);

    void onPreLoginFailuresResult(String msg, int code);

    void onPreLoginSuccessResult(String msg, int code);

    void onSuccessResult(String msg, int code);
}
