/*
 * Stand-in ERP routes for the native home (MainNewActivity and its query tab), all for the user of
 * the request's ERP token (ErpSessionRoutes.loggedIn), with the seed's "mainNew" data:
 *   - the user's EPC shops (findEpcShopInfoNew: the shops the mobile administers or works in) and
 *     the binding to one of them (bandEpcShop),
 *   - the home's data (shop/app/index: a dhToken made for the erpToken, which must be the user's),
 *   - the IM signature (tim/createusersig: for the user's own IM id only; ResultContent is Base64
 *     of the gzipped JSON string, as the app decodes it),
 *   - the names of the chat groups among the asked IM group ids (baseInfo/chatGroup/name),
 *   - the "car bean" tasks (carBean/activityList: the tasks not done yet give the beans still to
 *     get),
 *   - the splash ads of the user's shop (/api/v1/getadvinfo, as the company server answers it, with
 *     the picture's address on the shop's server).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import static standin.ErpSessionRoutes.loggedIn;
import static standin.StandInServer.str;
import static standin.StandInServer.wharf;

class MainNewRoutes {

    static void register(StandInServer s, JsonObject seed) {
        JsonObject data = seed.getAsJsonObject("mainNew");
        s.erp.put("/api/epc/stockshare/user/findEpcShopInfoNew.jhtml", loggedIn(s, (user, req) -> shops(s, data, user, req)));
        s.erp.put("/api/epc/stockshare/user/bandEpcShop.jhtml", loggedIn(s, (user, req) -> bind(s, data, user, req)));
        s.erp.put("/api/epc/stockshare/shop/app/index.jhtml", loggedIn(s, MainNewRoutes::appIndex));
        s.erp.put("/tenlanes/api/tim/createusersig", loggedIn(s, MainNewRoutes::userSig));
        s.erp.put("/api/epc/stockshare/baseInfo/chatGroup/name.jhtml", loggedIn(s, (user, req) -> groupNames(data, req)));
        s.erp.put("/api/epc/stockshare/shop/carBean/activityList.jhtml", loggedIn(s, (user, req) -> carBeans(data, user)));
        s.erp.put("/api/v1/getadvinfo", loggedIn(s, (user, req) -> {
            req.add("shop", CompanyLoginRoutes.shop(s, str(user, "companyCode")));
            JsonObject o = HomeRoutes.advInfo(user, req);
            JsonArray ads = new JsonArray();
            for (JsonElement ad : o.getAsJsonArray("Content")) {
                JsonObject a = ad.getAsJsonObject().deepCopy();
                a.addProperty("AdvContentNew", str(req.getAsJsonObject("shop"), "serverUri") + "images/" + str(a, "AdvContent"));
                ads.add(a);
            }
            o.add("Content", ads);
            return o;
        }));
    }

    /** The company shops and the seed's EPC shops whose admin or staff the mobile is. */
    private static JsonArray shopsOf(StandInServer s, JsonObject data, String mobile) {
        JsonArray list = new JsonArray();
        List<JsonObject> all = new java.util.ArrayList<>(s.shops);
        for (JsonElement e : data.getAsJsonArray("epcShops")) all.add(e.getAsJsonObject());
        for (JsonObject shop : all) {
            boolean staff = shop.has("staff") && shop.getAsJsonArray("staff").contains(new JsonPrimitive(mobile));
            if (!mobile.equals(str(shop, "adminPhone")) && !staff) continue;
            JsonObject o = new JsonObject();
            for (String key : Arrays.asList("adminPhone", "projectCode", "areaCode", "companyCode", "companyName", "serverUri", "systemType")) {
                o.addProperty(key, str(shop, key));
            }
            o.addProperty("parentMerchantId", shop.has("parentMerchantId") ? shop.get("parentMerchantId").getAsLong() : 0L);
            list.add(o);
        }
        return list;
    }

    private static JsonObject shops(StandInServer s, JsonObject data, JsonObject user, JsonObject req) {
        if (!str(user, "mobile").equals(str(req, "mobile"))) return wharf(false, "手机号与登录用户不符", null);
        JsonArray list = shopsOf(s, data, str(user, "mobile"));
        for (JsonElement e : list) {
            e.getAsJsonObject().addProperty("userId", user.get("userId").getAsLong());
            e.getAsJsonObject().addProperty("userName", str(user, "userName"));
        }
        return wharf(true, "成功", list);
    }

    private static JsonObject bind(StandInServer s, JsonObject data, JsonObject user, JsonObject req) {
        for (JsonElement e : shopsOf(s, data, str(user, "mobile"))) {
            if (str(e.getAsJsonObject(), "companyCode").equals(str(req, "companyCode"))) {
                user.addProperty("epcCompanyCode", str(req, "companyCode"));
                JsonObject o = new JsonObject();
                o.addProperty("bandShop", true);
                return wharf(true, "绑定成功", o);
            }
        }
        return wharf(false, "店铺不存在", null);
    }

    private static JsonObject appIndex(JsonObject user, JsonObject req) {
        if (!str(user, "token").equals(str(req, "erpToken"))) return wharf(false, "登录已失效，请重新登录", null);
        user.addProperty("dhToken", "dh-" + CompanyLoginRoutes.md5(str(user, "token")).substring(0, 16));
        JsonObject o = new JsonObject();
        o.addProperty("dhToken", str(user, "dhToken"));
        return wharf(true, "成功", o);
    }

    /** The signature of an IM id: what the IM console would sign for it. */
    static String sigOf(String identifier) {
        return "sig-" + CompanyLoginRoutes.md5("1400339730:" + identifier);
    }

    private static JsonObject userSig(JsonObject user, JsonObject req) {
        JsonObject o = new JsonObject();
        String id = str(req, "identifier");
        if (id.isEmpty() || !id.equals(str(user, "timUserId"))) {
            o.addProperty("ResultCode", "10002");
            o.addProperty("ResultMsg", "用户不存在");
            return o;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(new JsonPrimitive(sigOf(id)).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        o.addProperty("ResultCode", "10001");
        o.addProperty("ResultContent", Base64.getEncoder().encodeToString(bytes.toByteArray()));
        o.addProperty("ResultMsg", "成功");
        return o;
    }

    private static JsonObject groupNames(JsonObject data, JsonObject req) {
        List<String> asked = Arrays.asList(str(req, "chatTimIds").split(","));
        JsonArray groups = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("chatGroups")) {
            if (asked.contains(str(e.getAsJsonObject(), "timId"))) groups.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("enquiryGroupList", groups);
        o.add("quoteGroupList", new JsonArray());
        return wharf(true, "成功", o);
    }

    private static JsonObject carBeans(JsonObject data, JsonObject user) {
        JsonObject beans = data.getAsJsonObject("carBeans");
        JsonArray done = beans.getAsJsonObject("done").has(str(user, "userId")) ? beans.getAsJsonObject("done").getAsJsonArray(str(user, "userId")) : new JsonArray();
        JsonArray list = new JsonArray();
        long more = 0;
        for (JsonElement e : beans.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            boolean open = !done.contains(new JsonPrimitive(str(a, "activityType")));
            a.addProperty("status", open);
            if (open) more += a.get("beans").getAsLong();
            list.add(a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("authStatus", beans.getAsJsonObject("authStatus").has(str(user, "userId")) ? str(beans.getAsJsonObject("authStatus"), str(user, "userId")) : "UNAUTHEN");
        o.addProperty("beanNum", beans.getAsJsonObject("beanNum").has(str(user, "userId")) ? beans.getAsJsonObject("beanNum").get(str(user, "userId")).getAsLong() : 0L);
        o.addProperty("moreBeanNum", more);
        o.add("activityList", list);
        return wharf(true, "成功", o);
    }
}
