/*
 * Sits in a RequestHandler chain and wraps the caller's callback so that one logical request can
 * span several passes through the next handler. 301 and 302 responses are followed with a redirect
 * request. A non-empty pendingUrl in the shared RetryHandler triggers a follow-up request, and
 * failures are retried. Only a response that needs none of these, or a failure after the retries,
 * reaches the caller's callback.
 */
package app.oauth.core;

import android.text.TextUtils;

public class RetryInterceptor implements RequestHandler {
    public final RetryHandler retryHandler = new RetryHandler();
    public InterceptorCallback innerCallback;
    public RequestHandler next;

    public RetryInterceptor() {
    }

    //处理
    @Override
    public void handle(BaseRequest request, InterceptorCallback callback, AuthRequest requestSession) {
        proceed(request, callback, requestSession);
    }

    /**
     * When next is null, nothing is sent and the callback is never called. innerCallback is
     * rebuilt on each pass, so it holds the wrapper for the latest pass.
     */
    public void proceed(final BaseRequest request, final InterceptorCallback callback, final AuthRequest requestSession) {
        if (next != null) {
            innerCallback = new InterceptorCallback() {
                @Override
                public void onResult(Response response) {
                    int code = response.code;
                    // follow 301/302 redirects
                    if (code == 302 || code == 301) {
                        proceed(retryHandler.buildRedirect(request, response, requestSession), callback, requestSession);
                    } else if (!TextUtils.isEmpty(retryHandler.pendingUrl)) {
                        proceed(retryHandler.buildFollowUp(request, response, requestSession), callback, requestSession);
                    } else {
                        callback.onResult(response);
                    }
                }

                @Override
                public void onFailure(ErrorResult error) {
                    // retry a failed request at most twice
                    if (request.retryCount++ < 2) {
                        Logger.log("RetryAndRedirectInterceptor", StringUtil.newBuilder("retry: ").append(request.url).toString());
                        proceed(request, callback, requestSession);
                        return;
                    }
                    callback.onFailure(error);
                }
            };
            // An invalid request fails at once with error 200025 and is never passed to next.
            if (request.isValid()) {
                next.handle(request, innerCallback, requestSession);
            } else {
                callback.onFailure(ErrorResult.fromCode(200025));
            }
        }
    }
}
