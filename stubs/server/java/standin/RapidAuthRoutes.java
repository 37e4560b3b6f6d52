/*
 * Stand-in for Tencent Cloud's rapid-auth check (https://yun.tim.qq.com/v5/rapidauth/validate),
 * which turns a carrier's one-key-login token into the phone number. The real check asks the
 * carrier's gateway about the token; that gateway is a sign-in service this build does not reach,
 * so a well-formed request is answered with the gateway's failure and no number. (sdkappid and
 * random travel in the query string; the check doesn't need them.)
 */
package standin;

import com.google.gson.JsonObject;

class RapidAuthRoutes {

    static void register(StandInServer s) {
        s.erp.put("/v5/rapidauth/validate", RapidAuthRoutes::validate);
    }

    private static JsonObject validate(JsonObject req) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"sig", "carrier", "token", "time"}) {
            if (StandInServer.str(req, key).isEmpty()) {
                o.addProperty("result", 1004);
                o.addProperty("errmsg", "missing " + key);
                return o;
            }
        }
        String carrier = StandInServer.str(req, "carrier");
        if (!carrier.equals("mobile") && !carrier.equals("unicom") && !carrier.equals("telecom")) {
            o.addProperty("result", 1004);
            o.addProperty("errmsg", "unknown carrier " + carrier);
            return o;
        }
        o.addProperty("result", 1016);
        o.addProperty("errmsg", carrier + " gateway not available: token not verified");
        return o;
    }
}
