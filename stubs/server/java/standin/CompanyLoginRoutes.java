/*
 * Stand-in routes for binding a device to a company shop and the password login at the company
 * server:
 *   - the licence server (/LicenseServer.svc) refuses every request, in the WCF form the app reads
 *     ({"d": false} / {"d": null} / a ResultCode other than "100001");
 *   - the company server logs a shop's user in with the md5 of the password and hands out tokens
 *     (/api/v1/login), and swaps a current token for a new one (/api/v1/refreshtoken). A token
 *     it never issued (or none) gets HTTP 401; an earlier token of the user gets Status "9996".
 */
package standin;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

class CompanyLoginRoutes {

    static void register(StandInServer s) {
        s.licence.put("/LicenseServer.svc/SendSMSVerificationCode", req -> wcf(new com.google.gson.JsonPrimitive(false)));
        s.licence.put("/LicenseServer.svc/GetWebCompany", req -> wcf(JsonNull.INSTANCE));
        s.licence.put("/LicenseServer.svc/ValidateSMSCode", req -> {
            JsonObject d = new JsonObject();
            d.addProperty("ResultCode", "100002");
            return wcf(d);
        });
        s.company.put("/api/v1/login", req -> login(s, req));
        s.company.put("/api/v1/refreshtoken", req -> refreshToken(s, req));
    }

    private static JsonObject wcf(com.google.gson.JsonElement d) {
        JsonObject o = new JsonObject();
        o.add("d", d);
        return o;
    }

    static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Message", message);
        return o;
    }

    static JsonObject shop(StandInServer s, String companyCode) {
        for (JsonObject shop : s.shops) {
            if (StandInServer.str(shop, "companyCode").equals(companyCode)) return shop;
        }
        return null;
    }

    private static JsonObject login(StandInServer s, JsonObject req) {
        JsonObject shop = shop(s, StandInServer.str(req, "MchCode"));
        if (shop == null || !StandInServer.str(shop, "areaCode").equals(StandInServer.str(req, "AreaCode"))) {
            return status("0", "店铺不存在");
        }
        JsonObject u = s.user("mobile", StandInServer.str(req, "UserPhone"));
        if (u == null || !StandInServer.str(u, "companyCode").equals(StandInServer.str(shop, "companyCode"))
                || !md5(StandInServer.str(u, "password")).equals(StandInServer.str(req, "UserPassword"))) {
            return status("0", "手机号或密码错误");
        }
        JsonObject content = new JsonObject();
        content.addProperty("Token", newToken(u));
        content.addProperty("MchCode", StandInServer.str(shop, "companyCode"));
        content.addProperty("MchName", StandInServer.str(shop, "companyName"));
        content.addProperty("AreaCode", StandInServer.str(shop, "areaCode"));
        content.addProperty("UserId", u.get("userId").getAsLong());
        content.addProperty("UserName", StandInServer.str(u, "userName"));
        content.addProperty("UserRole", StandInServer.str(shop, "adminPhone").equals(StandInServer.str(u, "mobile")) ? 1 : 2);
        content.addProperty("IdentifierCode", StandInServer.str(u, "timUserId"));
        JsonObject o = status("1", "登录成功");
        o.add("Content", content);
        return o;
    }

    private static JsonObject refreshToken(StandInServer s, JsonObject req) {
        String token = StandInServer.str(req, "Authorization").replaceFirst("^Bearer ", "");
        JsonObject u = s.user("companyToken", token);
        if (u == null) {
            for (JsonObject other : s.users) {
                if (other.has("companyTokens") && other.get("companyTokens").getAsString().contains("|" + token + "|") && !token.isEmpty()) {
                    return status("9996", "登录已过期，请重新登录");
                }
            }
            JsonObject refused = status("0", "未授权");
            refused.addProperty("httpStatus", 401);
            return refused;
        }
        JsonObject o = status("1", "成功");
        o.addProperty("Content", newToken(u));
        return o;
    }

    /** Issues a new token for the user; the earlier ones stay known as expired. */
    private static String newToken(JsonObject u) {
        String token = "co-" + UUID.randomUUID();
        u.addProperty("companyTokens", StandInServer.str(u, "companyTokens") + "|" + token + "|");
        u.addProperty("companyToken", token);
        return token;
    }

    static String md5(String text) {
        try {
            byte[] b = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
