/*
 * Builds the request body once from the session: the first fillNetworkInfo call records local IPv4
 * and IPv6 addresses unless the request turns them off, stores a hash of the appkey, marks the
 * session ready and serializes the session to JSON as the body. The loaded flag makes every later
 * call do nothing.
 */
package app.oauth.core;

public class InitRequest extends BaseRequest {
    public final SessionState session;
    public boolean loaded = false;

    public InitRequest(String url, SessionState session, String method, String requestId) {
        super(url, session, method, requestId);
        this.session = session;
    }

    @Override
    public void fillNetworkInfo(AuthRequest request) {
        // Later calls keep the body built on the first call, even if the request flags differ.
        if (!this.loaded) {
            NetInfo netInfo = this.session.netInfo;
            String[] addresses = null;
            boolean closeIpv4 = request.getBoolean("isCloseIpv4", false);
            String value;
            if (!closeIpv4) {
                String[] ipAddresses = CommonUtils.getIpAddresses(true);
                addresses = ipAddresses;
                value = ipAddresses[0];
                if (value == null) {
                    value = "";
                }

                netInfo.ipv4 = value;
            }

            if (!request.getBoolean("isCloseIpv6", false)) {
                // Reuses the address pair already fetched for IPv4 so the lookup runs at most
                // once; index 0 holds IPv4 and index 1 holds IPv6.
                String[] ipAddresses = addresses != null ? addresses : CommonUtils.getIpAddresses(true);
                value = ipAddresses[1];
                if (value == null) {
                    value = "";
                }

                netInfo.ipv6 = value;
            }

            // A null hash becomes an empty string, so appKey is never null.
            String hashed = netInfo.hash(request.getString("appkey", ""));
            if (hashed != null) {
                value = hashed;
            } else {
                value = "";
            }

            netInfo.appKey = value;
            this.session.netInfo = netInfo;
            this.session.ready = true;
            this.body = this.session.toJson().toString();
            this.loaded = true;
        }
    }
}
