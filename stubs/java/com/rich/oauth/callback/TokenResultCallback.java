/* Stand-in for the rich-oauth one-key-login SDK (com.rich.oauth): the token outcome of a login, before it reaches the app's TokenCallback. */
package com.rich.oauth.callback;

public interface TokenResultCallback {
    void getTokenSuccess(String content);

    void getTokenFailure(String content);
}
