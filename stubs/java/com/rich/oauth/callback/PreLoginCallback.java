/* Stand-in for the rich-oauth one-key-login SDK (com.rich.oauth): the app's callback for RichAuth.preLogin. */
package com.rich.oauth.callback;

public interface PreLoginCallback {
    void onPreLoginSuccess();

    void onPreLoginFailure(String msg);
}
