package app.oauth.core;

/**
 * The last link of the request chain, which would send the request to the operator gateway
 * (China Mobile's network authentication). The gateway is a sign-in service that this build does
 * not reach, so every request fails with 200022 (no network path to the operator) after its
 * network data has been filled in.
 */
public class NetworkClient implements RequestHandler {

    /** Receives a parsed JSON reply. */
    public interface JsonCallback {
        void onSuccess(Object token);
    }

    @Override
    public void handle(BaseRequest request, InterceptorCallback callback, AuthRequest authRequest) {
        request.fillNetworkInfo(authRequest);
        Logger.log("NetworkClient", StringUtil.newBuilder("operator gateway not available: ").append(request.url).toString());
        callback.onFailure(ErrorResult.fromCode(200022));
    }
}
