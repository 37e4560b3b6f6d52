/*
 * Bridges ModelCallback events to a LoginListener: each override forwards to the listener method
 * of matching meaning and passes its arguments through unchanged. Most forwards do nothing when
 * the listener is null, so events that arrive before a listener is set are dropped rather than
 * failing. The constructor also creates an OauthDispatcher with this adapter passed in, so the two
 * are tied together from construction.
 */
package app.oauth.core;

import android.content.Context;

import com.rich.oauth.callback.LoginListener;
import com.rich.oauth.callback.ModelCallback;

import org.json.JSONObject;

public class LoginCallbackAdapter implements ModelCallback {
    public LoginListener listener;
    /**
     * Created in the constructor with this adapter passed in; it changes only if code assigns this
     * public field.
     */
    public OauthDispatcher tracker;

    public LoginCallbackAdapter(LoginListener listener) {
        this.listener = listener;
        tracker = new OauthDispatcher(this);
    }


    @Override
    public void onBackPressedListener() {
        if(listener != null){
            listener.onBackPressedListener();
        }
    }

    @Override
    public void onCheckBoxChecked(Context context, JSONObject obj) {
        if(listener != null){
            listener.onCheckboxChecked(context, obj);
        }
    }

    @Override
    public void onFailureResult(String msg, int code) {
        if(listener != null) {
            listener.onLoginFailureListener(msg, code);
        }
    }

    @Override
    public void onGetAccessCodeFailureResult(String msg, int code) {
        if(listener != null) {
            listener.onAccesscodeFailureListener(msg, code);
        }
    }

    @Override
    public void onGetAccessCodeSuccessResult(String msg, int code) {
        if (listener != null) {
            listener.onAccesscodeSuccessListener(msg, code);
        }
    }

    @Override
    public void onLoginClickComplete(Context context, JSONObject obj) {
        // Unlike the other forwards, this one and onLoginClickStart have no null check, so they
        // require a non-null listener.
        listener.onLoginClickComplete(context, obj);
    }

    @Override
    public void onLoginClickStart(Context context, JSONObject obj) {
        listener.onLoginClickStart(context, obj);
    }

    @Override
    public void onOtherLoginWayResult(int way) {
        if(listener != null) {
            listener.onLoginOtherWayListener(way);
        }
    }

    @Override
    public void onPreLoginFailuresResult(String msg, int code) {
        if(listener != null) {
            listener.onPreLoginFailureListener(msg, code);
        }
    }

    @Override
    public void onPreLoginSuccessResult(String msg, int code) {
        if(listener != null) {
            listener.onPreLoginSuccessListener(msg, code);
        }
    }

    @Override
    public void onSuccessResult(String msg, int code) {
        if(listener != null) {
            listener.onLoginSuccessListener(msg, code);
        }
    }
}
