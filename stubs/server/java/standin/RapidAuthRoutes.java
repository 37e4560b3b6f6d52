/*
 * Stand-in for Tencent Cloud's rapid-auth check (https://yun.tim.qq.com/v5/rapidauth/validate),
 * which turns a carrier's one-key-login token into the phone number. It asks the operator
 * gateway's stand-in (GatewayRoutes) about the token: a token it issued answers its number once
 * (and the ERP login then takes that number without an SMS code), any other is refused. (sdkappid
 * and random travel in the query string; the check doesn't need them.)
 */
package standin;

import com.google.gson.JsonObject;

class RapidAuthRoutes {

    static void register(StandInServer s) {
        s.erp.put("/v5/rapidauth/validate", req -> validate(s, req));
    }

    private static JsonObject validate(StandInServer s, JsonObject req) {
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
        String mobile = GatewayRoutes.of(s).tokens.remove(StandInServer.str(req, "token"));
        if (mobile == null) {
            o.addProperty("result", 1016);
            o.addProperty("errmsg", carrier + " gateway: token not verified");
            return o;
        }
        LoginRoutes.of(s).oneKeyMobiles.add(mobile);
        o.addProperty("result", 0);
        o.addProperty("errmsg", "OK");
        o.addProperty("mobile", mobile);
        return o;
    }
}
