/* Stand-in for the rich-oauth one-key-login SDK (com.rich.oauth): the app's callback for RichAuth.login. */
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface TokenCallback {
    void onTokenSuccessResult(String token, String operator);

    void onTokenFailureResult(String msg);

    void onLoginClickComplete(Context context, JSONObject data);

    void onLoginClickStart(Context context, JSONObject data);

    void onCheckboxChecked(Context context, JSONObject data);

    void onBackPressedListener();

    void onOtherLoginWayResult();
}
