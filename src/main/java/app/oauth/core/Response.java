package app.oauth.core;

import java.util.Collections;
import java.util.Map;

/** An HTTP reply from the operator gateway (this SDK's own type, not okhttp's). */
public class Response {
    public final int code;
    public final Map<String, String> headers;
    public final String body;

    public Response(int code, Map<String, String> headers, String body) {
        this.code = code;
        this.headers = headers != null ? headers : Collections.<String, String>emptyMap();
        this.body = body;
    }

    /** Header lookup ignoring case, as HTTP header names are case-insensitive. */
    public String header(String name) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
