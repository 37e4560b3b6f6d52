package app.oauth.core;

/** Result of one pass through the request chain. */
public interface InterceptorCallback {
    void onResult(Response response);

    void onFailure(ErrorResult errorResult);
}
