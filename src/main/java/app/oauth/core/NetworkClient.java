package app.oauth.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The last link of the request chain: sends the request's JSON body to its url at the operator
 * gateway and hands the reply on. A request that gets no reply fails with 102102.
 */
public class NetworkClient implements RequestHandler {

    /** Receives a parsed JSON reply. */
    public interface JsonCallback {
        void onSuccess(Object token);
    }

    @Override
    public void handle(BaseRequest request, InterceptorCallback callback, AuthRequest authRequest) {
        request.fillNetworkInfo(authRequest);
        Response response;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(request.method);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            connection.setRequestProperty("traceId", request.requestId);
            if (request.body != null && "POST".equals(request.method)) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            response = new Response(code, headers, body.toString("UTF-8"));
        } catch (Exception e) {
            authRequest.getRecord().errors.add(e);
            Logger.log("NetworkClient", StringUtil.newBuilder("no reply from ").append(request.url).toString());
            callback.onFailure(ErrorResult.fromCode(102102));
            return;
        }
        callback.onResult(response);
    }
}
