/*
 * Stand-in ERP routes for the native home (MainNewActivity and its query tab), all for the user of
 * the request's ERP token (ErpSessionRoutes.loggedIn), with the seed's "mainNew" data:
 *   - the user's EPC shops (findEpcShopInfoNew: the shops the mobile administers or works in),
 *     the binding to one of them (bandEpcShop, answering the shop's lsToken; a shop that another account has bound already asks
 *     for the code that sendmessages sent to the shop's administrator; a "disabled" shop refuses)
 *     and a new shop of the user's own (addNewShop, found by the next login),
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
        s.erp.put("/api/epc/stockshare/user/addNewShop.jhtml", loggedIn(s, (user, req) -> newShop(s, data, user, req)));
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
    private static List<JsonObject> shopRecords(StandInServer s, JsonObject data, String mobile) {
        List<JsonObject> all = new java.util.ArrayList<>(s.shops);
        for (JsonElement e : data.getAsJsonArray("epcShops")) all.add(e.getAsJsonObject());
        all.removeIf(shop -> !mobile.equals(str(shop, "adminPhone")) && !(shop.has("staff") && shop.getAsJsonArray("staff").contains(new JsonPrimitive(mobile))));
        return all;
    }

    private static JsonArray shopsOf(StandInServer s, JsonObject data, String mobile) {
        JsonArray list = new JsonArray();
        for (JsonObject shop : shopRecords(s, data, mobile)) {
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

    /**
     * Binds the user's account to one of the user's shops. When another account has bound the shop
     * already, the first call (isValidFlag false) answers bandShop false: the administrator confirms
     * with the code sent to the shop's adminPhone, which the next call (isValidFlag true) brings.
     */
    private static JsonObject bind(StandInServer s, JsonObject data, JsonObject user, JsonObject req) {
        for (JsonObject shop : shopRecords(s, data, str(user, "mobile"))) {
            if (!str(shop, "companyCode").equals(str(req, "companyCode"))) continue;
            if (shop.has("disabled")) return wharf(false, "店铺已停用，请联系客服", null);
            JsonObject o = new JsonObject();
            boolean taken = s.users.stream().anyMatch(u -> u != user && str(u, "epcCompanyCode").equals(str(shop, "companyCode")));
            if (taken && !"true".equals(str(req, "isValidFlag"))) {
                o.addProperty("bandShop", false);
                return wharf(true, "店铺已有账号绑定，请输入管理员手机收到的验证码", o);
            }
            if (taken) {
                String code = LoginRoutes.of(s).smsCodes.get(str(shop, "adminPhone"));
                if (code == null || !code.equals(str(req, "verifyCode"))) return wharf(false, "验证码错误", null);
                LoginRoutes.of(s).smsCodes.remove(str(shop, "adminPhone"));
            }
            user.addProperty("epcCompanyCode", str(shop, "companyCode"));
            user.addProperty("lsToken", "ls-" + java.util.UUID.randomUUID());
            o.addProperty("bandShop", true);
            o.addProperty("lsToken", str(user, "lsToken"));
            return wharf(true, "绑定成功", o);
        }
        return wharf(false, "店铺不存在", null);
    }

    /** Opens a new EPC shop with the user's mobile as its administrator. */
    private static JsonObject newShop(StandInServer s, JsonObject data, JsonObject user, JsonObject req) {
        if (!str(user, "mobile").equals(str(req, "mobile"))) return wharf(false, "手机号与登录用户不符", null);
        JsonArray epcShops = data.getAsJsonArray("epcShops");
        JsonObject shop = new JsonObject();
        shop.addProperty("companyCode", String.format("N%03d", epcShops.size() + 1));
        shop.addProperty("companyName", str(user, "userName") + "的店铺");
        shop.addProperty("projectCode", "P00001");
        shop.addProperty("systemType", "erp");
        shop.addProperty("adminPhone", str(user, "mobile"));
        epcShops.add(shop);
        return wharf(true, "新店铺已开启", null);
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
