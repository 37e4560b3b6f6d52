/*
 * Stand-in for China Mobile's operator gateway (https://gateway.operator.example/unisdk/rs/), the
 * sign-in service behind the one-key login, which knows the phone by its mobile data connection.
 * The phone's number is the setting standin.phone (default the seed's 13800000001; a value that is
 * no mobile number is a phone the gateway can't identify). getPrePhonescrip answers a phone scrip
 * and the masked number, getAuthToken / getMobileAuthToken a token for the number, which the
 * rapid-auth check (RapidAuthRoutes) turns into the number once. It serves the app whose keys the
 * rich-oauth stand-in holds.
 */
package standin;

import com.google.gson.JsonObject;
import com.rich.oauth.util.SHA256Util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import static standin.StandInServer.str;

public class GatewayRoutes {

    private static final Map<StandInServer, GatewayRoutes> ROUTES = new WeakHashMap<>();
    private static final String APP_ID = "300011000001";
    private static final String APP_KEY = "standin-cmcc-appkey";

    /** Tokens issued and not yet checked: token → the phone's number. */
    public final Map<String, String> tokens = new HashMap<>();

    static void register(StandInServer s) {
        GatewayRoutes r = new GatewayRoutes();
        ROUTES.put(s, r);
        s.erp.put("/unisdk/rs/getPrePhonescrip", req -> r.answer(req, "phonescrip"));
        s.erp.put("/unisdk/rs/getAuthToken", req -> r.answer(req, "token"));
        s.erp.put("/unisdk/rs/getMobileAuthToken", req -> r.answer(req, "token"));
    }

    public static GatewayRoutes of(StandInServer s) {
        return ROUTES.get(s);
    }

    private JsonObject answer(JsonObject req, String what) {
        JsonObject o = new JsonObject();
        String phone = System.getProperty("standin.phone", "13800000001");
        if (!APP_ID.equals(str(req, "appid")) || !SHA256Util.getSHA256StrJava(APP_KEY).equals(str(req, "appkey"))) {
            o.addProperty("resultCode", 102203);
            o.addProperty("resultDesc", "appid或appkey错误");
        } else if (!phone.matches("1\\d{10}")) {
            o.addProperty("resultCode", 103111);
            o.addProperty("resultDesc", "网关取号失败");
        } else {
            String value = what + "-" + UUID.randomUUID();
            o.addProperty("resultCode", 103000);
            o.addProperty("resultDesc", "成功");
            o.addProperty(what, value);
            if (what.equals("token")) {
                tokens.put(value, phone);
            } else {
                o.addProperty("securityphone", phone.substring(0, 3) + "****" + phone.substring(7));
            }
        }
        return o;
    }
}
