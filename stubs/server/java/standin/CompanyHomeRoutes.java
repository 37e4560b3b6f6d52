/*
 * Stand-in routes of the company server for the 我的 tab of MainActivity, for the shop of the user
 * whose company token comes with the request (HomeRoutes.forShop; any other token gets HTTP 401):
 *   - the shop's licence state (/api/v1/getlicenseinfo): "正常" with the days left until the
 *     shop's licenceUntil date, or "已过期" with 0 once that date has passed,
 *   - the shop's company info (/api/v1/getcompanyinfo): its service phone, the amount paid and the
 *     same days left.
 * The seed's "companyHome" holds these figures (and wxQrcode, the share code picture HomeRoutes
 * names) by company code; they join the shop's state.
 */
package standin;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Map;

class CompanyHomeRoutes {

    static void register(StandInServer s, JsonObject seed) {
        for (Map.Entry<String, com.google.gson.JsonElement> e : seed.getAsJsonObject("companyHome").entrySet()) {
            JsonObject shop = CompanyLoginRoutes.shop(s, e.getKey());
            for (Map.Entry<String, com.google.gson.JsonElement> p : e.getValue().getAsJsonObject().entrySet()) shop.add(p.getKey(), p.getValue());
        }
        s.company.put("/api/v1/getlicenseinfo", HomeRoutes.forShop(s, CompanyHomeRoutes::licenceInfo));
        s.company.put("/api/v1/getcompanyinfo", HomeRoutes.forShop(s, CompanyHomeRoutes::companyInfo));
    }

    /** Days from today to the shop's licenceUntil date, negative once it has passed. */
    private static long daysLeft(JsonObject shop) {
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(StandInServer.str(shop, "licenceUntil")));
    }

    private static JsonObject licenceInfo(JsonObject user, JsonObject req) {
        long days = daysLeft(req.getAsJsonObject("shop"));
        JsonObject content = new JsonObject();
        content.addProperty("LicenseStatus", days >= 0 ? "正常" : "已过期");
        content.addProperty("Validays", Math.max(days, 0));
        return ok(content);
    }

    private static JsonObject companyInfo(JsonObject user, JsonObject req) {
        JsonObject shop = req.getAsJsonObject("shop");
        JsonObject content = new JsonObject();
        content.addProperty("ServicePhone", StandInServer.str(shop, "servicePhone"));
        content.addProperty("PayAmount", shop.get("payAmount").getAsDouble());
        content.addProperty("Validays", Math.max(daysLeft(shop), 0));
        return ok(content);
    }

    private static JsonObject ok(JsonObject content) {
        JsonObject o = CompanyLoginRoutes.status("1", "成功");
        o.add("Content", content);
        return o;
    }
}
