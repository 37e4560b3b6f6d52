/*
 * Passes each interceptor outcome unchanged to a wrapped InterceptorCallback: onResult forwards
 * the response and onFailure forwards the error, with no handling of its own.
 */
package app.oauth.core;

public class ForwardingCallback implements InterceptorCallback {
    public final InterceptorCallback delegate;

    public ForwardingCallback(AuthConfigHost owner, InterceptorCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(Response response) {
        this.delegate.onResult(response);
    }

    @Override
    public void onFailure(ErrorResult errorResult) {
        this.delegate.onFailure(errorResult);
    }
}
