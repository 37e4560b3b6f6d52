/* Stand-in for the rich-oauth one-key-login SDK (com.rich.oauth): the SDK's login events, as RichAuth receives them. */
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface LoginListener {
    void onBackPressedListener();

    void onCheckboxChecked(Context context, JSONObject obj);

    void onLoginFailureListener(String msg, int code);

    void onAccesscodeFailureListener(String msg, int code);

    void onAccesscodeSuccessListener(String msg, int code);

    void onLoginClickComplete(Context context, JSONObject obj);

    void onLoginClickStart(Context context, JSONObject obj);

    void onLoginOtherWayListener(int way);

    void onPreLoginFailureListener(String msg, int code);

    void onPreLoginSuccessListener(String msg, int code);

    void onLoginSuccessListener(String msg, int code);
}
