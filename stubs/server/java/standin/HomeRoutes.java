/*
 * Stand-in routes of the company server for what MainActivity and its home tab fetch after a
 * password login, all for the shop of the user whose company token comes with the request (a token
 * the company issued, also an earlier one; any other token gets HTTP 401):
 *   - the shop's manufacturer list (/api/v1/getapcmanufacturerlist), each with the shop's auth code,
 *   - a base-config value of the shop by its id (/api/v1/getbaseconfigvaluebyid?id=ImageServer),
 *   - the home page's config (/api/v1/getinitconfig; the ad pictures lie under EnquiryWebUrl), its
 *     ads (/api/v1/getadvinfo, by project and ad system) and the shop's promotion figures
 *     (/api/v1/querycurrentcompanyprofitinfo, Content as a JSON string; the shops that name its
 *     share code as referrer count as used; wx_qrcode is the shop's share code picture).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.BiFunction;
import java.util.function.Function;

class HomeRoutes {

    static void register(StandInServer s) {
        s.company.put("/api/v1/getapcmanufacturerlist", forShop(s, HomeRoutes::facList));
        s.company.put("/api/v1/getbaseconfigvaluebyid", forShop(s, HomeRoutes::baseConfig));
        s.company.put("/api/v1/getinitconfig", forShop(s, HomeRoutes::initConfig));
        s.company.put("/api/v1/getadvinfo", forShop(s, HomeRoutes::advInfo));
        s.company.put("/api/v1/querycurrentcompanyprofitinfo", forShop(s, (user, req) -> profitInfo(s, user, req)));
    }

    /**
     * Hands the route the user of the request's token, with the user's shop as "shop"; a token the
     * company never issued gets HTTP 401.
     */
    static Function<JsonObject, JsonObject> forShop(StandInServer s, BiFunction<JsonObject, JsonObject, JsonObject> route) {
        return req -> {
            String token = StandInServer.str(req, "Authorization").replaceFirst("^Bearer ", "");
            for (JsonObject u : s.users) {
                if (!token.isEmpty() && StandInServer.str(u, "companyTokens").contains("|" + token + "|")) {
                    req.add("shop", CompanyLoginRoutes.shop(s, StandInServer.str(u, "companyCode")));
                    return route.apply(u, req);
                }
            }
            JsonObject refused = CompanyLoginRoutes.status("0", "未授权");
            refused.addProperty("httpStatus", 401);
            return refused;
        };
    }

    private static JsonObject facList(JsonObject user, JsonObject req) {
        JsonObject shop = req.getAsJsonObject("shop");
        JsonArray content = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("manufacturers")) {
            JsonObject fac = e.getAsJsonObject().deepCopy();
            fac.addProperty("AuthCode", CompanyLoginRoutes.md5(StandInServer.str(shop, "companyCode") + StandInServer.str(fac, "Id")).substring(0, 16));
            content.add(fac);
        }
        JsonObject o = CompanyLoginRoutes.status("1", "成功");
        o.add("Content", content);
        return o;
    }

    private static JsonObject baseConfig(JsonObject user, JsonObject req) {
        JsonObject config = req.getAsJsonObject("shop").getAsJsonObject("baseConfig");
        String value = StandInServer.str(config, StandInServer.str(req, "id"));
        if (value.isEmpty()) return CompanyLoginRoutes.status("0", "配置不存在");
        JsonObject o = CompanyLoginRoutes.status("1", "成功");
        o.addProperty("Content", value);
        return o;
    }

    private static JsonObject initConfig(JsonObject user, JsonObject req) {
        JsonObject shop = req.getAsJsonObject("shop");
        JsonObject o = new JsonObject();
        o.addProperty("MchCode", StandInServer.str(shop, "companyCode"));
        o.addProperty("MchName", StandInServer.str(shop, "companyName"));
        o.addProperty("AreaCode", StandInServer.str(shop, "areaCode"));
        o.addProperty("UserId", user.get("userId").getAsLong());
        o.addProperty("UserName", StandInServer.str(user, "userName"));
        o.addProperty("TimUserId", StandInServer.str(user, "timUserId"));
        o.addProperty("EnquiryWebUrl", StandInServer.str(shop, "serverUri") + "images");
        return o;
    }

    static JsonObject advInfo(JsonObject user, JsonObject req) {
        JsonObject shop = req.getAsJsonObject("shop");
        JsonArray content = new JsonArray();
        if (StandInServer.str(shop, "projectCode").equals(StandInServer.str(req, "ProjectCode"))) {
            for (JsonElement e : shop.getAsJsonArray("ads")) {
                if (StandInServer.str(e.getAsJsonObject(), "AdvSystem").equals(StandInServer.str(req, "AdvSystem"))) content.add(e);
            }
        }
        JsonObject o = CompanyLoginRoutes.status("1", "成功");
        o.add("Content", content);
        return o;
    }

    private static JsonObject profitInfo(StandInServer s, JsonObject user, JsonObject req) {
        JsonObject shop = req.getAsJsonObject("shop");
        int used = 0;
        for (JsonObject other : s.shops) {
            if (StandInServer.str(other, "referrer").equals(StandInServer.str(shop, "shareCode"))) used++;
        }
        JsonObject info = new JsonObject();
        info.addProperty("share_code", StandInServer.str(shop, "shareCode"));
        info.addProperty("used_time", String.valueOf(used));
        info.addProperty("surplus_times", String.valueOf(shop.get("shareTimes").getAsInt() - used));
        info.addProperty("surplus_bonus", StandInServer.str(shop, "bonus"));
        info.addProperty("NikeName", StandInServer.str(user, "userName"));
        info.addProperty("mobile", StandInServer.str(user, "mobile"));
        info.addProperty("QQ", StandInServer.str(shop, "qq"));
        info.addProperty("wx_qrcode", StandInServer.str(shop, "serverUri") + "images/" + StandInServer.str(shop, "wxQrcode"));
        info.addProperty("company_code", StandInServer.str(shop, "companyCode"));
        info.addProperty("project_code", StandInServer.str(shop, "projectCode"));
        info.addProperty("area_code", StandInServer.str(shop, "areaCode"));
        JsonObject o = CompanyLoginRoutes.status("1", "成功");
        o.addProperty("Content", info.toString());
        return o;
    }
}
