/*
 * The ERP server's check of the app's login: every ERP route for a logged-in user goes through
 * loggedIn(...), which hands the route the user whose current ERP token comes as
 * "Authorization: Bearer <token>"; an unknown or outdated token (one a later login or refresh
 * replaced) is answered {"Status":"9996","Message":"登录已失效，请重新登录"}, the form the app's
 * interceptors read. The login family (sendmessages, wxAuth, login.jhtml, app/refreshToken.jhtml,
 * the rapid-auth check) stays open.
 * Route here: the app update check (/api/zk/garage/appUpdate.jhtml): the request's version against
 * the seed's "appUpdate" (a missing version counts as older).
 */
package standin;

import com.google.gson.JsonObject;

import java.util.function.BiFunction;
import java.util.function.Function;

import static standin.StandInServer.str;
import static standin.StandInServer.wharf;

class ErpSessionRoutes {

    static void register(StandInServer s, JsonObject seed) {
        JsonObject latest = seed.getAsJsonObject("appUpdate");
        s.erp.put("/api/zk/garage/appUpdate.jhtml", loggedIn(s, (user, req) -> appUpdate(latest, req)));
    }

    /**
     * Hands the route the user of the request's current ERP token, or of the token a refresh just
     * replaced (calls already on their way while the app stores the new one); any other token gets
     * Status 9996.
     */
    static Function<JsonObject, JsonObject> loggedIn(StandInServer s, BiFunction<JsonObject, JsonObject, JsonObject> route) {
        return req -> {
            String token = str(req, "Authorization").replaceFirst("^Bearer ", "");
            JsonObject u = token.isEmpty() ? null : s.user("token", token);
            if (u == null && !token.isEmpty()) u = s.user("previousToken", token);
            if (u == null) {
                JsonObject o = new JsonObject();
                o.addProperty("Status", "9996");
                o.addProperty("Message", "登录已失效，请重新登录");
                return o;
            }
            return route.apply(u, req);
        };
    }

    private static JsonObject appUpdate(JsonObject latest, JsonObject req) {
        JsonObject data = new JsonObject();
        data.addProperty("updateFlag", older(str(req, "version"), str(latest, "newVersion")));
        data.addProperty("forceUpdate", latest.get("forceUpdate").getAsBoolean());
        data.addProperty("newVersion", str(latest, "newVersion"));
        data.addProperty("updateInfo", str(latest, "updateInfo"));
        data.addProperty("downloadUrl", str(latest, "downloadUrl"));
        return wharf(true, "成功", data);
    }

    /** Whether dotted version a is before b ("" is before any version). */
    private static boolean older(String a, String b) {
        if (a.isEmpty()) return true;
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }
}
